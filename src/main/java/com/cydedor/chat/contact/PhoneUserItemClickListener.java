/*
 * Forwards a click on a row of the phone users list to PhoneUsersActivity.onClickListItem with the
 * row position; the row id and clicked view are ignored.
 */
package com.cydedor.chat.contact;

import android.view.View;
import android.widget.AdapterView;

final class PhoneUserItemClickListener implements AdapterView.OnItemClickListener {
  final PhoneUsersActivity$$ViewBinder binder;
  final PhoneUsersActivity activity;

  PhoneUserItemClickListener(PhoneUsersActivity$$ViewBinder binder, PhoneUsersActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    activity.onClickListItem(i);
  }
}
