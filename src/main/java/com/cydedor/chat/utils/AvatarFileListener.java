/*
 * Glide listener for loads from a file into an AvatarImageView; on both success and failure it
 * hides the view's progress indicator. Both callbacks return false, so Glide still applies the
 * result to the target itself.
 */
package com.cydedor.chat.utils;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cydedor.chat.widget.AvatarImageView;

import java.io.File;

final class AvatarFileListener implements RequestListener<File, GlideDrawable> {
    final AvatarImageView imageView;

    AvatarFileListener(AvatarImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final boolean onException(Exception e, File model, Target<GlideDrawable> target, boolean isFirstResource) {
        imageView.hideProgress();
        return false;
    }

    @Override
    public final boolean onResourceReady(GlideDrawable resource, File model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        imageView.hideProgress();
        return false;
    }
}
