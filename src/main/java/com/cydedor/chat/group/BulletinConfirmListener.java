package com.cydedor.chat.group;

import android.content.DialogInterface;

final class BulletinConfirmListener implements DialogInterface.OnClickListener {
    final BulletinInputListener parent;
    final String bulletin;

    BulletinConfirmListener(BulletinInputListener inputListener, String text) {
        parent = inputListener;
        bulletin = text;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any button that reaches this listener starts the nickname change with the entered text.
        parent.activity.modifyGroupNickName(bulletin);
    }
}
