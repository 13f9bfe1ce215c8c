/*
 * Holds only a public static instance field, which nothing here assigns.
 */
package com.cydedor.chat.setting.balance;

public final class BillManager {

    public static BillManager instance;
}
