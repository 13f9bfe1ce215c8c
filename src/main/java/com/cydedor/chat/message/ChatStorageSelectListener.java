/*
 * Keeps the storage screen's controls in step with the adapter's selection. The delete button and
 * the release-size text follow whether anything is selected, and the select-all box is checked
 * when every item is selected.
 */
package com.cydedor.chat.message;

import android.view.View;
import com.cydedor.chat.message.adapter.ChatStorageAdapter;

final class ChatStorageSelectListener implements ChatStorageAdapter.OnSelectListener {
    final ChatStorageActivity activity;

    ChatStorageSelectListener(ChatStorageActivity chatStorageActivity) {
        this.activity = chatStorageActivity;
    }

    /**
     * i is the total item count and selectedCount the selected count.
     */
    @Override
    public final void onSelected(int i, int selectedCount) {
        if (selectedCount > 0) {
            this.activity.mDeleteBtn.setEnabled(true);
            this.activity.mReleaseSizeTxt.setVisibility(View.VISIBLE);
            ChatStorageActivity.updateReleaseSize(this.activity);
        } else {
            this.activity.mDeleteBtn.setEnabled(false);
            this.activity.mReleaseSizeTxt.setVisibility(View.INVISIBLE);
        }
        // Equal counts check the box, e.g. 4 of 4. With 0 items and 0 selected the counts are
        // equal, so it is checked too.
        this.activity.mSelectAllCheckBox.setChecked(i == selectedCount);
    }
}
