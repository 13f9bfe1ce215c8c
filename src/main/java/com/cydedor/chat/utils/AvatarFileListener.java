package com.cydedor.chat.utils;

import com.bumptech.glide.load.resource.a.b;
import com.bumptech.glide.request.c;
import com.cydedor.chat.widget.AvatarImageView;

import java.io.File;

/**
 * Attached to file loads into an AvatarImageView. Both callbacks hide its progress indicator and
 * return false.
 */
final class AvatarFileListener implements c<File, b> {
    final AvatarImageView imageView;

    AvatarFileListener(AvatarImageView imageView) {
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
