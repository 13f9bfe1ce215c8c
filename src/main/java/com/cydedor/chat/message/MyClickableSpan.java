/*
 * Clickable text span that keeps a URL, hands it to an optional listener when tapped, and sets the
 * paint's link color when drawn.
 */
package com.cydedor.chat.message;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Url Click span
 * 在点击url时添加了点击事件支持
 * 内容 this span 的url
 */
public final class MyClickableSpan extends ClickableSpan {

    private MyClickableSpan.OnUrlClickListener listener;
    private String url;

    public MyClickableSpan(String url, MyClickableSpan.OnUrlClickListener listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    public final void onClick(View widget) {
        // With no listener, a tap does nothing.
        if (listener != null)
            listener.onUrlClicked(url);
    }

    /**
     * 重写使span的颜色为 #0065b4
     */
    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // The base class applies link color and underline to the paint before linkColor is
        // assigned here.
        super.updateDrawState(textPaint);
        textPaint.linkColor = Color.parseColor("#0065b4");
    }

    public interface OnUrlClickListener {
            void onUrlClicked(String url);
        }
}
