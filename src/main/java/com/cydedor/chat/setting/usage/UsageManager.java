/*
 * Keeps one date-keyed usage row for the app: message counts by type and direction, and traffic
 * bytes split into satellite and normal, persisted through usageTable. UsageStartTask calls
 * startTracking once the clock is ready. That call loads or creates today's row, decides how to
 * offset Android's per-UID byte counters, and starts a dedicated thread that runs TrafficTask
 * every minute. updateTraffic and countMessage write into currentUsage and save it, and
 * initCrossDate swaps in a fresh row at midnight with a new byte baseline. The fields restored,
 * crossDate and dayBaseBytes, together with values in AppSettings, choose which offset
 * updateTraffic applies.
 */
package com.cydedor.chat.setting.usage;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.HandlerThread;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.base.Constants;
import com.cydedor.chat.db.UsageServerTable;
import com.cydedor.chat.db.UsageTable;
import com.cydedor.chat.message.data.MessageData;
import com.cydedor.chat.utils.AppContext;
import com.cydedor.chat.utils.AppSettings;

import java.util.List;

/**
 * 流量统计管理类
 */
public final class UsageManager {

    /**
     * Created on the first getInstance call; the constructor needs the app database to be
     * available.
     */
    private static UsageManager instance;
    /**
     * Reposts itself on trafficHandler, so it can only run after startTracking has created that
     * handler.
     */
    Runnable trafficTask = new TrafficTask(this);
    Handler trafficHandler;
    /**
     * Must be assigned by the caller before checkTask is posted, since UsageStartTask re-posts
     * through it while the clock is not ready.
     */
    public Handler checkHandler;
    private UsageTable usageDao;
    UsageServerTable trafficDao;
    private UsageData currentUsage;

    /**
     * When true, updateTraffic adds restoredRx (normal) or restoredTx (sat) to the live counter,
     * carrying the day's earlier totals forward.
     */
    private boolean restored = false;
    private long restoredRx = 0;
    private long restoredTx = 0;
    /**
     * 每秒检查一次时间是否就绪，就绪后开始统计
     */
    public Runnable checkTask = new UsageStartTask(this);

    /**
     * Set by initCrossDate. While restored is false, updateTraffic subtracts dayBaseBytes so bytes
     * counted before midnight are not charged to the new day.
     */
    private boolean crossDate = false;
    private long dayBaseBytes = 0;

    private UsageManager() {
        usageDao = AppContext.getDatabase().usageTable;
        trafficDao = AppContext.getDatabase().usageServerTable;
    }

    public static UsageManager getInstance() {
        if (instance == null) {
            instance = new UsageManager();
        }
        return instance;
    }


    /**
     * Writes to the server usage table, not the daily usage table the other methods maintain.
     */
    public final void saveUsage(UsageData data) {
        trafficDao.insert(data);
    }

    /**
     * 开始统计流量
     *
     * @param timeStr 当天日期
     */
    public final void startTracking(String timeStr) {
        Logger.debug("UsageManager", "usage time=" + timeStr);
        // Rows are looked up by the exact date string, so callers must pass the same format each
        // time.
        UsageData usageData = usageDao.findByTime(timeStr);
        if (usageData == null) {
            // 创建当天的统计记录
            usageData = new UsageData();
            usageData.time = timeStr;
            // A fresh day resets the saved offsets to zero and sets the boot flag, so a later
            // start on the same day takes the branch below.
            usageDao.insert(usageData);
            restored = false;
            AppSettings.setBootTraffic(true);
            AppSettings.setLastNormalTraffic(0);
            AppSettings.setLastSatTraffic(0);
        } else {
            // Boot flag already set: the saved AppSettings values are used instead of the row's
            // stored totals.
            if (AppSettings.isBootTraffic()) {
                // 不是第一次启动
                if (crossDate) {
                    // After a midnight rollover only the byte baseline is reloaded; restored stays
                    // unchanged, so updateTraffic subtracts it when restored is false.
                    dayBaseBytes = AppSettings.getLastTrafficCross();
                } else {
                    restored = true;
                    restoredRx = AppSettings.getLastNormalTraffic();
                    restoredTx = AppSettings.getLastSatTraffic();
                }
            } else {
                // 从当天记录恢复流量
                restored = true;
                // Boot flag clear: the row's totals become the offsets and are also saved to
                // AppSettings for later starts.
                restoredRx = usageData.normalTraffic;
                restoredTx = usageData.satTraffic;
                AppSettings.setBootTraffic(true);
                AppSettings.setLastNormalTraffic(restoredRx);
                AppSettings.setLastSatTraffic(restoredTx);
            }
        }
        currentUsage = usageData;
        // Each call starts its own HandlerThread and its own minute cycle.
        HandlerThread trafficHandlerThread = new HandlerThread("usage_traffic");
        trafficHandlerThread.start();
        trafficHandler = new Handler(trafficHandlerThread.getLooper());
        trafficHandler.post(trafficTask);
    }

