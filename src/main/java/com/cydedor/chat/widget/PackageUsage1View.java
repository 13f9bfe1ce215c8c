/*
 * A usage panel with four ProgressView bars. The constructor inflates package_usage_1_view into
 * this view, binds the bars, and gives each a blank state.
 */
package com.cydedor.chat.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cydedor.chat.R;

public class PackageUsage1View extends LinearLayout {

    @Bind(R.id.smsProgressBar)
    public ProgressView mSmsProgressBar;
    @Bind(R.id.picProgressBar)
    public ProgressView mPicProgressBar;
    @Bind(R.id.audioProgressBar)
    public ProgressView mAudioProgressBar;
    @Bind(R.id.phoneProgressBar)
    public ProgressView mPhoneProgressBar;

    public PackageUsage1View(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.package_usage_1_view, this);
        ButterKnife.bind(this);
        // Placeholder state with progress and max both 0 and "-" on each side, kept until a caller
        // supplies real usage.
        mSmsProgressBar.update(0, 0, "-", "-");
        mPicProgressBar.update(0, 0, "-", "-");
        mAudioProgressBar.update(0, 0, "-", "-");
        mPhoneProgressBar.update(0, 0, "-", "-");
    }
}
