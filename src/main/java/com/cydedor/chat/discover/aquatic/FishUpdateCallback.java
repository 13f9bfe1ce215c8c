/*
 * Result handler for fish name lookups. On success it posts a ReadEvent on the default EventBus so
 * subscribers can refresh with the new names, and it does nothing on failure.
 */
package com.cydedor.chat.discover.aquatic;

import com.cydedor.chat.base.CallBack;
import com.cydedor.chat.event.ReadEvent;

/**
 * 刷新水产列表名称回调
 */
final class FishUpdateCallback implements CallBack {
    final AquaticManager manager;

    FishUpdateCallback(AquaticManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(Throwable t) {
    }

    @Override
    public void onSucceed(Object object) {
        de.greenrobot.event.EventBus.getDefault().post(new ReadEvent());
    }
}
