/*
 * Makes an image view whose height follows its width limit, by rewriting the height spec before
 * ImageView measures.
 */
package com.cydedor.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

	public SquareImageView(Context context) {
		this(context, null);
	}
	
	public SquareImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int specMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		
		int heightMeasureSpecs = heightMeasureSpec;
		// With a width mode of EXACTLY or AT_MOST, the height becomes EXACTLY the width size; for
		// example, AT_MOST 300 gives a height of 300. With UNSPECIFIED the width size sets no
		// limit, so the parent's height spec passes through unchanged.
		if (specMode != MeasureSpec.UNSPECIFIED) {
			heightMeasureSpecs = MeasureSpec.makeMeasureSpec(widthSpecSize, MeasureSpec.EXACTLY);
		}
		
		super.onMeasure(widthMeasureSpec, heightMeasureSpecs);
	}

}
