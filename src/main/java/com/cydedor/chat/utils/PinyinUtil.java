/*
 * Turns Chinese text into toneless pinyin with pinyin4j, using one shared output format set up
 * once in the static block. getPinyinInitial gives an uppercase key from the first character.
 * getPinyinCombinations lists every reading of the whole string through CartesianUtil.
 */
package com.cydedor.chat.utils;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public final class PinyinUtil {

    private static HanyuPinyinOutputFormat pinyinFormat;

    static {
        pinyinFormat = new HanyuPinyinOutputFormat();
        pinyinFormat.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static String getPinyinInitial(String chineseChar) {
        if (org.apache.commons.lang.StringUtils.isEmpty(chineseChar)) {
            return "";
        }
        String[] outputArray = null;
        try {
            outputArray = PinyinHelper.toHanyuPinyinStringArray(
                    chineseChar.charAt(0), pinyinFormat);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }

        // Returns the full first reading of the first character, uppercased, not a single letter.
        // When pinyin4j gives no reading, as for a non-Chinese first character, the whole input is
        // uppercased instead.
        if (outputArray != null && outputArray.length > 0) {
            return outputArray[0].toUpperCase();
        }
        return chineseChar.toUpperCase();
    }

    public static List<String> getPinyinCombinations(String chinese) {
        if (org.apache.commons.lang.StringUtils.isEmpty(chinese)) {
            // Empty input gives null, while input with no convertible characters gives an empty
            // list from cartesianProduct.
            return null;
        }

        String[] outputArray;
        List<String[]> chineseCharArray = new ArrayList<>();
        int l = chinese.length();
        for (int i = 0; i < l; i++) {
            outputArray = null;
            try {
                outputArray = PinyinHelper.toHanyuPinyinStringArray(
                        chinese.charAt(i), pinyinFormat);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }

            // Characters without a reading are dropped and add nothing to any result. A character
            // with two readings doubles the number of combinations.
            if (outputArray != null && outputArray.length > 0) {
                chineseCharArray.add(outputArray);
            }
        }

        return CartesianUtil.cartesianProduct(chineseCharArray);
    }
}
