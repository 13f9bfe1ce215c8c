/*
 * Connects RechargeRecordAdapter.ViewHolder fields to the four text views of a record row.
 * findRequiredView throws with the quoted field description if an id is missing. Each view is cast
 * to TextView. unbind nulls all four fields so the holder no longer keeps the row's views.
 */
package com.cydedor.chat.setting.recharge;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class RechargeRecordAdapter$ViewHolder$$ViewBinder<T extends RechargeRecordAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dateTxtId, "field 'mDateTxt'");
    target.mDateTxt = finder.castView(view, R.id.dateTxtId, "field 'mDateTxt'");
    view = finder.findRequiredView(source, R.id.rechargeMoneyTxt, "field 'mRechargeTxt'");
    target.mRechargeTxt = finder.castView(view, R.id.rechargeMoneyTxt, "field 'mRechargeTxt'");
    view = finder.findRequiredView(source, R.id.paidMoneyTxt, "field 'mPaidTxt'");
    target.mPaidTxt = finder.castView(view, R.id.paidMoneyTxt, "field 'mPaidTxt'");
    view = finder.findRequiredView(source, R.id.rechargeModeTxt, "field 'mModeTxt'");
    target.mModeTxt = finder.castView(view, R.id.rechargeModeTxt, "field 'mModeTxt'");
  }

  @Override public void unbind(T target) {
    target.mDateTxt = null;
    target.mRechargeTxt = null;
    target.mPaidTxt = null;
    target.mModeTxt = null;
  }
}
