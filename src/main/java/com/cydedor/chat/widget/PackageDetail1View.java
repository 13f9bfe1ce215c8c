/*
 * A panel of fee and allowance texts. The constructor inflates package_detail1_view into this view
 * and binds the nine public TextViews, which callers then fill in directly.
 */
package com.cydedor.chat.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cydedor.chat.R;

public class PackageDetail1View extends LinearLayout {


    @Bind(R.id.packageFeeTxt)
    public TextView mPackageFeeTxt;
    @Bind(R.id.smsInfoTxt)
    public TextView mSmsInfoTxt;
    @Bind(R.id.picInfoTxt)
    public TextView mPicInfoTxt;
    @Bind(R.id.audioInfoTxt)
    public TextView mAudioInfoTxt;
    @Bind(R.id.smsStandardTxt)
    public TextView mSmsStandardTxt;
    @Bind(R.id.picStandardTxt)
    public TextView mPicStandardTxt;
    @Bind(R.id.audioStandardTxt)
    public TextView mAudioStandardTxt;
    @Bind(R.id.satFreeMinTxt)
    public TextView mSatFreeMinTxt;
    @Bind(R.id.satFeeTxt)
    public TextView mSatFeeTxt;

    public PackageDetail1View(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.package_detail1_view, this);
        // Binding must come after the inflate because the ids are looked up among the children
        // just added. Before this line every field is null.
        ButterKnife.bind(this);
    }
}
