package com.cydedor.chat.setting.recharge;

/**
 * Holder for the shared recharge instance that the recharge callbacks are given.
 */
public final class RechargeManager {

    private static RechargeManager instance;

    public static RechargeManager getInstance() {
        if (instance == null) {
            instance = new RechargeManager();
        }
        return instance;
    }
}
