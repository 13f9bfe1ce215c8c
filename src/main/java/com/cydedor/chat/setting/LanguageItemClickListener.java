/*
 * Handles a pick in a ListDialogFragment by taking the SizeOption at the chosen position from the
 * CacheSizeOptions singleton and applying it with SettingActivity.applyImgQuality. The list's row
 * order must therefore match the option order.
 */
package com.cydedor.chat.setting;

import com.cydedor.chat.base.ListDialogFragment;
import com.cydedor.chat.setting.cachesize.CacheSizeOptions;
import com.cydedor.chat.setting.cachesize.SizeOption;

final class LanguageItemClickListener implements ListDialogFragment.OnItemClickListener {
    final SettingActivity activity;

    LanguageItemClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(int position) {
        CacheSizeOptions options = CacheSizeOptions.getInstance();
        SizeOption option = options.getOption(position);
        SettingActivity.applyImgQuality(this.activity, option);
    }
}
