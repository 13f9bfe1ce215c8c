/*
 * Declares an empty final class with no members.
 */
package com.cydedor.qrcode;

public final class QrCodeUtils {
}
