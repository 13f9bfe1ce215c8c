/*
 * Opens ChangePackageActivity for a result when the action is clicked, passing the activity's
 * userPackage as read at click time under the "key_data" extra; the reply returns to this activity
 * with request code 0.
 */
package com.cydedor.chat.setting;

import android.app.Activity;
import android.content.Intent;

import com.cydedor.chat.base.Action;
import com.cydedor.chat.setting.mypackage.data.UserPackageData;

final class MyPackageActionListener implements Action.OnActionClickListener {

  final MyPackageActivity activity;

  MyPackageActionListener(MyPackageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onActionClicked(Action action) {
    Activity context = activity;
    UserPackageData userPackage = activity.userPackage;
    Intent intent = new Intent(context, ChangePackageActivity.class);
    intent.putExtra("key_data", userPackage);
    context.startActivityForResult(intent, 0);
  }

}
