/*
 * A fee and allowance panel like the first detail view, with one extra text for the in-package
 * free amount. The constructor inflates package_detail2_view into this view and binds the ten
 * public TextViews for callers to set.
 */
package com.cydedor.chat.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cydedor.chat.R;

public class PackageDetail2View extends LinearLayout {
    @Bind(R.id.packageFeeTxt)
    public TextView mPackageFeeTxt;
    /**
     * Bound by id inPackageFreeTxt, so the layout must contain that id.
     */
    @Bind(R.id.inPackageFreeTxt)
    public TextView mInPackageFreeTxt;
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

    public PackageDetail2View(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.package_detail2_view, this);
        // This must run after the inflate, since binding searches the children just added.
        ButterKnife.bind(this);
    }
}
