/*
 * Image-based toggle that tracks a checked flag and shows one of two drawables for it. Each click
 * flips the flag, and every updateChecked call also informs checkChangeListener.
 */
package com.cydedor.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.cydedor.chat.R;

public abstract class MyCompoundButton extends ImageView implements View.OnClickListener {
    private boolean checked;
    private int checkedResId = R.drawable.checkbox_on;
    private int uncheckedResId = R.drawable.checkbox_off;
    public MyCompoundButton.OnCheckChangeListener checkChangeListener;

    public MyCompoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setupDrawables runs from this constructor, before any subclass constructor body or field
        // initializer, so overrides should only pass fixed values to setDrawables. The initial
        // updateChecked(false) shows the unchecked image, and the listener is still null at that
        // point.
        setupDrawables();
        updateChecked(false);
        setClickable(true);
        setFocusable(true);
        setOnClickListener(this);
    }

    protected abstract void setupDrawables();

    public final void setDrawables(int checkedResId, int uncheckedResId) {
        this.checkedResId = checkedResId;
        this.uncheckedResId = uncheckedResId;
    }

    public final void updateChecked(boolean checked) {
        setChecked(checked);
        if (this.checkChangeListener != null) {
            this.checkChangeListener.onCheckChanged(checked);
        }
    }

    /**
     * Updates the flag and the image without notifying the listener, unlike updateChecked.
     */
    public final void setChecked(boolean checked) {
        this.checked = checked;
        setImageResource(this.checked ? this.checkedResId : this.uncheckedResId);
    }

    @Override
    public void onClick(View v) {
        updateChecked(!this.checked);
    }

    public interface OnCheckChangeListener {
        void onCheckChanged(boolean checked);
    }
}
