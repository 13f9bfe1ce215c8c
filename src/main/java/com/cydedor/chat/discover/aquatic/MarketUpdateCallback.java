/*
 * Result handler for market name lookups. On success it posts a ReadEvent on the default EventBus
 * so subscribers can refresh with the new names, and it does nothing on failure.
 */
package com.cydedor.chat.discover.aquatic;

import com.cydedor.chat.base.CallBack;
import com.cydedor.chat.event.ReadEvent;

/**
 * 刷新交易市场列表名称回调
 */
final class MarketUpdateCallback implements CallBack {
    final AquaticManager manager;

    MarketUpdateCallback(AquaticManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSucceed(Object object) {
        de.greenrobot.event.EventBus.getDefault().post(new ReadEvent());
    }

    @Override
    public void onFailure(Throwable t) {
    }
}
