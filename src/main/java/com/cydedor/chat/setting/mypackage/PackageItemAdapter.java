/*
 * Lists PackageItem entries in a view-holder adapter and highlights the one held in selectedItem.
 * Each row binds its name into a single TextView.
 */
package com.cydedor.chat.setting.mypackage;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cydedor.chat.R;
import com.cydedor.chat.base.adapter.BaseViewHolderAdapter;
import com.cydedor.chat.base.adapter.ItemViewHolder;
import com.cydedor.chat.utils.AppContext;

public final class PackageItemAdapter extends BaseViewHolderAdapter<PackageItem> {

    /**
     * Compared by equals in bind. PackageItem does not override equals, so matching is by
     * reference. Rows change colour only when they are bound again after this field changes.
     */
    public PackageItem selectedItem;

    @Override
    public final int getLayoutRes(int viewType) {
        return R.layout.package_item_view;
    }

    @Override
    public final ItemViewHolder<PackageItem> createViewHolder(int viewType, View itemView) {
        return new PackageViewHolder(this, itemView);
    }

    class PackageViewHolder extends ItemViewHolder<PackageItem> {

        @Bind(R.id.textTxt) TextView mTextView;
        /**
         * Holds the owning adapter so bind can read the adapter's current selectedItem.
         */
        final PackageItemAdapter adapter;

        public PackageViewHolder(PackageItemAdapter packageItemAdapter, View itemView) {
            super(itemView);
            adapter = packageItemAdapter;
        }

        @Override
        public final void bind(PackageItem data) {
            mTextView.setText(data.name);

            // A null selectedItem makes equals false, which leaves every row in the grey
            // unselected style.
            if(data.equals(adapter.selectedItem)) {
                mTextView.setTextColor(AppContext.getColor(R.color.White));
                mTextView.setBackground(AppContext.getAppContext().getResources().getDrawable(R.drawable.btn_blue_pressed));
            } else {
                mTextView.setTextColor(AppContext.getColor(R.color.textGrayColor));
                mTextView.setBackground(AppContext.getAppContext().getResources().getDrawable(R.drawable.transparent));
            }
        }
    }
}
