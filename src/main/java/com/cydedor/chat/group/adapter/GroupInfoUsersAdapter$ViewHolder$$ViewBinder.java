/*
 * Binds the avatar ImageView and name TextView of a GroupInfoUsersAdapter row holder from the item
 * layout by id, and clears both fields on unbind so the holder stops referencing the views.
 */
package com.cydedor.chat.group.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class GroupInfoUsersAdapter$ViewHolder$$ViewBinder<T extends GroupInfoUsersAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        // The string names the field in the error raised if the view is missing or is not of the
        // cast type.
        target.mAvatarView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgId, "field 'mAvatarView'"), R.id.imgId, "field 'mAvatarView'");
        target.mNameView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textId, "field 'mNameView'"), R.id.textId, "field 'mNameView'");
    }

    @Override
    public void unbind(T target) {
        target.mAvatarView = null;
        target.mNameView = null;
    }
}
