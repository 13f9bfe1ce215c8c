/*
 * Shows the current account's avatar and names together with its package: name, rent, the
 * allowance left in each category, and a pending new package when one is flagged. onCreate fills
 * the header from AccountManager's cached user info and shows a placeholder package.
 * requestCurrentPackage then asks MyPackageManager for the package while a progress indicator
 * shows. showUserPackage turns a UserPackageData into views, choosing a usage widget by package
 * type, and a RESULT_OK return for request code 0 repeats the request.
 */
package com.cydedor.chat.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.base.ActionBarActivity;
import com.cydedor.chat.setting.PackageProduct.data.PackageProduct1Data;
import com.cydedor.chat.setting.PackageProduct.data.PackageProduct2Data;
import com.cydedor.chat.setting.mypackage.MyPackageManager;
import com.cydedor.chat.setting.mypackage.data.PackageRest1Data;
import com.cydedor.chat.setting.mypackage.data.PackageRest2Data;
import com.cydedor.chat.setting.mypackage.data.UserPackageData;
import com.cydedor.chat.utils.AvatarLoader;
import com.cydedor.chat.widget.AvatarImageView;
import com.cydedor.chat.widget.PackageUsage1View;
import com.cydedor.chat.widget.PackageUsage2View;
import com.cydedor.chat.widget.ProgressView;

import java.text.SimpleDateFormat;

public class MyPackageActivity extends ActionBarActivity {

    @Bind(R.id.myUserInfoAvatar) AvatarImageView mImageView;

    @Bind(R.id.myNickName) TextView mNickName;

    @Bind(R.id.myUserName) TextView mUserName;

    @Bind(R.id.curPackageTxt) TextView mCurPackage;

    @Bind(R.id.curFeeTxt) TextView mCurFee;

    @Bind(R.id.myPackageLayout) LinearLayout myPackageLayout;

    @Bind(R.id.newPckTxt) TextView mNewPckTxt;

    @Bind(R.id.newPckValidTimeTxt) TextView mNewPckValidTimeTxt;

    @Bind(R.id.newPckLayout) LinearLayout mNewPckLayout;

    /**
     * Last package handed to showUserPackage, null included; it is stored before any view work.
     */
    UserPackageData userPackage;

    /**
     * Created anew for each type-1 package shown; usage2View is the type-2 counterpart.
     */
    PackageUsage1View usage1View;

    PackageUsage2View usage2View;

    private void showCurrentPackage(String packageName, double cost) {
        // The format strings receive the name and the cost as a double, so the int 0 passed from
        // onCreate is widened to 0.0.
        mCurPackage.setText(String.format(getString(R.string.cur_package), packageName));
        mCurFee.setText(String.format(getString(R.string.cur_fee), cost));
    }

