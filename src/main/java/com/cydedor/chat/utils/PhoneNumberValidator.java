/*
 * Checks a national number against a pattern chosen by the country code string. Codes without a
 * pattern are accepted without any check.
 */
package com.cydedor.chat.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class PhoneNumberValidator {

    public static boolean isValidPhone(String codePart, String actionPerformed) throws PatternSyntaxException {
        String regExpn;
        // Switching on a String throws NullPointerException for a null code. As an example of a
        // pattern, "86" needs 11 digits: a 1, then one of 3, 4, 5, 7, 8 or 9.
        switch (codePart) {
            case "86":
                regExpn = "^1[345789]\\d{9}$";
                break;
            case "852":
                regExpn = "^(5|6|8|9)\\d{7}$";
                break;
            case "66":
                regExpn = "^(8|9)\\d{8}$";
                break;
            case "01":
                regExpn = "^([2-9])\\d{9}$";
                break;
            default:
                return true;
        }

        CharSequence inputStr = actionPerformed;
        Pattern pattern = Pattern.compile(regExpn);
        Matcher matcher = pattern.matcher(inputStr);
        return matcher.matches();
    }
}
