/*
 * Checkbox variant of MyCompoundButton that supplies the checkbox_on and checkbox_off drawables
 * for its two states.
 */
package com.cydedor.chat.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.cydedor.chat.R;

public class MyCheckBox extends MyCompoundButton {
    public MyCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void setupDrawables() {
        setDrawables(R.drawable.checkbox_on, R.drawable.checkbox_off);
    }
}
