/*
 * Registers an in-test ContentProvider under the com.android.contacts authority, so
 * PhoneUsersActivity reads a fixed address book. The test then checks three things: only people
 * with numbers are listed, the search box filters by number, and tapping a result opens
 * AddFriendsPreActivity carrying a phone number.
 */
package com.cydedor.chat.contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.ListView;

import com.cydedor.chat.R;
import com.cydedor.chat.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneUsersTest {

    /** The device address book: three people, one without a number. */
    public static class AddressBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Every query is answered from fixed rows. A path starting with /data/phones returns the
         * numbers for the contact named in the selection, and any other path returns the people
         * table.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Phone lookups match the exact selection string, so any other selection gets an empty
            // cursor.
            if (uri.getPath().startsWith("/data/phones")) {
                MatrixCursor phones = new MatrixCursor(new String[]{"data1"});
                if (selection.equals("contact_id=1")) phones.addRow(new Object[]{"+8613900000001"});
                // Amy (id 2) has two numbers, so a search can match her second one.
                if (selection.equals("contact_id=2")) {
                    phones.addRow(new Object[]{"+8613900000002"});
                    phones.addRow(new Object[]{"+8613900000003"});
                }
                return phones;
            }
            // Every column value is a string, including _id and has_phone_number.
            MatrixCursor people = new MatrixCursor(new String[]{"_id", "display_name", "has_phone_number"});
            people.addRow(new Object[]{"1", "Zed", "1"});
            people.addRow(new Object[]{"2", "Amy", "1"});
            people.addRow(new Object[]{"3", "Nobody", "0"});
            return people;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void theAddressBookListsPeopleWithNumbersSearchesThemAndATapSearchesTheNumber() throws Exception {
        Robolectric.setupContentProvider(AddressBook.class, "com.android.contacts");
        PhoneUsersActivity activity = Robolectric.buildActivity(PhoneUsersActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listview);
        // Two rows are expected, Zed and Amy; Nobody is left out because has_phone_number is 0.
        // Loading is asynchronous, hence the wait.
        StandIn.await(() -> list.getAdapter().getCount() == 2);

        // "0003" matches only Amy's second number, yet the tap hands over her first number,
        // +8613900000002, as key_data.
        activity.mSearchEdit.setText("0003");
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddFriendsPreActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("+8613900000002", search.getStringExtra("key_data"));
    }
}
