/*
 * Receives the user-package load result for MyPackageActivity. Both paths hide the progress
 * indicator; a failure shows a toast, and a response hands its data to the static showUserPackage.
 * Nothing is done once the activity is finishing, so a closing screen is not updated.
 */
package com.cydedor.chat.setting;

import com.cydedor.chat.R;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.setting.mypackage.data.UserPackageData;

final class MyPackageLoadCallBack implements HttpCallBack<UserPackageData> {

  final MyPackageActivity activity;

  MyPackageLoadCallBack(MyPackageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onFailure(Throwable e) {
    if(activity.isFinishing()){
      return;
    }
    activity.hideProgress();
    activity.showToast(activity.getString(R.string.failed));
  }

  @Override
  public final void onResponse(BaseResult<UserPackageData> baseResult) {
    if(activity.isFinishing()){
      return;
    }
    activity.hideProgress();

    UserPackageData userPackageData = baseResult.data;
    MyPackageActivity.showUserPackage(activity, userPackageData);
  }

}
