/*
 * Converts between an int and a 4-byte big-endian array, and formats a byte array as a bracketed
 * list of two-digit hex values.
 */
package com.cydedor.chat.utils;

public final class ByteUtils {
    public static int bytesToInt(byte[] b) {
        // b[0] is the most significant byte. The masks strip the sign extension that each byte
        // gets when promoted to int, so {0, 0, 1, (byte) 0xFF} gives 0x1FF = 511. Only the first
        // four bytes are read, and a shorter array throws.
        return ((b[3] & 0xff) | ((b[2] << 8) & 0xff00) | ((b[1] << 16) & 0xff0000))
                | ((b[0] << 24) & 0xff000000);
    }

    public static byte[] intToBytes(int id) {
        byte[] b = new byte[4];
        b[3] = (byte) (id & 0xff);
        b[2] = (byte) ((id & 0xff00) >> 8);
        b[1] = (byte) ((id & 0xff0000) >> 16);
        b[0] = (byte) ((id & 0xff000000) >> 24);
        return b;
    }

    /**
     * Needs at least one byte: for an empty array the final append reads index -1 and throws. {1,
     * -1} gives "[01, FF]".
     */
    public static String bytesToHexString(byte[] bs) {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        for (int i = 0, end = bs.length - 1; i < end; i++) {
            builder.append(toHexByte(bs[i]));
            builder.append(", ");
        }
        builder.append(toHexByte(bs[bs.length - 1]));
        builder.append("]");
        return builder.toString();
    }

    /**
     * Integer.toHexString sign-extends negative bytes, so -1 gives "FFFFFFFF" and only the last
     * two digits are kept; 5 gives "5", which is padded to "05".
     */
    private static String toHexByte(byte b) {
        String hex = Integer.toHexString(b).toUpperCase();
        switch (hex.length()) {
            case 0:
                return "00";
            case 1:
                return "0" + hex;
            case 2:
                return hex;
            default:
                return hex.substring(hex.length() - 2);
        }
    }
}
