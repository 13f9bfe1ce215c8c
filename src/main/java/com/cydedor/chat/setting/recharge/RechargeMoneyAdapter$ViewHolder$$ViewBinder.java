/*
 * Connects RechargeMoneyAdapter.ViewHolder fields to the views of one amount option. Each id is
 * required, and the text views are cast to their field types. unbind nulls every field so the
 * holder releases the views.
 */
package com.cydedor.chat.setting.recharge;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class RechargeMoneyAdapter$ViewHolder$$ViewBinder<T extends RechargeMoneyAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.moneyLayout, "field 'mMoneyLayout'");
    // The layout field is a plain View, so no cast is needed before the assignment.
    target.mMoneyLayout = view;
    view = finder.findRequiredView(source, R.id.moneyTxtId, "field 'mMoneyTxt'");
    target.mMoneyTxt = finder.castView(view, R.id.moneyTxtId, "field 'mMoneyTxt'");
    view = finder.findRequiredView(source, R.id.paidMoneyTxtId, "field 'mPaidMoneyTxt'");
    target.mPaidMoneyTxt = finder.castView(view, R.id.paidMoneyTxtId, "field 'mPaidMoneyTxt'");
  }

  @Override public void unbind(T target) {
    target.mMoneyLayout = null;
    target.mMoneyTxt = null;
    target.mPaidMoneyTxt = null;
  }
}
