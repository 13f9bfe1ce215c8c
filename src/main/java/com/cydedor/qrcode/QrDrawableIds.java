/*
 * Holds one constant id named for the QR logo drawable.
 */
package com.cydedor.qrcode;

public final class QrDrawableIds {
    public static final int qrLogoDrawableId = 2131493443;
}
