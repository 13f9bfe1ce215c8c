/*
 * Copies a user's package reply into fields of the PackageAlarmManager singleton. It runs whenever
 * the reply's data is non-null, without reading the result code, and stores the whole object plus
 * its packageType. Type 1 fills the text, image and audio totals and remainders, and type 2 fills
 * the money total and remainder. Other types set nothing more, and failures are ignored.
 */
package com.cydedor.chat.message.mqtt;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.setting.PackageProduct.data.PackageProduct1Data;
import com.cydedor.chat.setting.mypackage.PackageAlarmManager;
import com.cydedor.chat.setting.mypackage.data.PackageRest1Data;
import com.cydedor.chat.setting.mypackage.data.PackageRest2Data;
import com.cydedor.chat.setting.mypackage.data.UserPackageData;

final class UserPackageCallback implements HttpCallBack<UserPackageData> {
  final MessageManager manager;

  UserPackageCallback(MessageManager manager) {
    this.manager = manager;
  }

  @Override
  public final void onResponse(BaseResult<UserPackageData> result) {
    UserPackageData userPackage;
    if((userPackage = (UserPackageData)result.data) != null) {
      PackageAlarmManager alarmManager = PackageAlarmManager.getInstance();
      alarmManager.userPackage = userPackage;
      alarmManager.packageType = userPackage.packageType;
      // A type 1 reply is expected to carry packageProduct1Data, which is read without a null
      // check.
      if(alarmManager.packageType == 1) {
        PackageProduct1Data product = userPackage.packageProduct1Data;
        alarmManager.textTotal = product.text;
        alarmManager.imageTotal = product.img;
        alarmManager.audioTotal = product.audio;
        PackageRest1Data rest1;
        // When the remainder part is missing, the error is logged and the remaining counts keep
        // their earlier values.
        if((rest1 = userPackage.packageRest1Data) == null) {
          Logger.e("PackageAlarmManager", "返回的套餐余量=null type=" + alarmManager.packageType);
        } else {
          alarmManager.textRemaining = rest1.textRest;
          alarmManager.imageRemaining = rest1.imgRest;
          alarmManager.audioRemaining = rest1.audioRest;
        }
      } else if(alarmManager.packageType == 2) {
        alarmManager.moneyTotal = userPackage.packageProduct2Data.insideMoney;
        PackageRest2Data rest2;
        if((rest2 = userPackage.packageRest2Data) == null) {
          Logger.e("PackageAlarmManager", "返回的套餐余量=null type=" + alarmManager.packageType);
        } else {
          alarmManager.moneyRemaining = rest2.insideMoneyRest;
        }
      }

    }
  }

  @Override
  public final void onFailure(Throwable e) {
  }
}
