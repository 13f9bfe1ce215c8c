/*
 * Constant resource ids named for the QR background and foreground colors.
 */
package com.cydedor.qrcode;

public final class QrColorIds {
    public static final int qrBackgroundColorId = 2131034240;
    public static final int qrForegroundColorId = 2131034218;
}
