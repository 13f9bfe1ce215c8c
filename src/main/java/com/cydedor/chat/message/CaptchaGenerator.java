/*
 * Draws a captcha bitmap: a light grey square, the given text one character at a time in random
 * colors and random bold, then three random lines across it. One shared instance holds a single
 * Random. Every color, weight and line takes the next values of that one sequence, so the order of
 * draws decides each result.
 */
package com.cydedor.chat.message;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.cydedor.chat.utils.DisplayUtil;

import java.util.Random;

/**
 * 验证码图片生成类
 */

public final class CaptchaGenerator {

    private static CaptchaGenerator instance;
    private static final int textSize = DisplayUtil.dpToPx(24);
    private static final int baselineY = DisplayUtil.dpToPx(50);

    private static final int captchaWidth = DisplayUtil.dpToPx(500);
    private static final int captchaHeight = DisplayUtil.dpToPx(500);

    private StringBuilder colorBuilder = new StringBuilder();
    /**
     * A fixed seed means a fresh instance gives the same colors, weights and lines for the same
     * calls.
     */
    private Random random = new Random(1000);
    private int cursorX;
    private int cursorY;

    public static CaptchaGenerator getInstance() {
        if (instance == null) {
            instance = new CaptchaGenerator();
        }
        return instance;
    }

    private int randomColor() {
        colorBuilder.delete(0, colorBuilder.length());
        for (int i = 0; i < 3; i++) {
            // nextInt(255) gives 0 to 254 per channel. A one-digit hex such as 10 -> "a" is padded
            // to "0a", so the three channels always make six digits, for example "#0a1b2c", which
            // parseColor reads as an opaque color.
            String hex = Integer.toHexString(random.nextInt(255));
            if (hex.length() == 1) {
                hex = "0" + hex;
            }
            colorBuilder.append(hex);
        }
        return Color.parseColor("#" + colorBuilder.toString());
    }

    public final Bitmap createCaptcha(String captcha) {
        cursorX = cursorY = 0;
        Bitmap bitmap = Bitmap.createBitmap(captchaWidth, captchaHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(223, 223, 223));

        Paint paint = new Paint();
        paint.setTextSize(textSize);

        for (int i = 0; i < captcha.length(); i++) {
            paint.setColor(randomColor());
            paint.setFakeBoldText(random.nextBoolean());
            // 结果未使用，仅推进随机序列
            random.nextInt(11);
            random.nextBoolean();
            // x grows by 15dp before each draw, so the first character sits at 15dp and the fourth
            // at 60dp, all on the same 50dp baseline.
            cursorX += DisplayUtil.dpToPx(15);
            cursorY = baselineY;
            canvas.drawText(captcha.charAt(i) + "", cursorX, cursorY, paint);
        }

        for (int i = 0; i < 3; i++) {
            int color = randomColor();
            int startX = random.nextInt(captchaWidth);
            int startY = random.nextInt(captchaHeight);
            int stopX = random.nextInt(captchaWidth);
            int stopY = random.nextInt(captchaHeight);
            paint.setStrokeWidth(1);
            paint.setColor(color);
            canvas.drawLine(startX, startY, stopX, stopY, paint);
        }

        canvas.save();
        canvas.restore();

        return bitmap;
    }
}
