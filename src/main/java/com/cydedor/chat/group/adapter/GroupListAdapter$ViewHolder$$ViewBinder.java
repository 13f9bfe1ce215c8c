/*
 * Binds the GroupConversationAvatar and name TextView of a GroupListAdapter row holder by their
 * ids, and nulls both on unbind so the holder no longer holds the row's views.
 */
package com.cydedor.chat.group.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;
import com.cydedor.chat.message.GroupConversationAvatar;

public class GroupListAdapter$ViewHolder$$ViewBinder<T extends GroupListAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        // The cast requires the layout's avatar view to be a GroupConversationAvatar.
        target.mAvatarView = (GroupConversationAvatar) finder.castView((View) finder.findRequiredView(source, R.id.avatar, "field 'mAvatarView'"), R.id.avatar, "field 'mAvatarView'");
        target.mNameView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'mNameView'"), R.id.name, "field 'mNameView'");
    }

    @Override
    public void unbind(T target) {
        target.mAvatarView = null;
        target.mNameView = null;
    }
}
