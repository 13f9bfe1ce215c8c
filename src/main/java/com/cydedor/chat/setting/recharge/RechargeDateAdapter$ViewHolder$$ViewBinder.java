/*
 * Connects RechargeDateAdapter.ViewHolder fields to a row's views. Each id is required, so a
 * layout without it makes bind throw with the quoted field description. unbind nulls all three
 * fields.
 */
package com.cydedor.chat.setting.recharge;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class RechargeDateAdapter$ViewHolder$$ViewBinder<T extends RechargeDateAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dateLayout, "field 'mDateLayout'");
    // mDateLayout is declared as a plain View, so the found view is assigned without a cast.
    target.mDateLayout = view;
    view = finder.findRequiredView(source, R.id.monthTxtId, "field 'mMonthTxt'");
    target.mMonthTxt = finder.castView(view, R.id.monthTxtId, "field 'mMonthTxt'");
    view = finder.findRequiredView(source, R.id.yearTxtId, "field 'mYearTxt'");
    target.mYearTxt = finder.castView(view, R.id.yearTxtId, "field 'mYearTxt'");
  }

  @Override public void unbind(T target) {
    target.mDateLayout = null;
    target.mMonthTxt = null;
    target.mYearTxt = null;
  }
}
