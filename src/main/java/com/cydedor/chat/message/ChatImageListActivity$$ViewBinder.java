/*
 * Binds ChatImageListActivity's image grid and empty-state text to its fields, cast to each
 * field's type, and routes grid item clicks to the activity's onItemClick; unbind sets both fields
 * to null.
 */
package com.cydedor.chat.message;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cydedor.chat.R;

public class ChatImageListActivity$$ViewBinder<T extends ChatImageListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView' and method 'onItemClick'");
    target.mGridView = finder.castView(view, R.id.gridView, "field 'mGridView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // The activity's handler is package-private, which this call can reach because both
          // classes share a package.
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.imageEmptyView, "field 'mImageEmptyView'");
    target.mImageEmptyView = finder.castView(view, R.id.imageEmptyView, "field 'mImageEmptyView'");
  }

  @Override public void unbind(T target) {
    target.mGridView = null;
    target.mImageEmptyView = null;
  }
}
