/*
 * A single-choice list of payment options. renderOptions rebuilds one row per entry in payOptions
 * and checks the row whose id equals selectedId. A click on a row or on its checkbox stores that
 * option's id and rebuilds the whole list. payOptions must be set before renderOptions or any
 * click.
 */
package com.cydedor.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cydedor.chat.R;

import java.util.List;

public class PaySelectView extends LinearLayout implements View.OnClickListener {
    @Bind(R.id.rootView)
    LinearLayout mRootView;
    /**
     * Read by renderOptions; it must not be null when rendering.
     */
    public List<PayOption> payOptions;
    /**
     * Holds the id of the chosen option. It starts at 0, so an option with id 0 is checked until
     * the user picks another.
     */
    public int selectedId;

    public PaySelectView(Context context) {
        this(context, null);
    }

    public PaySelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaySelectView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        LayoutInflater.from(context).inflate(R.layout.pay_select_view, this);
        ButterKnife.bind(this);
    }


    /**
     * Removes all rows first, so repeated calls never leave duplicate rows. For example, with
     * options 1, 2, 3 and selectedId 2, three rows are built and only the second is checked.
     */
    public final void renderOptions() {
        mRootView.removeAllViews();
        for (PayOption option : payOptions) {
            // Passing a null parent leaves the row unattached; addView at the end of the loop
            // attaches it.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.pay_select_item, null);
            ImageView payImg = (ImageView) itemView.findViewById(R.id.payImg);
            TextView payTxt = (TextView) itemView.findViewById(R.id.payTxt);
            MyCheckBox payCheck = (MyCheckBox) itemView.findViewById(R.id.payCheck);
            itemView.setTag(option);
            itemView.setOnClickListener(this);
            payCheck.setDrawables(R.drawable.checkbox_on_new, R.drawable.checkbox_off_new);
            // The row and its checkbox carry the same option tag, so onClick gets the same result
            // whichever one is tapped.
            payCheck.setTag(option);
            payCheck.setOnClickListener(this);
            payImg.setImageResource(option.iconRes);
            payTxt.setText(option.label);
            payCheck.updateChecked(selectedId == option.id);
            mRootView.addView(itemView);
        }
    }

    @Override
    public void onClick(View v) {
        // Reads the option from the clicked view's tag, stores its id, and redraws every row so
        // exactly one row shows checked.
        PayOption option = (PayOption) v.getTag();
        selectedId = option.id;
        renderOptions();
    }
}
