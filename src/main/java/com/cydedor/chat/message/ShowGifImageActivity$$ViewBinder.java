/*
 * Binds the GIF activity's mGifImageView to the gifImg view on bind and clears it on unbind.
 */
package com.cydedor.chat.message;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

import pl.droidsonroids.gif.GifImageView;

public class ShowGifImageActivity$$ViewBinder<T extends com.cydedor.chat.message.ShowGifImageActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gifImg, "field 'mGifImageView'");
        // castView throws if the view is not a GifImageView.
        target.mGifImageView = finder.castView(view, R.id.gifImg, "field 'mGifImageView'");
    }

    @Override public void unbind(T target) {
        // Cleared so the activity no longer holds the view after unbinding.
        target.mGifImageView = null;
    }
}
