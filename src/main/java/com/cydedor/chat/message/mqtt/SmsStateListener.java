/*
 * Relays SMS send-queue callbacks for queued messages to MessageManager. Send starts and timeouts
 * are posted to its handler thread as messages 1 and 13. A failure goes to onSendTimeout, which
 * drops the message from the pending list and marks it status 3. A success marks it status 2 and
 * saves it through ConversationManager.
 */
package com.cydedor.chat.message.mqtt;

import com.cydedor.chat.message.ConversationManager;
import com.cydedor.chat.message.data.MessageData;
import com.cydedor.sms.OnSmsListener;
import com.cydedor.sms.SmsData;

import java.util.List;

/**
 * 回调,用于短信相关状态的回调
 */
final class SmsStateListener implements OnSmsListener{

    final MessageManager manager;
    SmsStateListener(MessageManager manager){
        this.manager = manager;
    }


    //准备发送短信
    @Override
    public final void onSmsSend(SmsData smsData) {
        // 开始发送
        MessageData data = (MessageData)smsData.data;
        manager.handler.obtainMessage(1,data).sendToTarget();
    }

    //发送短信状态更改的时候调用
    @Override
    public final void onSmsStateChanged(SmsData smsData) {
        MessageData data = (MessageData)smsData.data;
        // Only FAILED and SUCCESS are handled; any other state leaves the message unchanged.
        switch (smsData.smsState){
            case FAILED: //短信发送失败
                manager.onSendTimeout(data);
                break;
            case SUCCESS: //已经发送成功
                data.status = 2;
                ConversationManager.getInstance().updateMessage(data);
                break;
        }
    }

    @Override
    public final void onSave(List<SmsData> smsList) {
        //do nothing
    }

    //短信发送超时
    @Override
    public final void onSendTimeOut(SmsData smsData) {
        // 短信发送超时
        MessageData data = (MessageData)smsData.data;
        manager.handler.obtainMessage(13,data).sendToTarget();
    }
}
