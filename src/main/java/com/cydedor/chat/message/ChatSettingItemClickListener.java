/*
 * Passes a list dialog's chosen row through the CacheSizeOptions singleton to
 * ChatActivity.applyImageQuality. It holds the activity, but the static call receives only the
 * option.
 */
package com.cydedor.chat.message;

import com.cydedor.chat.base.ListDialogFragment;
import com.cydedor.chat.setting.cachesize.CacheSizeOptions;

final class ChatSettingItemClickListener implements ListDialogFragment.OnItemClickListener {
    final ChatActivity activity;

    ChatSettingItemClickListener(ChatActivity activity) {
        super();
        this.activity = activity;
        return;
    }

    /**
     * The clicked row index selects the CacheSizeOptions entry handed to applyImageQuality.
     */
    public void onClick(int which) {
        ChatActivity.applyImageQuality(CacheSizeOptions.getInstance().getOption(which));
        return;
    }
}
