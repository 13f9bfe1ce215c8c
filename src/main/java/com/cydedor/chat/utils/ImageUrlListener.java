package com.cydedor.chat.utils;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cydedor.chat.R;

/**
 * Used for URL loads into a plain ImageView. onException shows the default avatar and onResourceReady leaves the view
 * as it is, and both return false.
 */
final class ImageUrlListener implements RequestListener<String, GlideDrawable> {
    final int placeholderResId;
    final ImageView imageView;

    ImageUrlListener(ImageView imageView) {
        this.imageView = imageView;
        placeholderResId = R.drawable.default_avatar;
    }

    @Override
    public final boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        imageView.setImageResource(placeholderResId);
        return false;
    }

    @Override
    public final boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }
}
