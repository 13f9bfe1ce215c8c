/*
 * Colours every match of keywords in the text with a foreground span. keywords is compiled as a
 * regular expression, so characters such as . or ( act as syntax, and an invalid pattern throws
 * PatternSyntaxException. Each match gets its own span; for example, "ab" in "abcab" colours two
 * ranges.
 */
package com.cydedor.chat.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Highlighter {
    public static Spannable highlight(CharSequence charSequence, String keywords, int foreColor) {
        SpannableString spanText = new SpannableString(charSequence);
        Matcher matcher = Pattern.compile(keywords).matcher(charSequence);
        while (matcher.find()) {
            spanText.setSpan(new ForegroundColorSpan(foreColor), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanText;
    }
}
