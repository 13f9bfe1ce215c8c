/*
 * Confirm handler for the contact picker. It returns the ids of the selected users to the calling
 * screen under "key_selected_users" with RESULT_OK, then closes the activity.
 */
package com.cydedor.chat.contact;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class ChooseContactsConfirmListener implements View.OnClickListener {
  final ChooseContactsActivity activity;

  ChooseContactsConfirmListener(ChooseContactsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    Intent resultData = new Intent();
    resultData.putIntegerArrayListExtra("key_selected_users", ChooseContactsActivity.selectedUserIdsOf(activity));
    activity.setResult(Activity.RESULT_OK, resultData);
    activity.finish();
  }
}
