/*
 * Wires UsageActivity's views for ButterKnife. bind looks up each required view by id, stores the
 * labels in the activity's fields and attaches the click listeners, and unbind nulls the stored
 * fields.
 */
package com.cydedor.chat.setting.usage;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

/**
 * Binds the date, total and traffic labels of UsageActivity and its two click handlers: the date
 * label opens the month picker and the search button reloads the usage.
 */
public class UsageActivity$$ViewBinder<T extends UsageActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dateTxt, "field 'mDateTxt' and method 'onClickDateTxt'");
    target.mDateTxt = finder.castView(view, R.id.dateTxt, "field 'mDateTxt'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap runs onClickDateTxt once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickDateTxt();
      }
    });
    view = finder.findRequiredView(source, R.id.totalTxt, "field 'mTotalTxt'");
    target.mTotalTxt = finder.castView(view, R.id.totalTxt, "field 'mTotalTxt'");
    view = finder.findRequiredView(source, R.id.trafficTxt, "field 'mTrafficTxt'");
    target.mTrafficTxt = finder.castView(view, R.id.trafficTxt, "field 'mTrafficTxt'");
    // The search button is looked up only to attach its listener. No field keeps it, so unbind has
    // nothing of it to clear.
    view = finder.findRequiredView(source, R.id.searchBtn, "method 'onSearchClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSearchClick();
      }
    });
  }

  /**
   * Listeners stay on the views; only the field references are released.
   */
  @Override public void unbind(T target) {
    target.mDateTxt = null;
    target.mTotalTxt = null;
    target.mTrafficTxt = null;
  }
}
