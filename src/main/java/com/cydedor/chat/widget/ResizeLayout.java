/*
 * A LinearLayout that reports every size change to an optional listener, passing the new and old
 * width and height.
 */
package com.cydedor.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ResizeLayout extends LinearLayout {

    public interface OnResizeListener {
        void onResize(int w, int h, int oldw, int oldh);
    }

    /**
     * Called after each size change; while it is null, changes are not reported.
     */
    public OnResizeListener resizeListener;

    public ResizeLayout(Context context){
        this(context, null);
    }

    public ResizeLayout(Context context, AttributeSet attributeSet){
        this(context, attributeSet, 0);
    }

    public ResizeLayout(Context context, AttributeSet attributeSet, int defStyle){
        super(context, attributeSet, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The superclass handles the change before the listener runs.
        super.onSizeChanged(w, h, oldw, oldh);
        if(resizeListener != null){
            resizeListener.onResize(w, h, oldw, oldh);
        }
    }
}
