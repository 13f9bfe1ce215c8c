package com.cydedor.chat.setting.recharge;

/**
 * Holder for the shared order instance that the order callbacks are given.
 */
public final class OrderManager {

    private static OrderManager instance;

    public static OrderManager getInstance() {
        if (instance == null) {
            instance = new OrderManager();
        }
        return instance;
    }
}
