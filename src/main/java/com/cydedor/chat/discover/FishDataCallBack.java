/*
 * Finishes a fish data request for the aquatic screen. On failure it hides the progress indicator
 * and shows the failed toast. On success it hides progress and opens the detail screen with the
 * returned FishData.
 */
package com.cydedor.chat.discover;

import com.cydedor.chat.R;
import com.cydedor.chat.base.CallBack;
import com.cydedor.chat.discover.aquatic.FishData;
import com.cydedor.chat.utils.ActivityLauncher;

final class FishDataCallBack implements CallBack {
    final AquaticActivity activity;

    FishDataCallBack(final AquaticActivity aquaticActivity) {
        activity = aquaticActivity;
    }

    @Override
    public final void onFailure(final Throwable ex) {
        activity.hideProgress();
        activity.showToast(activity.getString(R.string.failed));
    }

    @Override
    public final void onSucceed(final Object obj) {
        // The result must be a FishData; anything else throws ClassCastException before progress
        // is hidden.
        final FishData fishData = (FishData) obj;
        activity.hideProgress();
        ActivityLauncher.startAquaticDetail(activity, fishData);
    }
}
