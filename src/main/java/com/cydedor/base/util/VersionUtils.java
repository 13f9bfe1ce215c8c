package com.cydedor.base.util;

/**
 * Version names such as "1.2.10": normalize pads the first four dotted parts to a fixed width so that
 * toNumber orders them numerically. A part longer than that width counts as its largest value.
 */
public final class VersionUtils {
    private static final int PART_WIDTH = 4;
    private static final int PART_COUNT = 4;

    public static String normalize(String version) {
        StringBuilder sb = new StringBuilder();
        String[] parts = version.split("\\.");
        for (int p = 0; p < PART_COUNT; p++) {
            String digits = p < parts.length ? parts[p].replaceAll("\\D", "") : "";
            if (digits.isEmpty()) digits = "0";
            digits = digits.replaceFirst("^0+(?=\\d)", "");
            if (digits.length() > PART_WIDTH) digits = String.valueOf((long) Math.pow(10, PART_WIDTH) - 1);
            for (int i = digits.length(); i < PART_WIDTH; i++) sb.append('0');
            sb.append(digits);
        }
        return sb.toString();
    }

    public static long toNumber(String normalized) {
        return normalized.isEmpty() ? 0 : Long.parseLong(normalized);
    }
}
