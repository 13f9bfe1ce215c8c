/*
 * Binds GroupListActivity's list. bind finds the required listview id, stores it in mListView and
 * attaches a GroupListItemClickListener holding this binder and the target. unbind clears only the
 * field and leaves the listener attached.
 */
package com.cydedor.chat.group;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class GroupListActivity$$ViewBinder<T extends GroupListActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView' and method 'onClickItem'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new GroupListItemClickListener(this,target));
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
