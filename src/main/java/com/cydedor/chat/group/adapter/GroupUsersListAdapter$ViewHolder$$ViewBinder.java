/*
 * Binds the four views of a GroupUsersListAdapter row holder (avatar, name, pinyin text and check
 * mark) by id, and nulls all four on unbind so the holder no longer references the row. Each
 * lookup names its field for the error raised when a view is missing or of the wrong type.
 */
package com.cydedor.chat.group.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class GroupUsersListAdapter$ViewHolder$$ViewBinder<T extends GroupUsersListAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        target.mAvatarView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.avatar, "field 'mAvatarView'"), R.id.avatar, "field 'mAvatarView'");
        target.mNameView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'mNameView'"), R.id.name, "field 'mNameView'");
        target.mPinyinView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pinyin, "field 'mPinyinView'"), R.id.pinyin, "field 'mPinyinView'");
        // The check view is a TextView; its checkbox look comes only from the background the
        // holder sets in bind.
        target.mCheckView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.checkId, "field 'mCheckView'"), R.id.checkId, "field 'mCheckView'");
    }

    @Override
    public void unbind(T target) {
        target.mAvatarView = null;
        target.mNameView = null;
        target.mPinyinView = null;
        target.mCheckView = null;
    }
}
