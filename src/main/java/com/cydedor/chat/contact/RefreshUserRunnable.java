/*
 * Hides the progress message and reapplies the phone contact filter with a null argument.
 */
package com.cydedor.chat.contact;

final class RefreshUserRunnable implements Runnable {
  final PhoneUsersActivity activity;

  RefreshUserRunnable(PhoneUsersActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.hideProgress();
    activity.filterPhoneContacts(null);
  }
}
