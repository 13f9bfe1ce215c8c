/*
 * A labelled progress bar: it inflates progress_view into itself, and update sets the bar's range
 * and value together with a text on each side.
 */
package com.cydedor.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cydedor.chat.R;

public class ProgressView extends LinearLayout {

    private ProgressBar progressBar;
    private TextView leftLabel;
    private TextView rightLabel;

    /**
     * This is the only constructor, and it takes attributes.
     */
    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View contentView = LayoutInflater.from(context).inflate(R.layout.progress_view, this);
        leftLabel = (TextView) contentView.findViewById(R.id.leftTxt);
        rightLabel = (TextView) contentView.findViewById(R.id.rightTxt);
        progressBar = (ProgressBar) contentView.findViewById(R.id.progressBar);
    }

    /**
     * setMax comes before setProgress because ProgressBar clamps progress to the current max. With
     * an old max of 100, update(150, 200, ...) would otherwise show 100. With max 0 the bar shows
     * empty.
     */
    public final void update(int progress, int maxProgress, String left, String right) {
        progressBar.setMax(maxProgress);
        progressBar.setProgress(progress);
        leftLabel.setText(left);
        rightLabel.setText(right);
    }
}
