/*
 * Butter Knife binder for ChangePackageActivity. bind finds the grid and the detail container in
 * source, stores them in the target's fields and routes grid item clicks to the target, and unbind
 * nulls both fields. findRequiredView fails when a view is absent from the layout.
 */
package com.cydedor.chat.setting;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class ChangePackageActivity$$ViewBinder<T extends ChangePackageActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView' and method 'onItemClick'");
    // The same view is then used as an AdapterView whose listener passes all four click arguments
    // unchanged to target.onItemClick.
    target.mGridView = finder.castView(view, R.id.gridView, "field 'mGridView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
                                           AdapterView<?> p0,
                                           View p1,
                                           int p2,
                                           long p3
        ) {
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.pckDetailLayout, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.pckDetailLayout, "field 'mContainer'");
  }

  @Override public void unbind(T target) {
    target.mGridView = null;
    target.mContainer = null;
  }
}
