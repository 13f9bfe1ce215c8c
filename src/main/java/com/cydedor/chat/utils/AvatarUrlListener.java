package com.cydedor.chat.utils;

import com.bumptech.glide.load.resource.a.b;
import com.bumptech.glide.request.c;
import com.cydedor.chat.widget.AvatarImageView;

/**
 * Attached to URL loads into an AvatarImageView. Both callbacks hide its progress indicator and
 * return false.
 */
final class AvatarUrlListener implements c<String, b> {
    final AvatarImageView imageView;

    AvatarUrlListener(AvatarImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final boolean a() {
        imageView.hideProgress();
        return false;
    }

    @Override
    public final boolean b() {
        imageView.hideProgress();
        return false;
    }
}
