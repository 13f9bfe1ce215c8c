/*
 * Two-button segmented switch. The selected side gets the pressed corner drawable with white text,
 * and the other side gets the normal drawable with main-colour text. It starts with the left side
 * selected. onClick switches sides according to the clicked view's id and records the choice in
 * leftSelected.
 */
package com.cydedor.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydedor.chat.R;

public class Corner2Btn extends LinearLayout {
    @Bind(R.id.leftBtn)
    Button mLeftBtn;
    @Bind(R.id.rightBtn)
    Button mRightBtn;
    private boolean leftSelected = false;

    public Corner2Btn(Context context, AttributeSet attrs) {
        super(context, attrs);

        View inflate = LayoutInflater.from(context).inflate(R.layout.corner_2_btn, this);
        ButterKnife.bind(inflate);

        // Must come after the ButterKnife bind above, since selectLeft touches both buttons.
        selectLeft();
    }

    private void selectLeft() {
        mLeftBtn.setBackgroundResource(R.drawable.btn_left_corner_pressed);
        mLeftBtn.setTextColor(getResources().getColor(R.color.White));
        mRightBtn.setBackgroundResource(R.drawable.btn_right_corner_normal);
        mRightBtn.setTextColor(getResources().getColor(R.color.main_color));

        leftSelected = true;
    }

    @OnClick({2131230965, 2131231158})
    public void onClick(View view) {
        int id = view.getId();
        // Ids other than the two buttons are ignored. The right button gets the mirror image of
        // selectLeft's styling.
        if (id != R.id.leftBtn) {
            if (id != R.id.rightBtn) {
                return;
            }

            mLeftBtn.setBackgroundResource(R.drawable.btn_left_corner_normal);
            mLeftBtn.setTextColor(getResources().getColor(R.color.main_color));
            mRightBtn.setBackgroundResource(R.drawable.btn_right_corner_pressed);
            mRightBtn.setTextColor(getResources().getColor(R.color.White));

            leftSelected = false;
            return;
        }
        selectLeft();
    }
}
