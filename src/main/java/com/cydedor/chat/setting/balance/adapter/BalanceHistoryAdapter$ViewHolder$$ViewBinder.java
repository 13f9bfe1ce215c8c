/*
 * Connects a balance-history grid cell's year and month text views to its ViewHolder fields, and
 * clears them again on unbind.
 */
package com.cydedor.chat.setting.balance.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class BalanceHistoryAdapter$ViewHolder$$ViewBinder<T extends BalanceHistoryAdapter.ViewHolder> implements ViewBinder<T> {
	@Override public void bind(Finder finder, T target, Object source) {
		View view;
		// findRequiredView fails at bind time if the layout lacks the id, rather than leaving the
		// field null.
		view = finder.findRequiredView(source, R.id.tv_history_year, "field 'mYearText'");
		target.mYearText = finder.castView(view, R.id.tv_history_year, "field 'mYearText'");
		view = finder.findRequiredView(source, R.id.tv_history_month, "field 'mMonthText'");
		target.mMonthText = finder.castView(view, R.id.tv_history_month, "field 'mMonthText'");
	}

	/**
	 * Dropping the references lets the views be collected once the holder no longer uses them.
	 */
	@Override public void unbind(T target) {
		target.mYearText = null;
		target.mMonthText = null;
	}
}
