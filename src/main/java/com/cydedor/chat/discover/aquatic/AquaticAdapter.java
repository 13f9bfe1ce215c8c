/*
 * List adapter that inflates one layout for every row and fills it from an AquaticData. The fish
 * name comes from AquaticManager by category id and the market name by market id. The price shows
 * two decimals, coloured and marked with an arrow by trend, above the formatted entry time.
 */
package com.cydedor.chat.discover.aquatic;


import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Bind;
import com.cydedor.chat.utils.AppContext;
import java.util.Locale;
import android.view.View;

import com.cydedor.chat.R;
import com.cydedor.chat.base.adapter.BaseViewHolderAdapter;
import com.cydedor.chat.base.adapter.ItemViewHolder;

public final class AquaticAdapter extends BaseViewHolderAdapter<AquaticData> {
    @Override
    public final int getLayoutRes(final int position) {
        // The layout does not depend on position, so all rows share one view type.
        return R.layout.aquatic_item;
    }

    @Override
    public final ItemViewHolder<AquaticData> createViewHolder(final int position, final View view) {
        return new AquaticAdapter.ViewHolder(this, view);
    }

    static class ViewHolder extends ItemViewHolder {
        final AquaticAdapter adapter;
        @Bind(R.id.areaTxtId)
        TextView mArea;
        @Bind(R.id.titleTxtId)
        TextView mFishTitle;
        @Bind(R.id.priceTxtId)
        TextView mPrice;
        @Bind(R.id.timeTxtId)
        TextView mTime;
        @Bind(R.id.typeImgId)
        ImageView mType;

        ViewHolder(final AquaticAdapter aquaticAdapter, final View itemView) {
            super(itemView);
            adapter = aquaticAdapter;
        }

        @Override
        public final void bind(final Object obj) {
            final AquaticData aquaticData = (AquaticData) obj;
            mFishTitle.setText(AquaticManager.getInstance().getFishName(aquaticData.aquaticCategoryId));
            // Formatting uses the default locale, so a price of 12.5 shows as 12.50, or as 12,50
            // in a locale that uses a decimal comma.
            mPrice.setText(String.format(Locale.getDefault(), "%.2f", aquaticData.price));
            ImageView imageView;
            int img;
            // trend: 1 = rising, 0 = unchanged, anything else = falling
            if (aquaticData.trend == 1) {
                mPrice.setTextColor(AppContext.getColor(R.color.btn_logout_normal));
                imageView = mType;
                img = R.drawable.up;
            } else {
                if (aquaticData.trend == 0) {
                    mPrice.setTextColor(AppContext.getColor(R.color.black));
                    imageView = mType;
                    img = R.drawable.equal;
                } else {
                    mPrice.setTextColor(AppContext.getColor(R.color.textGreenColor));
                    imageView = mType;
                    img = R.drawable.down;
                }
            }
            // Every branch sets both the price colour and the mType image, so each bind overwrites
            // whatever an earlier bind left there.
            imageView.setImageResource(img);
            mArea.setText(AquaticManager.getInstance().getMarketName(aquaticData.marketId));
            // time is multiplied by 1000 because SimpleDateFormat formats a Number as milliseconds
            // since the epoch. The field therefore holds seconds, and the product stays long. The
            // static dateFormat is set by AquaticData's no-arg constructor, which Gson runs when
            // it builds each item.
            mTime.setText(aquaticData.dateFormat.format(aquaticData.time * 1000));
        }
    }
}
