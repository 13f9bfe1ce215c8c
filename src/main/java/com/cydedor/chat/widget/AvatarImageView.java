/*
 * Compound view that inflates an avatar image with a progress bar, and lets callers reset it to
 * the default avatar, hide the progress bar, or listen for clicks on the image alone.
 */
package com.cydedor.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.cydedor.chat.R;

public class AvatarImageView extends LinearLayout {
    public ImageView avatarView;
    private ProgressBar progressBar;

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View mView = LayoutInflater.from(context).inflate(R.layout.avatar_image_view, this);
        avatarView = (ImageView) mView.findViewById(R.id.avatarViewId);
        progressBar = (ProgressBar) mView.findViewById(R.id.progressBarId);
    }

    /**
     * Returns the view to its default state: the default avatar drawable, with the progress bar
     * removed from layout.
     */
    public final void reset() {
        avatarView.setImageResource(R.drawable.default_avatar);
        progressBar.setVisibility(GONE);
    }

    public final void setAvatarClickListener(OnClickListener listener) {
        avatarView.setOnClickListener(listener);
    }

    public final void hideProgress() {
        progressBar.setVisibility(GONE);
    }
}
