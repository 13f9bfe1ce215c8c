/*
 * Frame for the app's dialogs: a window with no title and a transparent background, OK and cancel
 * buttons, and a container into which each subclass adds the view from createContentView. Button
 * clicks go to DialogPositiveClickListener and DialogNegativeClickListener built with this
 * fragment. If okText is set before the view is created, it replaces the OK label.
 */
package com.cydedor.chat.base;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cydedor.chat.R;

public abstract class BaseDlgFragment extends DialogFragment {
	LinearLayout container;
    protected TextView okButton;
    protected TextView cancelButton;
    protected String okText;
    View.OnClickListener okListener;
    View.OnClickListener cancelListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the dialog gets its content view, since window features cannot be
        // requested afterward.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); 
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        View view = inflater.inflate(R.layout.base_dlg_fragment, null);      
        this.container = (LinearLayout) view.findViewById(R.id.containerLayoutId);
        okButton = (TextView) view.findViewById(R.id.okBtnId);
        cancelButton = (TextView) view.findViewById(R.id.cancelBtnId);
        if (okText != null) okButton.setText(okText);
        okButton.setOnClickListener(new DialogPositiveClickListener(this));
        cancelButton.setOnClickListener(new DialogNegativeClickListener(this));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // createContentView runs after the buttons exist, so subclasses may use okButton and
        // cancelButton in it.
        container.addView(createContentView());
        ButterKnife.bind(this, view);
    }

    public abstract View createContentView();
}
