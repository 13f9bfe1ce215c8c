/*
 * Reads the device contacts that have a phone number and reports them to a
 * ContactsProgressListener. It reports the row count first, then one ContactInfo per contact
 * holding every phone number stored for it. Each contact costs a second query on the phone table,
 * keyed by its id, and both cursors are closed after use. Nothing is returned; results reach
 * PhoneUsersActivity only through the listener.
 */
package com.cydedor.chat.contact;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.cydedor.chat.utils.ContactInfo;
import com.cydedor.chat.utils.ContactsUtils.ProgressListener;

final class ContactsLoadTask implements Runnable {
  final PhoneUsersActivity activity;

  ContactsLoadTask(PhoneUsersActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    Context context = activity;
    ProgressListener progressListener = new ContactsProgressListener(this);

      // The selection already limits rows to contacts flagged as having a phone number, so the
      // per-row check below normally passes.
      Cursor cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null,
              ContactsContract.Contacts.HAS_PHONE_NUMBER + "=1", null, null);

      int count = cursor.getCount();
      // Counts only contacts with a phone number, and is reported before the empty
      // check.
      progressListener.onCount(count);

      if (count == 0) {
        cursor.close();
        return;
      }

      // 取得contacts表的id和display_name字段的列索引
      int idFieldIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);
      int nameFieldIndex = cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME);
      int hasNumberFieldIndex = cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);


      //遍历联系人
      int progress = 0;
      // progress counts reported contacts from 1, so with 4 rows the listener sees onCount(4) and
      // then onProgress with 1, 2, 3 and 4.
      while (cursor.moveToNext())
      {
          ContactInfo contactInfo = new ContactInfo();

          // 获取每个联系人的id和display_name
          String id = cursor.getString(idFieldIndex);
          contactInfo.name = cursor.getString(nameFieldIndex);

          // 查看有无电话, 有些人存在通讯录却没有电话
          String has_number = cursor.getString(hasNumberFieldIndex);
          boolean numberResult = has_number.equalsIgnoreCase("1");

          if (numberResult)
          {

              // 根据id查找某人的电话, 可能会有多部电话
              Cursor phoneCursor = context.getContentResolver().query(
                      ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                      "contact_id=" + id, null, null);

              // 取得Phone表的data1字段列索引
              int numberFieldIndex = phoneCursor.getColumnIndex("data1");

              // Adds every number for the contact as stored and in query order; a contact with
              // three numbers yields a ContactInfo with three entries.
              while (phoneCursor.moveToNext())
              {
                  String dirtyPhoneNumber = phoneCursor.getString(numberFieldIndex);
                  contactInfo.numbers.add(dirtyPhoneNumber);
              }

              phoneCursor.close();

              //有电话的才计入总数
              progressListener.onProgress(++progress, contactInfo);
          }
      }
      cursor.close();

  }
}
