/*
 * Binds the single image view of a chat_image_list_item row to
 * ChatImageListAdapter.ViewHolder.mImageView for ButterKnife, and fails if the id is missing or is
 * not an ImageView. unbind sets the field back to null.
 */
package com.cydedor.chat.message.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class ChatImageListAdapter$ViewHolder$$ViewBinder<T extends ChatImageListAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        target.mImageView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image, "field 'mImageView'"), R.id.image, "field 'mImageView'");
    }

    @Override
    public void unbind(T target) {
        target.mImageView = null;
    }
}
