/*
 * Holds the network-state enum: no network, Wi-Fi, or phone.
 */
package com.cydedor.android.common.utils;

/**
 * wifi与通信工具
 */
public final class WifiUtils {

    /**
     * 网络状态
     */
    public enum NetType {
        NONE,
        WIFI,
        PHONE
    }

}
