/*
 * Handles a pick in a list dialog by taking the market id at that position in the data's
 * marketList and asking the activity to show fish prices for that market, category and time.
 */
package com.cydedor.chat.discover;

import com.cydedor.chat.base.ListDialogFragment.OnItemClickListener;
import com.cydedor.chat.discover.aquatic.AquaticData;

final class AquaticItemClickListener implements OnItemClickListener {
    final AquaticActivity activity;
    final AquaticData data;

    AquaticItemClickListener(final AquaticActivity aquaticActivity, final AquaticData aquaticData) {
        activity = aquaticActivity;
        data = aquaticData;
    }

    @Override
    public final void onClick(int position) {
        // position must lie inside marketList, or get throws IndexOutOfBoundsException.
        activity.showFishPrices(data.marketList.get(position), data.aquaticCategoryId, data.time);
    }
}
