/*
 * Handles the save dialog for one image. Only row 0 acts: it saves the URL at the stored position
 * of the activity's imageUrls to the gallery.
 */
package com.cydedor.chat.message;

import com.cydedor.chat.base.ListDialogFragment;

final class SaveImageDialogListener implements ListDialogFragment.OnItemClickListener {
    final ShowBigImageActivity activity;
    final int position;

    SaveImageDialogListener(ShowBigImageActivity activity, int position) {
        super();
        this.activity = activity;
        this.position = position;
        return;
    }

    public void onClick(int which) {
        if (which == 0) {
            ShowBigImageActivity.saveImageToGallery(this.activity, ((String) this.activity.imageUrls.get(this.position)));
        }
        return;
    }
}
