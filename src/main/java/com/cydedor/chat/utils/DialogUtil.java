/*
 * Builds custom-layout AlertDialogs for text input and yes/no confirmation, wiring the layout's ok
 * and cancel views to small listener objects. showTextInputDialog and showConfirmDialog only
 * create the dialog, so callers must call show() themselves. The GPRS helpers show the
 * confirmation only in satellite mode and otherwise run the action at once.
 */
package com.cydedor.chat.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cydedor.chat.R;
import com.cydedor.chat.base.Constants;

public final class DialogUtil {

    public interface OnTextResult {

        void onTextResult(String result);

    }

    public static Dialog showTextInputDialog(Context context, String title, final OnTextResult listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.edittext_dialog, null);
        TextView titleTv = (TextView) view.findViewById(R.id.title);
        final EditText editText = (EditText) view.findViewById(R.id.message);
        titleTv.setText(title);
        final AlertDialog dialog = builder.create();
        // Zero view spacing lets the inflated layout fill the dialog. The ok and cancel views are
        // looked up inside that layout, so it must define R.id.ok and R.id.cancel.
        dialog.setView(view, 0, 0, 0, 0);
        view.findViewById(R.id.ok).setOnClickListener(new TextResultClickListener(listener, editText, dialog));
        view.findViewById(R.id.cancel).setOnClickListener(new DialogCloseClickListener(dialog));
        return dialog;
    }

    public static Dialog showConfirmDialog(Context context, String title, String message, DialogInterface.OnClickListener listener){
        return buildConfirmDialog(context, title, message, listener, null);
    }

    private static Dialog buildConfirmDialog(Context context, String title, String message, DialogInterface.OnClickListener listener, DialogInterface.OnCancelListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.confirm_dialog, null);
        TextView titleTv = (TextView) view.findViewById(R.id.title);
        TextView messageTv = (TextView) view.findViewById(R.id.message);
        titleTv.setText(title);
        messageTv.setText(message);
        AlertDialog dialog = builder.create();
        dialog.setView(view, 0, 0, 0, 0);
        view.findViewById(R.id.ok).setOnClickListener(new DialogClickListener(listener, dialog));
        view.findViewById(R.id.cancel).setOnClickListener(new DialogDismissClickListener(dialog));
        // cancelListener may be null, as it is when showConfirmDialog calls here. It is wrapped
        // rather than set directly.
        dialog.setOnCancelListener(new CancelListenerWrapper(cancelListener));
        return dialog;
    }

    public static void confirmGprsData(Context context, DialogInterface.OnClickListener listener) {
        // Outside satellite mode the listener runs at once with a null dialog and which 0, so it
        // must not use its DialogInterface argument.
        if (Constants.isSatellite()) showConfirmDialog(context, context.getString(R.string.prompt), context.getString(R.string.generate_gprs_data), listener).show();
        else listener.onClick(null, 0);
    }

    public static void confirmGprsDataWithCancel(Context context, DialogInterface.OnClickListener listener, DialogInterface.OnCancelListener cancelListener) {
        // The cancel listener is only used in satellite mode; on the direct path only listener
        // runs.
        if (Constants.isSatellite()) buildConfirmDialog(context, context.getString(R.string.prompt), context.getString(R.string.generate_gprs_data), listener, cancelListener).show();
        else listener.onClick(null, 0);
    }

}
