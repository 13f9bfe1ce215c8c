/*
 * A usage panel with three ProgressView bars. The constructor inflates package_usage_2_view, binds
 * the bars, and starts each one blank.
 */
package com.cydedor.chat.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cydedor.chat.R;

public class PackageUsage2View extends LinearLayout {

    @Bind(R.id.inPckProgressBar)
    public ProgressView mInPckProgressBar;
    @Bind(R.id.outPckProgressBar)
    public ProgressView mOutPckProgressBar;
    @Bind(R.id.phoneProgressBar)
    public ProgressView mPhoneProgressBar;

    public PackageUsage2View(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.package_usage_2_view, this);
        ButterKnife.bind(this);
        // Blank state: progress 0 of 0 with "-" labels, shown until real figures arrive.
        mInPckProgressBar.update(0, 0, "-", "-");
        mOutPckProgressBar.update(0, 0, "-", "-");
        mPhoneProgressBar.update(0, 0, "-", "-");
    }
}
