/*
 * Wraps a dialog cancel listener that may be null, so cancel events can be passed on without a
 * null check at each call site.
 */
package com.cydedor.chat.utils;

import android.content.DialogInterface;

final class CancelListenerWrapper implements DialogInterface.OnCancelListener {
    final DialogInterface.OnCancelListener listener;


    CancelListenerWrapper(DialogInterface.OnCancelListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // A null listener turns every cancel event into a no-op.
        if (listener != null) {
            listener.onCancel(dialogInterface);
        }
    }
}
