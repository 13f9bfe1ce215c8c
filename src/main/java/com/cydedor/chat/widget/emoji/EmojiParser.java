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

/**
 * The emoji of the panel are Unicode characters, so messages carry them as plain text. Each one
 * is drawn from the drawable named "emoji_" plus its lower-case hex code point (for example
 * emoji_1f604); a character without such a drawable is left to the system font.
 */
public final class EmojiParser {
    /**
     * Code points in panel order: 40 emoji, two pages of 20.
     */
    private static final int[] CODE_POINTS = {
            0x1f604, 0x1f60a, 0x1f603, 0x1f609, 0x1f60d, 0x1f618, 0x1f61a, 0x1f633, 0x1f60c, 0x1f601,
            0x1f61c, 0x1f61d, 0x1f612, 0x1f60f, 0x1f613, 0x1f614, 0x1f61e, 0x1f616, 0x1f625, 0x1f630,
            0x1f628, 0x1f623, 0x1f622, 0x1f62d, 0x1f602, 0x1f632, 0x1f631, 0x1f620, 0x1f621, 0x1f62a,
            0x1f637, 0x1f47f, 0x1f47d, 0x1f49b, 0x1f494, 0x1f44d, 0x1f44e, 0x1f44c, 0x1f44f, 0x1f64f
    };

    /**
     * Size of an emoji drawn inside text, in dp.
     */
    private static final int SPAN_SIZE_DP = 20;

    private static int findIcon(int codePoint) {
        Context context = AppContext.getAppContext();
        return context.getResources().getIdentifier("emoji_" + Integer.toHexString(codePoint), "drawable",
                context.getPackageName());
    }

    /**
     * One EmojiData per code point, in panel order. The lists are new on every call, so callers may
     * add to them.
     */
    public static List<EmojiData> getAll() {
        List<EmojiData> list = new ArrayList<>(CODE_POINTS.length);
        for (int codePoint : CODE_POINTS) {
            list.add(new EmojiData(new String(Character.toChars(codePoint)), findIcon(codePoint)));
        }
        return list;
    }

    /**
     * Copies the text with its spans and puts an image span over every emoji that has a drawable.
     */
    public static Spannable parse(CharSequence text) {
        SpannableString spannable = new SpannableString(text);
        int size = DisplayUtil.dpToPx(SPAN_SIZE_DP);
        int i = 0;
        while (i < text.length()) {
            int codePoint = Character.codePointAt(text, i);
            int length = Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                int icon = findIcon(codePoint);
                if (icon != 0) {
                    Drawable drawable = AppContext.getAppContext().getResources().getDrawable(icon);
                    drawable.setBounds(0, 0, size, size);
                    spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), i, i + length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            i += length;
        }
        return spannable;
    }

    /**
     * Same as parse, for callers that only need a CharSequence.
     */
    public static CharSequence parseEmoji(CharSequence text) {
        return parse(text);
    }

    private static boolean isEmoji(int codePoint) {
        for (int emoji : CODE_POINTS) {
            if (emoji == codePoint) {
                return true;
            }
        }
        return false;
    }
}
