package com.cydedor.chat.discover.aquatic;

import android.view.View;

import com.cydedor.chat.R;
import com.cydedor.chat.base.adapter.BaseViewHolderAdapter;
import com.cydedor.chat.base.adapter.ItemViewHolder;

/**
 * Every row uses aquatic_item, whatever its position.
 */
public final class AquaticAdapter extends BaseViewHolderAdapter<AquaticData> {
    @Override
    protected final int getLayoutRes(final int position) {
        return R.layout.aquatic_item;
    }

    @Override
    protected final ItemViewHolder<AquaticData> createViewHolder(final int position, final View view) {
        return new AquaticAdapter$ViewHolder(this, view);
    }
}
