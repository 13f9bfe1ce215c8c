/*
 * Any button reaching this listener in the second dialog calls dissolveGroup on the activity held
 * by the parent listener.
 */
package com.cydedor.chat.group;

import android.content.DialogInterface;

final class QuitGroupConfirmListener implements DialogInterface.OnClickListener {
    final QuitGroupClickListener parent;

    QuitGroupConfirmListener(QuitGroupClickListener clickListener) {
        parent = clickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        parent.activity.dissolveGroup();
    }
}
