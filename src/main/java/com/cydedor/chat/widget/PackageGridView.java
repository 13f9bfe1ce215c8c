/*
 * A GridView that sizes itself to its content height instead of to the height its parent offers.
 */
package com.cydedor.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PackageGridView extends GridView {
    public PackageGridView(Context context) {
        super(context);
    }

    public PackageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PackageGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits. Integer.MAX_VALUE >> 2 (536870911) fits
        // within the size bits, and AT_MOST with that bound lets the grid report the full height
        // of all its rows.
        int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
