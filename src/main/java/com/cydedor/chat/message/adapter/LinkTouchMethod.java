/*
 * Movement method for text views with clickable spans that fires a span only on a quick tap. A
 * finger-down on a span selects it and records the time, and a finger-up on a span within 500 ms
 * of that runs the span's onClick. getInstance hands out one shared instance, so every widget
 * using it shares the recorded time. A touch that lands off any span clears the selection and
 * falls through to the standard LinkMovementMethod handling.
 */
package com.cydedor.chat.message.adapter;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public final class LinkTouchMethod extends LinkMovementMethod {
    private static LinkTouchMethod instance;
    private long lastClickTime;

    public static LinkTouchMethod getInstance() {
        if (instance == null) {
            instance = new LinkTouchMethod();
        }
        return instance;
    }
    
    @Override
    public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int i = event.getAction();
        // Actions 1 and 0 are MotionEvent.ACTION_UP and ACTION_DOWN; all other actions go straight
        // to the superclass.
        if ((i == 1) || (i == 0)) {
            int k = (int)event.getX();
            int j = (int)event.getY();
            k -= widget.getTotalPaddingLeft();
            j -= widget.getTotalPaddingTop();
            k += widget.getScrollX();
            j += widget.getScrollY();
            Layout layout = widget.getLayout();
            k = layout.getOffsetForHorizontal(layout.getLineForVertical(j), k);
            ClickableSpan[] arrayOfClickableSpan = (ClickableSpan[])buffer.getSpans(k, k, ClickableSpan.class);
            if (arrayOfClickableSpan.length != 0) {
                if (i == 1) {
                    if (System.currentTimeMillis() - lastClickTime < 500L) {
                        arrayOfClickableSpan[0].onClick(widget);
                        return true;
                    }
                } else if (i == 0) {
                    Selection.setSelection(buffer, buffer.getSpanStart(arrayOfClickableSpan[0]), buffer.getSpanEnd(arrayOfClickableSpan[0]));
                    lastClickTime = System.currentTimeMillis();
                }
                return true;
            }
            Selection.removeSelection(buffer);
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