    /**
     * Synchronized with countMessage and initCrossDate, so the minute task, message counting and
     * day rollover do not interleave on currentUsage.
     */
    final synchronized void updateTraffic(boolean sat) {
        // Received plus sent bytes for the app's UID as reported by Android. This is a running
        // total, not a per-minute delta, and only the field for the current network type is
        // overwritten.
        long now = TrafficStats.getUidRxBytes(Constants.appUid) + TrafficStats.getUidTxBytes(Constants.appUid);
        // Example: with restored set, restoredTx 500 and now 1200 gives satTraffic 1700. After a
        // rollover, dayBaseBytes 10000 and now 10300 give 300. Otherwise the raw total is stored.
        if (restored) {
            if (sat) {
                currentUsage.satTraffic = restoredTx + now;
            } else {
                currentUsage.normalTraffic = restoredRx + now;
            }
        } else {
            if (!crossDate) {
                if (sat) {
                    currentUsage.satTraffic = now;
                } else {
                    currentUsage.normalTraffic = now;
                }
            } else {
                if (sat) {
                    currentUsage.satTraffic = now - dayBaseBytes;
                } else {
                    currentUsage.normalTraffic = now - dayBaseBytes;
                }
            }
        }
        // Clamps negative results, for example when the live total is below dayBaseBytes or
        // Android reports an unsupported value.
        if (currentUsage.normalTraffic < 0) {
            currentUsage.normalTraffic = 0;
        }
        if (currentUsage.satTraffic < 0) {
            currentUsage.satTraffic = 0;
        }
        // A negative row id marks a row not yet stored; otherwise the existing row is updated in
        // place.
        if (currentUsage.getRowId() < 0) {
            usageDao.insert(currentUsage);
        } else {
            usageDao.update(currentUsage);
        }
    }

    /**
     * 统计收发的消息数量
     *
     * @param sat 卫星网路
     * @param msg 消息
     */
    public final synchronized void countMessage(boolean sat, MessageData msg) {
        // Messages with mentioned set count as received; all others count as sent.
        boolean send = !msg.mentioned;
        // Counting is skipped until startTracking has set a current row.
        if (currentUsage == null) {
            return;
        }
        // Only types 0 to 2 update a counter; other types still refresh the traffic totals below.
        switch (msg.messageType) {
            case 0: // 文本
                if (sat) {
                    if (send) {
                        currentUsage.satSendTxt++;
                    } else {
                        currentUsage.satRecTxt++;
                    }
                } else {
                    if (send) {
                        currentUsage.normalSendTxt++;
                    } else {
                        currentUsage.normalRecTxt++;
                    }
                }
                break;
            case 1: // 语音
                if (sat) {
                    if (send) {
                        currentUsage.satSendAudio++;
                    } else {
                        currentUsage.satRecAudio++;
                    }
                } else {
                    if (send) {
                        currentUsage.normalSendAudio++;
                    } else {
                        currentUsage.normalRecAudio++;
                    }
                }
                break;
            case 2: // 图片
                if (sat) {
                    if (send) {
                        currentUsage.satSendImg++;
                    } else {
                        currentUsage.satRecImg++;
                    }
                } else {
                    if (send) {
                        currentUsage.normalSendImg++;
                    } else {
                        currentUsage.normalRecImg++;
                    }
                }
                break;
        }
        // Saves the row, so every counted message also persists the latest byte totals.
        updateTraffic(sat);
    }

    /**
     * Called by TrafficTask just before midnight with the coming date.
     */
    public final synchronized void initCrossDate(String time) {
        Logger.debug("UsageManager", "initCrossDate=" + time);
        UsageData usageData = new UsageData();
        usageData.time = time;
        usageDao.insert(usageData);
        // The current live total becomes the new day's zero point. It is saved in AppSettings,
        // where startTracking reads it back when crossDate is set.
        dayBaseBytes = TrafficStats.getUidRxBytes(Constants.appUid) + TrafficStats.getUidTxBytes(Constants.appUid);
        crossDate = true;
        restored = false;
        currentUsage = usageData;
        AppSettings.setLastTrafficCross(dayBaseBytes);
    }

    /**
     * Sums every row whose time starts with the given prefix, so a shorter prefix covers several
     * days. Returns null when no row matches.
     */
    public final UsageData getUsageSum(String time) {
        UsageData ud = new UsageData();
        List<UsageData> list = usageDao.listByTimePrefix(time);
        if (list.size() > 0) {
            for (UsageData data : list) {
                // Rows are added only while the accumulator's loaded flag is false; nothing in
                // this method changes that flag.
                if (!ud.loaded) {
                    ud.normalSendTxt += data.normalSendTxt;
                    ud.normalSendImg += data.normalSendImg;
                    ud.normalSendAudio += data.normalSendAudio;
                    ud.normalRecTxt += data.normalRecTxt;
                    ud.normalRecImg += data.normalRecImg;
                    ud.normalRecAudio += data.normalRecAudio;
                    ud.satSendTxt += data.satSendTxt;
                    ud.satSendImg += data.satSendImg;
                    ud.satSendAudio += data.satSendAudio;
                    ud.satRecTxt += data.satRecTxt;
                    ud.satRecImg += data.satRecImg;
                    ud.satRecAudio += data.satRecAudio;
                    ud.normalTraffic += data.normalTraffic;
                    ud.satTraffic += data.satTraffic;
                }
            }
        } else {
            return null;
        }

        return ud;
    }
}
