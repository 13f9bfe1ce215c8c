package com.cydedor.chat.message;

import com.cydedor.chat.base.ListDialogFragment;
import com.cydedor.chat.message.data.MessageData;

final class ChatFullOptionDialogListener implements ListDialogFragment.OnItemClickListener {
    final ChatActivity activity;
    final MessageData data;

    ChatFullOptionDialogListener(ChatActivity activity, MessageData data) {
        super();
        this.activity = activity;
        this.data = data;
        return;
    }

    /**
     * Rows 0 to 3 map in order to access$2900, 3400, 3800 and 4200; other indexes do nothing. Keep
     * this order matched to the dialog's item list.
     */
    public void onClick(int which) {
        switch (which) {
            case 0:
                ChatActivity.access$2900(this.activity, this.data);
                break;
            case 1:
                ChatActivity.access$3400(this.activity, this.data);
                break;
            case 2:
                ChatActivity.access$3800(this.activity, this.data);
                break;
            case 3:
                ChatActivity.access$4200(this.activity, this.data);
                break;
            default:
        }
    }
}
