/*
 * On a long press in the gallery, shows a one-item list dialog. Its only row saves the pressed
 * image through SaveImageDialogListener, which uses the same position.
 */
package com.cydedor.chat.message;

import com.cydedor.chat.R;
import com.cydedor.chat.base.ListDialogFragment;
import com.cydedor.chat.utils.ListUtils;
import com.cydedor.chat.widget.GalleryFragment;

import java.util.ArrayList;
import java.util.List;

final class SaveImageLongClickListener implements GalleryFragment.OnLongClickListener {
    final ShowBigImageActivity activity;

    SaveImageLongClickListener(ShowBigImageActivity activity) {
        super();
        this.activity = activity;
        return;
    }

    public void onLongClick(Object item) {
        // The item must be an Integer position; any other type throws ClassCastException.
        int position = ((Integer) item).intValue();
        // Rejects positions at or past the end of the list, and shows no dialog when there are no
        // URLs.
        if (!ListUtils.isNullOrEmpty(this.activity.imageUrls) && this.activity.imageUrls.size() > position) {
            List<String> options = new ArrayList<>();
            options.add(this.activity.getString(R.string.save_to_phone));
            ListDialogFragment.newInstance(options, new SaveImageDialogListener(this.activity, position)).show(this.activity.getSupportFragmentManager(), "ListDialogFragment");
        }
        return;
    }
}
