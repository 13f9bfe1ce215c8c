package com.cydedor.chat.contact;

import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;

/**
 * Ends the pull refresh and reports how the contact check ended as a short toast.
 */
final class ContactRequestCallback implements HttpCallBack {
    final ContactsFragment fragment;

    ContactRequestCallback(ContactsFragment contactsFragment) {
        fragment = contactsFragment;
    }

    @Override
    public final void onFailure(Throwable t) {
        // Once the fragment is detached, no tip is shown.
        if (fragment.isDetached())
            return;

        // View.post queues the tip on the UI thread, whatever thread delivers this callback.
        fragment.pullListView.post(new FailedToastRunnable(this));
    }

    @Override
    public final void onResponse(BaseResult baseResult) {
        if (fragment.isDetached())
            return;

        fragment.pullListView.post(new SucceedToastRunnable(this));
    }

}
