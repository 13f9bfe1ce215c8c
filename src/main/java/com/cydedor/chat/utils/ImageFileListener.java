package com.cydedor.chat.utils;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cydedor.chat.R;

import java.io.File;

/**
 * Used for file loads into a plain ImageView. onException shows the default avatar and onResourceReady leaves the view
 * as it is, and both return false.
 */
final class ImageFileListener implements RequestListener<File, GlideDrawable> {
    final int placeholderResId;
    final ImageView imageView;

    ImageFileListener(ImageView imageView) {
        this.imageView = imageView;
        placeholderResId = R.drawable.default_avatar;
    }

    @Override
    public final boolean onException(Exception e, File model, Target<GlideDrawable> target, boolean isFirstResource) {
        imageView.setImageResource(placeholderResId);
        return false;
    }

    @Override
    public final boolean onResourceReady(GlideDrawable resource, File model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }
}
