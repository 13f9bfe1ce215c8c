package com.cydedor.chat.utils;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.a.b;
import com.bumptech.glide.request.c;
import com.cydedor.chat.R;

/**
 * Used for URL loads into a plain ImageView. a() shows the default avatar and b() leaves the view
 * as it is, and both return false.
 */
final class ImageUrlListener implements c<String, b> {
    final int placeholderResId;
    final ImageView imageView;

    ImageUrlListener(ImageView imageView) {
        this.imageView = imageView;
        placeholderResId = R.drawable.default_avatar;
    }

    @Override
    public final boolean a() {
        imageView.setImageResource(placeholderResId);
        return false;
    }

    @Override
    public final boolean b() {
        return false;
    }
}
