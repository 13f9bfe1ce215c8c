/*
 * ButterKnife binder for AquaticDetailActivity. bind stores the chart view and the menu radio
 * group in the activity's fields, failing if either id is missing or has the wrong type.
 */
package com.cydedor.chat.discover.aquatic;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class AquaticDetailActivity$$ViewBinder<T extends AquaticDetailActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, final Object source) {
        target.mChartView = finder.castView((View) finder.findRequiredView(source, R.id.chartViewId, "field 'mChartView'"), R.id.chartViewId, "field 'mChartView'");
        target.mRadioGroup = finder.castView((View) finder.findRequiredView(source, R.id.menuLayout, "field 'mRadioGroup'"), R.id.menuLayout, "field 'mRadioGroup'");
    }

    @Override
    public void unbind(final T target) {
        // unbind sets both fields back to null, so the activity no longer keeps the views.
        target.mChartView = null;
        target.mRadioGroup = null;
    }
}
