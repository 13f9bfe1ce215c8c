/*
 * Click handler made by the chat activity's view binder that hands the clicked view to the
 * activity's content-edit handler; the debouncing base class drops clicks arriving in quick
 * succession.
 */
package com.cydedor.chat.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ContentEditClickListener extends DebouncingOnClickListener {
    final ChatActivity$$ViewBinder binder;
    final ChatActivity activity;

    ContentEditClickListener(ChatActivity$$ViewBinder binder, ChatActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onContentEditClick(view);
    }
}
