package com.cydedor.chat.widget.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.cydedor.chat.utils.AppContext;
import com.cydedor.chat.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The emoji of the panel are codes of two or three characters in brackets, such as "[ok]", the form
 * ConversationManager recognises in a notification's text, so messages carry them as plain text.
 * Each one is drawn from the drawable named "emoji_" plus the code between the brackets (for example
 * emoji_ok); a code without such a drawable stays text.
 */
public final class EmojiParser {
    /**
     * Codes in panel order: 40 emoji, two pages of 20.
     */
    private static final String[] CODES = {
            "hi", "ok", "yes", "no", "lol", "joy", "yay", "shy", "xo", "luv",
            "wow", "omg", "hmm", "zzz", "shh", "sad", "cry", "sob", "mad", "ugh",
            "ill", "eek", "boo", "yum", "hot", "bye", "hug", "up", "nah", "win",
            "tea", "sun", "sea", "cod", "dog", "cat", "pig", "bug", "zap", "gg"
    };

    private static final Pattern CODE = Pattern.compile("\\[(\\w{2,3})\\]");

    /**
     * Size of an emoji drawn inside text, in dp.
     */
    private static final int SPAN_SIZE_DP = 20;

    private static int findIcon(String code) {
        Context context = AppContext.getAppContext();
        return context.getResources().getIdentifier("emoji_" + code, "drawable",
                context.getPackageName());
    }

    /**
     * One EmojiData per code, in panel order. The lists are new on every call, so callers may
     * add to them.
     */
    public static List<EmojiData> getAll() {
        List<EmojiData> list = new ArrayList<>(CODES.length);
        for (String code : CODES) {
            list.add(new EmojiData("[" + code + "]", findIcon(code)));
        }
        return list;
    }

    /**
     * Copies the text with its spans and puts an image span over every emoji that has a drawable.
     */
    public static Spannable parse(CharSequence text) {
        SpannableString spannable = new SpannableString(text);
        int size = DisplayUtil.dpToPx(SPAN_SIZE_DP);
        Matcher matcher = CODE.matcher(text);
        while (matcher.find()) {
            if (isEmoji(matcher.group(1))) {
                int icon = findIcon(matcher.group(1));
                if (icon != 0) {
                    Drawable drawable = AppContext.getAppContext().getResources().getDrawable(icon);
                    drawable.setBounds(0, 0, size, size);
                    spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannable;
    }

    /**
     * Same as parse, for callers that only need a CharSequence.
     */
    public static CharSequence parseEmoji(CharSequence text) {
        return parse(text);
    }

    private static boolean isEmoji(String code) {
        for (String emoji : CODES) {
            if (emoji.equals(code)) {
                return true;
            }
        }
        return false;
    }
}
