/*
 * One year and month pair, shown as a cell in the bill-history grid.
 */
package com.cydedor.chat.setting.balance.adapter;

public final class YearMonth {
    int year;
    int month;

    public YearMonth(int year, int month) {
        this.year = year;
        this.month = month;
    }
}