    // Fills in the usage views and the pending new package for the loaded package.
    static void showUserPackage(MyPackageActivity activity, UserPackageData userPackage) {
        // The package is stored before the null check, so a null load also replaces the previous
        // package.
        activity.userPackage = userPackage;
        if (userPackage == null) {
            // With no package only the name and a 0.0 cost change; the usage views and the
            // new-package row are left as they were.
            activity.showCurrentPackage(activity.getString(R.string.package_type_null), 0.0);
            return;
        }
        int packageType = userPackage.packageType;
        if (packageType == 1) {
            activity.usage1View = new PackageUsage1View(activity);
            // Old children are removed so that each load shows a single usage view instead of
            // stacking them.
            activity.myPackageLayout.removeAllViews();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            activity.myPackageLayout.addView(activity.usage1View, params);
        } else if (packageType == 2) {
            activity.usage2View = new PackageUsage2View(activity);
            activity.myPackageLayout.removeAllViews();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            activity.myPackageLayout.addView(activity.usage2View, params);
        }

        // Types other than 1 and 2 get no usage view and fall through to the placeholder name in
        // the last branch.
        if (packageType == 1) {
            PackageProduct1Data product = userPackage.packageProduct1Data;
            activity.showCurrentPackage(product.name, product.rent);
            PackageUsage1View usageView = activity.usage1View;
            PackageRest1Data rest = userPackage.packageRest1Data;
            // A missing rest object is replaced by a default PackageRest1Data, so each remaining
            // count then comes from that object's defaults.
            if (rest == null) {
                rest = new PackageRest1Data();
            }

            int smsRest = rest != null ? rest.textRest : 0;
            // Negative remainders are shown as 0; for example, textRest -3 against product.text
            // 100 draws a bar at 0 of 100.
            if (smsRest < 0) {
                smsRest = 0;
            }
            usageView.mSmsProgressBar.update(smsRest, product.text,
                    String.format(usageView.getContext().getString(R.string.format_rest), smsRest),
                    String.format(usageView.getContext().getString(R.string.format_total_text), product.text));

            int picRest = rest != null ? rest.imgRest : 0;
            if (picRest < 0) {
                picRest = 0;
            }
            usageView.mPicProgressBar.update(picRest, product.img,
                    String.format(usageView.getContext().getString(R.string.format_rest), picRest),
                    String.format(usageView.getContext().getString(R.string.format_total_pics), product.img));

            int audioRest = rest != null ? rest.audioRest : 0;
            if (audioRest < 0) {
                audioRest = 0;
            }
            usageView.mAudioProgressBar.update(audioRest, product.audio,
                    String.format(usageView.getContext().getString(R.string.format_rest), audioRest),
                    String.format(usageView.getContext().getString(R.string.format_total_seconds), product.audio));

            int phoneRest = rest != null ? rest.callRest : 0;
            if (phoneRest < 0) {
                phoneRest = 0;
            }
            usageView.mPhoneProgressBar.update(phoneRest, product.call,
                    String.format(usageView.getContext().getString(R.string.format_rest), phoneRest),
                    String.format(usageView.getContext().getString(R.string.format_total_minute), product.call));
        } else if (packageType == 2) {
            PackageProduct2Data product = userPackage.packageProduct2Data;
            activity.showCurrentPackage(product.name, product.rent);
            PackageUsage2View usageView = activity.usage2View;
            PackageRest2Data rest = userPackage.packageRest2Data;

            // For type 2 a missing rest object yields 0.0 for every remainder instead of a default
            // instance.
            float inPackageRest = rest != null ? rest.insideMoneyRest : 0.0F;
            if (inPackageRest < 0.0F) {
                inPackageRest = 0.0F;
            }
            // The bar takes whole numbers, so the cast truncates: 12.7 left of 30.0 draws 12 of
            // 30. The label is formatted from the float itself.
            usageView.mInPckProgressBar.update((int) inPackageRest, (int) product.insideMoney,
                    String.format(usageView.getContext().getString(R.string.in_pck_rest_format), inPackageRest),
                    String.format(usageView.getContext().getString(R.string.in_pck_total_format), product.insideMoney));

            float outPackageRest = rest != null ? rest.outsideMoneyRest : 0.0F;
            if (outPackageRest < 0.0F) {
                outPackageRest = 0.0F;
            }
            // The outside allowance is what the rent leaves after the inside money; for example,
            // rent 50.0 with insideMoney 30.0 gives a total of 20.0.
            float outPackageTotal = product.rent - product.insideMoney;
            usageView.mOutPckProgressBar.update((int) outPackageRest, (int) outPackageTotal,
                    String.format(usageView.getContext().getString(R.string.out_pck_rest_format), outPackageRest),
                    String.format(usageView.getContext().getString(R.string.out_pck_total_format), outPackageTotal));

            float phoneRest = rest != null ? rest.callRest : 0.0F;
            if (phoneRest < 0.0F) {
                phoneRest = 0.0F;
            }
            ProgressView phoneProgressBar = usageView.mPhoneProgressBar;
            // The float remainder is truncated to whole minutes, and both the bar and its label
            // use that truncated value.
            int phoneRestMinutes = (int) phoneRest;
            phoneProgressBar.update(phoneRestMinutes, product.call,
                    String.format(usageView.getContext().getString(R.string.format_rest), phoneRestMinutes),
                    String.format(usageView.getContext().getString(R.string.format_total_minute), product.call));
        } else {
            activity.showCurrentPackage(activity.getString(R.string.package_type_null), 0.0);
        }

        // Only an active new-package flag fills and shows this row; otherwise its visibility is
        // left untouched.
        if (userPackage.newPackageFlag == UserPackageData.packageStatusActive) {
            String newPackageText = activity.getString(R.string.new_pck) + " " + userPackage.newPackageName;
            String validTimeText = activity.getString(R.string.valide_date) + " "
                    + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(userPackage.expireTime * 1000L);
            activity.mNewPckLayout.setVisibility(View.VISIBLE);
            activity.mNewPckTxt.setText(newPackageText);
            activity.mNewPckValidTimeTxt.setText(validTimeText);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view fields are read right after this call, so they must be bound by the time
        // setContentView returns.
        setContentView(R.layout.my_package_activity);

        // The action bar's text button gets a listener that holds this activity.
        actionBar.addTextActionFromRes(R.string.change_my_package).listener = new MyPackageActionListener(this);
        UserInfoData userInfoData = AccountManager.getInstance().currentUserInfo;
        AvatarLoader.loadUserAvatar(this, userInfoData, mImageView);
        mNickName.setText(userInfoData.nickName);
        mUserName.setText(userInfoData.userName);
        // Placeholder name and zero cost stay on screen until a package is shown.
        showCurrentPackage("-", 0);

        setTitle(R.string.my_package);
        requestCurrentPackage();
    }

    private void requestCurrentPackage() {
        // The progress indicator is shown before the request so it covers the whole load. The
        // result goes to a MyPackageLoadCallBack holding this activity.
        showProgress(getString(R.string.request_current_package), true);
        int currentAccountId = AccountManager.getInstance().currentAccountId;
        MyPackageManager myPackageManager = MyPackageManager.getInstance();
        myPackageManager.getUserPackage(currentAccountId, true, new MyPackageLoadCallBack(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, and among OK results only request code 0
        // reloads the package.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 0:
                requestCurrentPackage();
                break;
        }
    }
}
