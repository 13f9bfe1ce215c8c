/*
 * Binds nine views of MyBalanceHistoryActivity by id to its fields, each cast to the field's
 * declared type, and clears them all in unbind. The grid view is both stored and given an
 * item-click listener that forwards parent, clicked view, position and row id unchanged to the
 * activity's onItemClick. There the position selects one of the six month slots. Every lookup is
 * required, so a missing id makes findRequiredView fail with a message naming the field, and for
 * the grid also the method.
 */
package com.cydedor.chat.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.cydedor.chat.R;

public class MyBalanceHistoryActivity$$ViewBinder<T extends com.cydedor.chat.setting.MyBalanceHistoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.billDetailView, "field 'mBillData'");
        target.mBillData = finder.castView(view, R.id.billDetailView, "field 'mBillData'");
        view = finder.findRequiredView(source, R.id.tv_total, "field 'mTotal'");
        target.mTotal = finder.castView(view, R.id.tv_total, "field 'mTotal'");
        view = finder.findRequiredView(source, R.id.tv_percent_rent, "field 'mPercentRent'");
        target.mPercentRent = finder.castView(view, R.id.tv_percent_rent, "field 'mPercentRent'");
        view = finder.findRequiredView(source, R.id.tv_percent_rent2, "field 'mUnPercentRent'");
        target.mUnPercentRent = finder.castView(view, R.id.tv_percent_rent2, "field 'mUnPercentRent'");
        view = finder.findRequiredView(source, R.id.bill_progressBar, "field 'mBillProgressbar'");
        target.mBillProgressbar = finder.castView(view, R.id.bill_progressBar, "field 'mBillProgressbar'");
        view = finder.findRequiredView(source, R.id.ll_bill_history, "field 'mBillHistory'");
        target.mBillHistory = finder.castView(view, R.id.ll_bill_history, "field 'mBillHistory'");
        view = finder.findRequiredView(source, R.id.ll_bill_nohistory, "field 'mNoBillHistory'");
        target.mNoBillHistory = finder.castView(view, R.id.ll_bill_nohistory, "field 'mNoBillHistory'");
        view = finder.findRequiredView(source, R.id.tv_NoBillHistory, "field 'mNoBillTextView'");
        target.mNoBillTextView = finder.castView(view, R.id.tv_NoBillHistory, "field 'mNoBillTextView'");
        // One lookup serves both the field and the click method, so the description names both.
        view = finder.findRequiredView(source, R.id.mGridView, "field 'mGridView' and method 'onItemClick'");
        target.mGridView = finder.castView(view, R.id.mGridView, "field 'mGridView'");
        ((android.widget.AdapterView<?>) view).setOnItemClickListener(
                new android.widget.AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(
                            android.widget.AdapterView<?> p0,
                            android.view.View p1,
                            int p2,
                            long p3
                    ) {
                        target.onItemClick(p0, p1, p2, p3);
                    }
                });
    }

    /**
     * Only field references are dropped here; the listener set on the grid stays attached to that
     * view.
     */
    @Override public void unbind(T target) {
        target.mBillData = null;
        target.mTotal = null;
        target.mPercentRent = null;
        target.mUnPercentRent = null;
        target.mBillProgressbar = null;
        target.mBillHistory = null;
        target.mNoBillHistory = null;
        target.mNoBillTextView = null;
        target.mGridView = null;
    }
}
