/*
 * Binds the four views of one region row to the holder's fields by id, and each view is required.
 * Two views are cast to TextView and two are kept as plain views. unbind nulls all four fields so
 * the holder drops its references to the row.
 */
package com.cydedor.chat.setting.region;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.cydedor.chat.R;

public class RegionAdapter$ViewHolder$$ViewBinder<T extends RegionAdapter.ViewHolder>
		implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.regionTxtId, "field 'mRegionTxt'");
		target.mRegionTxt = finder.castView(view, R.id.regionTxtId, "field 'mRegionTxt'");
		view = finder.findRequiredView(source, R.id.dividerViewId, "field 'mDivider'");
		target.mDivider = view;
		view = finder.findRequiredView(source, R.id.selectedTxtId, "field 'mSelectedTxt'");
		target.mSelectedTxt = finder.castView(view, R.id.selectedTxtId, "field 'mSelectedTxt'");
		view = finder.findRequiredView(source, R.id.spaceViewId, "field 'mSpaceView'");
		target.mSpaceView = view;
	}

	@Override public void unbind(T target) {
		target.mRegionTxt = null;
		target.mDivider = null;
		target.mSelectedTxt = null;
		target.mSpaceView = null;
	}
}
