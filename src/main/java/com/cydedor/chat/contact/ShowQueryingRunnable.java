/*
 * Shows the data-querying progress message on PhoneUsersActivity, passing false as showProgress's
 * second argument; ContactsProgressListener posts it to the UI thread once the contact count is
 * known.
 */
package com.cydedor.chat.contact;

import com.cydedor.chat.R;

final class ShowQueryingRunnable implements Runnable {
  final ContactsProgressListener progressListener;

  ShowQueryingRunnable(ContactsProgressListener progressListener) {
    this.progressListener = progressListener;
  }

  @Override
  public void run() {
    progressListener.loadTask.activity.showProgress(progressListener.loadTask.activity.getString(R.string.data_querying), false);
  }
}
