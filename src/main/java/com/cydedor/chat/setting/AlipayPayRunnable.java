package com.cydedor.chat.setting;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Started on its own thread once the order string is stored.
 */
final class AlipayPayRunnable implements Runnable {
    final AlipayOrderCallBack callBack;

    AlipayPayRunnable(AlipayOrderCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public final void run() {
        // Pays the stored order string through Alipay and hands the result map to the handler.
        Map<String, String> result = new PayTask(callBack.activity).payV2(callBack.activity.pendingMessage, true);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        callBack.activity.handler.sendMessage(msg);
    }
}
