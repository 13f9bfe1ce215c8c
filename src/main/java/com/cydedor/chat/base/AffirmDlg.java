/*
 * Confirmation dialog that puts a message and an optional title into the BaseDlgFragment frame.
 * The newInstance factories set fields directly, and createContentView reads them when the base
 * class builds the view. The title and the cancel button's visibility are fixed at that point.
 */
package com.cydedor.chat.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cydedor.chat.R;

/**
 * 有标题
 */
public class AffirmDlg extends BaseDlgFragment {
    private String message = "";
    private String title = null;
    /**
     * Package-visible so BaseActivity can hide the cancel button; it takes effect only if set
     * before the view is created.
     */
    boolean showCancelButton = true;

    public static AffirmDlg newInstance(String message, View.OnClickListener positiveListener) {
        AffirmDlg f = new AffirmDlg();
        f.message = message;
        f.okListener = positiveListener;
        return f;
    }

    public static AffirmDlg newInstance(String message, String positiveTitle, View.OnClickListener positiveListener) {
        AffirmDlg f = new AffirmDlg();
        f.message = message;
        f.okText = positiveTitle;
        f.okListener = positiveListener;
        return f;
    }

    public static AffirmDlg newInstance(String title, String message, String positiveTitle, View.OnClickListener positiveListener) {
        AffirmDlg f = new AffirmDlg();
        f.title = title;
        f.message = message;
        f.okText = positiveTitle;
        f.okListener = positiveListener;
        return f;
    }

    @Override
    public final View createContentView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.affirm_dlg, null);
        TextView messageView = (TextView) view.findViewById(R.id.alertDlgMessageId);
        messageView.setText(message);

        TextView titleView = (TextView) view.findViewById(R.id.alertDlgTitleId);
        // A null or empty title hides the title view, as with the two factories that take no
        // title.
        if (org.apache.commons.lang.StringUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

        if (showCancelButton) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
        return view;
    }
}
