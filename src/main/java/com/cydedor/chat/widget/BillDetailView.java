/*
 * Bill summary block that inflates its layout, binds seven text fields through ButterKnife and
 * fills them from one BillHistoryData. Every amount is shown through the format_yuan string.
 */
package com.cydedor.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cydedor.chat.R;
import com.cydedor.chat.setting.balance.BillHistoryData;
import com.cydedor.chat.utils.AppContext;

public class BillDetailView extends LinearLayout {
    @Bind(R.id.tv_history_image)
    TextView mTextViewImg;
    @Bind(R.id.tv_history_call)
    TextView mTextViewCall;
    @Bind(R.id.tv_history_text)
    TextView mTextViewText;
    @Bind(R.id.tv_history_audio)
    TextView mTextViewAudio;
    @Bind(R.id.tv_history_packageMoney)
    TextView mPackageMoney;
    @Bind(R.id.tv_history_rent)
    TextView mTextViewRent;
    @Bind(R.id.tv_history_unPackageMoney)
    TextView mUnPackageMoney;

    private double totalMoney;

    public BillDetailView(Context context) {
        this(context, null);
    }

    public BillDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BillDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View inflate = LayoutInflater.from(context).inflate(R.layout.bill_detail_view, this);
        // With a root given, inflate returns this view, so ButterKnife binds this object's fields
        // against its own children. bindData relies on that having happened.
        ButterKnife.bind(inflate);
    }

    public final void bindData(BillHistoryData data) {
        // Sum of the four per-type charges, e.g. audio 1.5 + call 2 + text 0.3 + image 0.2 = 4.0.
        // Rent is not included, and the sum is what mUnPackageMoney shows.
        this.totalMoney = data.audioMoney + data.callMoney + data.textMoney + data.imgMoney;

        // Both the package field and the rent field display data.rent; the remaining fields show
        // the computed total and each single charge.
        mPackageMoney.setText(AppContext.getFormattedString(R.string.format_yuan, data.rent));
        mTextViewRent.setText(AppContext.getFormattedString(R.string.format_yuan, data.rent));
        mUnPackageMoney.setText(AppContext.getFormattedString(R.string.format_yuan, this.totalMoney));

        mTextViewImg.setText(AppContext.getFormattedString(R.string.format_yuan, data.imgMoney));
        mTextViewText.setText(AppContext.getFormattedString(R.string.format_yuan, data.textMoney));
        mTextViewAudio.setText(AppContext.getFormattedString(R.string.format_yuan, data.audioMoney));
        mTextViewCall.setText(AppContext.getFormattedString(R.string.format_yuan, data.callMoney));
    }
}
