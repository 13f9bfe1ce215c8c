package com.cydedor.chat.widget;

/**
 * One row of PaySelectView: the option id, its icon and its label string resource.
 */
public final class PayOption {
    public final int id;
    public final int iconRes;
    public final int label;

    public PayOption(int id, int iconRes, int label) {
        this.id = id;
        this.iconRes = iconRes;
        this.label = label;
    }
}
