/*
 * Wires ChooseCountryCodeActivity's views: bind finds the list, sidebar and floating header by id,
 * stores them in the activity's fields and sends list item clicks to onItemClick, and unbind
 * clears those fields. Each findRequiredView call also gets a description naming the field and
 * method that need the view.
 */
package com.cydedor.chat.account.ui;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.cydedor.chat.R;

public class ChooseCountryCodeActivity$$ViewBinder<T extends ChooseCountryCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Passes all four click arguments on to the activity unchanged.
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.sidebar, "field 'mSliderBar'");
    target.mSliderBar = finder.castView(view, R.id.sidebar, "field 'mSliderBar'");
    view = finder.findRequiredView(source, R.id.floating_header, "field 'mFloatingHeaderView'");
    target.mFloatingHeaderView = finder.castView(view, R.id.floating_header, "field 'mFloatingHeaderView'");
  }

  /**
   * Drops the three view references so the activity no longer holds them after unbinding.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.mSliderBar = null;
    target.mFloatingHeaderView = null;
  }
}
