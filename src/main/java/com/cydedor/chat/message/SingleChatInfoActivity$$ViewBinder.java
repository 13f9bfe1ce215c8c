/*
 * Wires three rows of the single-chat info screen to their handlers: search records, chat files
 * and clear records each get a listener built with this binder and the activity.
 */
package com.cydedor.chat.message;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class SingleChatInfoActivity$$ViewBinder<T extends com.cydedor.chat.message.SingleChatInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is not in the layout, and the text names the handler
        // in that error.
        view = finder.findRequiredView(source, R.id.searchChatRecordsLayoutId, "method 'onSearchChatRecordsClick'");
        view.setOnClickListener(new SingleChatSearchClickListener(this, target));
        view = finder.findRequiredView(source, R.id.chatFileLayoutId, "method 'onChatFileClick'");
        view.setOnClickListener(new SingleChatFileClickListener(this, target));
        view = finder.findRequiredView(source, R.id.clearChatRecordsLayoutId, "method 'onClearChatRecordsClick'");
        view.setOnClickListener(new SingleChatClearClickListener(this, target));
    }

    @Override public void unbind(T target) {
    }
}
