/*
 * Handles a choice in the per-contact list dialog; only choice 0 does anything, and it opens the
 * remark dialog for that contact.
 */
package com.cydedor.chat.contact;

import com.cydedor.chat.base.ListDialogFragment.OnItemClickListener;

/**
 * 联系人条目对应的列表对话框点击监听
 */
final class ContactItemClickListener implements OnItemClickListener {
    final ContactsFragment fragment;
    final int position;

    ContactItemClickListener(ContactsFragment contactsFragment, int i) {
        fragment = contactsFragment;
        position = i;
    }

    @Override
    public final void onClick(int j) {
        switch(j) {

        case 0:
            // Converts the list-view position to an adapter index: with one header view, list
            // position 3 becomes contact 2.
            ContactsFragment.showSetRemarkDialog(fragment, position - fragment.listView.getHeaderViewsCount());
            return;
        }
    }

}
