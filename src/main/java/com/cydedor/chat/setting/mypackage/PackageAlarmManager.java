/*
 * Tracks a user's remaining package allowance locally and raises a low-balance alarm when a
 * deduction first drops it to or below 20 percent of the total. deductForMessage routes by message
 * type to the text, audio or image deduction. Each deduction does nothing without userPackage.
 * Otherwise it either decrements a per-type counter (type 1) or subtracts a priced amount from
 * moneyRemaining (type 2). The alarm is a PckAlarmEvent handed straight to the top activity, and
 * the public fields holding the totals and remainders are read here but never set.
 */
package com.cydedor.chat.setting.mypackage;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.event.PckAlarmEvent;
import com.cydedor.chat.main.ActivityStack;
import com.cydedor.chat.message.data.AudioMessage;
import com.cydedor.chat.message.data.MessageData;
import com.cydedor.chat.message.data.TextMessage;
import com.cydedor.chat.setting.mypackage.data.UserPackageData;

import java.io.UnsupportedEncodingException;

/**
 * 提醒扣费
 *
 */
public final class PackageAlarmManager {

    private static PackageAlarmManager instance;

    private PackageAlarmManager() {
    }

    public static PackageAlarmManager getInstance() {
        if (instance == null) {
            instance = new PackageAlarmManager();
        }
        return instance;
    }

    private final String tag = "PackageAlarmManager";

    /**
     * 余量提醒阈值
     */
    private final float lowRatio = 0.2f;

    /**
     * Text is charged per started block of 200 GBK bytes.
     */
    private final int textUnit = 200;

    /**
     * Audio is charged per started block of 15 duration units.
     */
    private final int audioUnit = 15;

    /**
     * While null, every deduction returns without changing anything.
     */
    public UserPackageData userPackage;

    /**
     * 1 counts down the per-type allowances; 2 counts down moneyRemaining by the prices in
     * userPackage.packageProduct2Data (inside* rates); any other value changes nothing.
     */
    public int packageType;

    // --- 套内情况 start

    public int textTotal;
    public int textRemaining;

    public int imageTotal;
    public int imageRemaining;

    public int audioTotal;
    public int audioRemaining;

    public float moneyTotal;
    public float moneyRemaining;

    // --- 套内情况 end

    /**
     * 扣时长
     */
    public final void deductDuration(int duration) {
        if (userPackage == null) {
            Logger.log(tag, "用户没有套餐，不提醒扣费");
            return;
        }

        if (packageType == 1) {
            // Rounds up to a whole block: 16 becomes 30, 30 stays 30, and 0 stays 0.
            duration = duration % audioUnit == 0 ? duration : (duration / audioUnit + 1) * audioUnit;
            // The alarm fires only on the deduction that crosses the threshold; if the ratio was
            // already at or below 0.2, the counter still drops but no event is sent. E.g. total
            // 300 and remaining 75 (0.25): deducting 15 leaves 60, the ratio is 0.2, and the alert
            // fires.
            if (audioRemaining * 1.0f / audioTotal <= lowRatio) {
                audioRemaining -= duration;
            } else {
                audioRemaining -= duration;
                if (audioRemaining * 1.0f / audioTotal <= lowRatio) {
                    Logger.log(tag, "提醒用户1类套餐语音不够了");
                    PckAlarmEvent event = new PckAlarmEvent(PckAlarmEvent.AlarmType.AUDIO);
                    ActivityStack.getInstance().getTopActivity().onEventMainThread(event);
                }
            }
        } else if (packageType == 2) {
            // Type 2 counts blocks rather than rounded units: 16 gives 2 blocks, each priced at
            // insideAudioRate.
            int count = duration % audioUnit == 0 ? duration / audioUnit : (duration / audioUnit + 1);

            float audio = userPackage.packageProduct2Data.insideAudioRate;
            // The same one-shot crossing rule, applied to the money ratio.
            if (moneyRemaining * 1.0f / moneyTotal <= lowRatio) {
                moneyRemaining -= audio * count;
            } else {
                moneyRemaining -= audio * count;
                if (moneyRemaining * 1.0f / moneyTotal <= lowRatio) {
                    Logger.log(tag, "提醒用户2类套内余额不够了");
                    PckAlarmEvent event = new PckAlarmEvent(PckAlarmEvent.AlarmType.MONEY);
                    ActivityStack.getInstance().getTopActivity().onEventMainThread(event);
                }
            }
        }
    }

