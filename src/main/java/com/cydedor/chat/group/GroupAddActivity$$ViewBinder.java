/*
 * Binds the join-group screen's four views to fields of GroupAddActivity and routes join-button
 * taps to onClickJoinGroup; bind fills the fields and unbind clears them.
 */
package com.cydedor.chat.group;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.cydedor.chat.R;

public class GroupAddActivity$$ViewBinder<T extends GroupAddActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws, naming the field, if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.avatarId, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.avatarId, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.nameId, "field 'mName'");
    target.mName = finder.castView(view, R.id.nameId, "field 'mName'");
    view = finder.findRequiredView(source, R.id.countId, "field 'mCount'");
    target.mCount = finder.castView(view, R.id.countId, "field 'mCount'");
    view = finder.findRequiredView(source, R.id.joinGroupBtnId, "field 'mJoinBtn' and method 'onClickJoinGroup'");
    target.mJoinBtn = finder.castView(view, R.id.joinGroupBtnId, "field 'mJoinBtn'");
    // Debouncing drops a tap that arrives while an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickJoinGroup();
      }
    });
  }

  /**
   * Nulling the fields releases the views; the click listener stays on the button.
   */
  @Override public void unbind(T target) {
    target.mAvatar = null;
    target.mName = null;
    target.mCount = null;
    target.mJoinBtn = null;
  }
}
