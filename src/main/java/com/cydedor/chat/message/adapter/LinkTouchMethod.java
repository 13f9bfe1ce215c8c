package com.cydedor.chat.message.adapter;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A ClickableSpan fires only when the finger lifts within 500 ms of touching down on it. One
 * instance is shared through getInstance.
 */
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
    public final boolean onTouchEvent(TextView paramTextView, Spannable paramSpannable, MotionEvent paramMotionEvent) {
        int i = paramMotionEvent.getAction();
        // Action 1 is ACTION_UP and 0 is ACTION_DOWN. Every other action goes straight to the
        // default handling.
        if ((i == 1) || (i == 0)) {
            int k = (int)paramMotionEvent.getX();
            int j = (int)paramMotionEvent.getY();
            // Converts the touch point to layout coordinates by removing padding and adding
            // scroll, then maps it to a character offset.
            k -= paramTextView.getTotalPaddingLeft();
            j -= paramTextView.getTotalPaddingTop();
            k += paramTextView.getScrollX();
            j += paramTextView.getScrollY();
            Layout localLayout = paramTextView.getLayout();
            k = localLayout.getOffsetForHorizontal(localLayout.getLineForVertical(j), k);
            ClickableSpan[] arrayOfClickableSpan = (ClickableSpan[])paramSpannable.getSpans(k, k, ClickableSpan.class);
            if (arrayOfClickableSpan.length != 0) {
                if (i == 1) {
                    // A press held 500 ms or longer, such as down at 0 ms and up at 600 ms, fires
                    // nothing but still consumes the event.
                    if (System.currentTimeMillis() - lastClickTime < 500L) {
                        arrayOfClickableSpan[0].onClick(paramTextView);
                        return true;
                    }
                } else if (i == 0) {
                    // Highlights the span and records when the press started, for the check on
                    // release.
                    Selection.setSelection(paramSpannable, paramSpannable.getSpanStart(arrayOfClickableSpan[0]), paramSpannable.getSpanEnd(arrayOfClickableSpan[0]));
                    lastClickTime = System.currentTimeMillis();
                }
                return true;
            }
            // A touch outside any span clears the highlight.
            Selection.removeSelection(paramSpannable);
        }
        return super.onTouchEvent(paramTextView, paramSpannable, paramMotionEvent);
    }
}
