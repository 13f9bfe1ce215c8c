/*
 * Feeds the contacts load into PhoneUsersActivity: the count only triggers the querying progress
 * message on the UI thread, and each loaded contact is appended to the activity's contacts list on
 * the thread running the load task.
 */
package com.cydedor.chat.contact;

import com.cydedor.chat.utils.ContactInfo;
import com.cydedor.chat.utils.ContactsUtils.ProgressListener;

final class ContactsProgressListener implements ProgressListener {
  final ContactsLoadTask loadTask;

  ContactsProgressListener(ContactsLoadTask loadTask) {
    this.loadTask = loadTask;
  }

  @Override
  public void onCount(int count) {
    loadTask.activity.runOnUiThread(new ShowQueryingRunnable(this));
  }

  @Override
  public void onProgress(int progress, ContactInfo contactInfo) {
    loadTask.activity.contacts.add(contactInfo);
  }
}
