/*
 * Adapter for region rows: every row uses the region_item layout and is bound to one Region. Each
 * row shows the Chinese or English name according to the app language setting. Its divider,
 * selected label and spacer depend on the row's index in the item list and on hasSelected. The
 * load handler sets hasSelected when it has moved the user's saved region to index 0.
 */
package com.cydedor.chat.setting.region;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cydedor.chat.R;
import com.cydedor.chat.base.adapter.BaseViewHolderAdapter;
import com.cydedor.chat.base.adapter.ItemViewHolder;
import com.cydedor.chat.setting.Language;
import com.cydedor.chat.utils.AppSettings;

import java.util.Locale;

public final class RegionAdapter extends BaseViewHolderAdapter<Region> {
	/**
	 * True when the first item is the saved region; the load handler sets it before calling
	 * setItems.
	 */
	boolean hasSelected = false;

	@Override public int getLayoutRes(int i) {
		return R.layout.region_item;
	}

	@Override public ItemViewHolder<Region> createViewHolder(int viewType, View itemView) {
		return new ViewHolder(this, itemView);
	}

	static class ViewHolder extends ItemViewHolder {
		@Bind(R.id.regionTxtId) TextView mRegionTxt;
		@Bind(R.id.dividerViewId) View mDivider;
		@Bind(R.id.selectedTxtId) TextView mSelectedTxt;
		@Bind(R.id.spaceViewId) View mSpaceView;

		private int position;

		final RegionAdapter adapter;

		ViewHolder(RegionAdapter adapter, View itemView) {
			super(itemView);
			this.adapter = adapter;
		}

		@Override public void bind(Object item) {
			Region region = (Region) item;
			int languageMode = AppSettings.getLanguageMode();
			// The default mode follows the device locale; the explicit Chinese and Traditional
			// Chinese modes use nameZh, and every other mode uses nameEn.
			if (languageMode == Language.DEFAULT.ordinal()) {
				if (Locale.getDefault().getLanguage().equals("zh")) {
					mRegionTxt.setText(region.nameZh);
				} else {
					mRegionTxt.setText(region.nameEn);
				}
			} else if (languageMode == Language.CHINESE.ordinal() || languageMode == Language.TRADITIONAL_CHINESE.ordinal()) {
				mRegionTxt.setText(region.nameZh);
			} else {
				mRegionTxt.setText(region.nameEn);
			}

			// The index is looked up in the adapter's list rather than passed in. Region does not
			// override equals, so indexOf matches this exact object.
			position = adapter.items.indexOf(item);

			// Row 0 never shows a divider. Only when it is the saved region does it show the
			// selected label and spacer to set it apart.
			if (position == 0) {
				mDivider.setVisibility(View.GONE);
				if (adapter.hasSelected) {
					mSelectedTxt.setVisibility(View.VISIBLE);
					mSpaceView.setVisibility(View.VISIBLE);
				}
			} else if (position == 1) {
				// With a saved region on top, row 1 also hides its divider, for example
				// hasSelected true gives GONE; otherwise the divider is visible.
				mDivider.setVisibility(adapter.hasSelected ? View.GONE : View.VISIBLE);
				mSelectedTxt.setVisibility(View.GONE);
				mSpaceView.setVisibility(View.GONE);
			} else {
				mDivider.setVisibility(View.VISIBLE);
				mSelectedTxt.setVisibility(View.GONE);
				mSpaceView.setVisibility(View.GONE);
			}
		}
	}
}
