package com.cydedor.chat.setting;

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
    }
}