    /**
     * 扣消息
     */
    public final void deductForMessage(MessageData message) {
        if (userPackage == null) {
            return;
        }

        // Types other than 0, 1 and 2 are not charged, and content is cast to the class implied by
        // messageType.
        switch (message.messageType) {
            case 0:     // 文本
                TextMessage textMessage = (TextMessage) message.content;
                deductForText(textMessage.text);
                break;

            case 1:    // 音频
                AudioMessage audioMessage = (AudioMessage) message.content;
                deductDuration(audioMessage.duration);
                break;

            case 2:    // 图片
                deductForImage();
                break;
        }
    }

    /**
     * 扣文本
     */
    public final void deductForText(String message) {
        if (userPackage == null) {
            Logger.log(tag, "用户没有套餐，不提醒扣费");
            return;
        }

        // Stays 0 if GBK is unavailable, so nothing is subtracted below and no alarm can newly
        // fire.
        int count = 0;
        try {
            // 获取长度
            byte[] bytes = message.getBytes("GBK");
            int length = bytes.length;

            // Ceiling division into 200-byte blocks: 401 bytes is 3 blocks, 400 is 2, and an empty
            // string is 0.
            count = length % textUnit == 0 ? length / textUnit : (length / textUnit + 1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (userPackage == null) {
            Logger.log(tag, "用户没有套餐，不提醒扣费");
            return;
        }

        if (packageType == 1) {                     // 1类
            if (textRemaining * 1.0f / textTotal <= lowRatio) {
                textRemaining -= count;
            } else {
                textRemaining -= count;
                if (textRemaining * 1.0f / textTotal <= lowRatio) {
                    Logger.log(tag, "提醒用户1类套餐文本不够了");
                    PckAlarmEvent event = new PckAlarmEvent(PckAlarmEvent.AlarmType.TEXT);
                    ActivityStack.getInstance().getTopActivity().onEventMainThread(event);
                }
            }
        } else if (packageType == 2) {              // 2类
            // Each text block costs insideTextRate from moneyRemaining.
            float textPrice = userPackage.packageProduct2Data.insideTextRate;
            if (moneyRemaining * 1.0f / moneyTotal <= lowRatio) {
                moneyRemaining -= textPrice * count;
            } else {
                moneyRemaining -= textPrice * count;
                if (moneyRemaining * 1.0f / moneyTotal <= lowRatio) {
                    Logger.log(tag, "提醒用户2类套内余额不够了");
                    PckAlarmEvent event = new PckAlarmEvent(PckAlarmEvent.AlarmType.MONEY);
                    ActivityStack.getInstance().getTopActivity().onEventMainThread(event);
                }
            }
        }
    }

    /**
     * 扣图片
     */
    public final void deductForImage() {
        if (userPackage == null) {
            Logger.log(tag, "用户没有套餐，不提醒扣费");
            return;
        }

        if (packageType == 1) {                     // 1类
            // Each image counts as exactly one unit, under the same crossing rule as text and
            // audio.
            if (imageRemaining * 1.0f / imageTotal <= lowRatio) {
                imageRemaining -= 1;
            } else {
                imageRemaining -= 1;
                if (imageRemaining * 1.0f / imageTotal <= lowRatio) {
                    Logger.log(tag, "提醒用户1类套餐图片不够了");
                    PckAlarmEvent event = new PckAlarmEvent(PckAlarmEvent.AlarmType.IMAGE);
                    ActivityStack.getInstance().getTopActivity().onEventMainThread(event);
                }
            }
        } else if (packageType == 2) {              // 2类
            // An image costs insideImgRate once, with no block rounding.
            float imagePrice = userPackage.packageProduct2Data.insideImgRate;
            if (moneyRemaining * 1.0f / moneyTotal <= lowRatio) {
                moneyRemaining -= imagePrice * 1;
            } else {
                moneyRemaining -= imagePrice * 1;
                if (moneyRemaining * 1.0f / moneyTotal <= lowRatio) {
                    Logger.log(tag, "提醒用户2类套内余额不够了");
                    PckAlarmEvent event = new PckAlarmEvent(PckAlarmEvent.AlarmType.MONEY);
                    ActivityStack.getInstance().getTopActivity().onEventMainThread(event);
                }
            }
        }
    }
}
