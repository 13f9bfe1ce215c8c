package com.cydedor.chat.base;

import android.view.View;
import android.widget.AdapterView;

/**
 * List dialog item click listener.
 */
final class ListDialogItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * The list dialog window this listener will be attached to.
     */
    final ListDialogFragment fragment;

    /**
     * Constructor.
     *
     * @param fragment The list dialog window this listener will be attached to.
     */
    ListDialogItemClickListener(ListDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.itemClickListener != null) {
            fragment.itemClickListener.onClick(position);
        }
        fragment.dismiss();
    }
}
