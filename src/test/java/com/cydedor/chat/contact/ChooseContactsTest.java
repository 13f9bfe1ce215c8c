/*
 * Drives ChooseContactsActivity under Robolectric with friends saved straight into ContactManager.
 * The multi-select test checks three things: the filter extra excludes an id, repeated taps on a
 * row toggle it, and OK returns the chosen ids as the result. The forward test checks that only
 * one contact is kept and that a confirmation dialog comes before the result. Each test logs in
 * through Session first, which also initializes the app's database service, and only then saves
 * friends and opens the screen. The helpers build the launch Intent from extras alone and click
 * rows by contact index.
 */
package com.cydedor.chat.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.ListView;
import android.widget.TextView;

import com.cydedor.chat.R;
import com.cydedor.chat.contact.data.FriendData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ChooseContactsTest {

    /**
     * Saves the friend into ContactManager before the activity opens, so the list built at launch
     * already includes it; returns the same object it saved.
     */
    private static FriendData friend(int id, String name) {
        FriendData f = new FriendData();
        f.userId = id;
        f.nickName = name;
        ContactManager.getInstance().saveFriend(f);
        return f;
    }

    /**
     * setClass is applied to the caller's Intent, so tests only supply extras; setup() runs the
     * lifecycle through resume, so rows can be tapped as soon as this returns.
     */
    private static ChooseContactsActivity open(Intent intent) {
        return Robolectric.buildActivity(ChooseContactsActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), ChooseContactsActivity.class)).setup().get();
    }

    /**
     * row counts contacts only; getHeaderViewsCount() is added because performItemClick positions
     * include the ListView's header rows. The list is the android.R.id.list view inside
     * R.id.listview.
     */
    private static void tap(ChooseContactsActivity activity, int row) {
        ListView list = (ListView) activity.findViewById(R.id.listview).findViewById(android.R.id.list);
        list.performItemClick(null, list.getHeaderViewsCount() + row, 0);
    }

    @Test
    public void multiSelectSkipsTheFilteredIdsAndReturnsTheChosen() throws Exception {
        Session.login(Session.account("Me"));
        friend(901, "Ada");
        friend(902, "Ben");
        friend(903, "Cal");
        ChooseContactsActivity activity = open(new Intent()
                .putIntegerArrayListExtra("key_filter_users", new ArrayList<>(Arrays.asList(902)))
                .putExtra("key_multi_select", true).putExtra("key_choose_title", "Add members"));
        assertEquals("Add members", ((TextView) activity.findViewById(R.id.titleTextView)).getText().toString());

        // The assertion below expects 901 and 903. Three taps on row 2 leave that row selected
        // (on, off, on), while the tap on row 1 must add nothing to the result.
        tap(activity, 0);
        tap(activity, 1);
        tap(activity, 2);
        tap(activity, 2);
        tap(activity, 2);
        AddFriendTest.clickAction(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<Integer> chosen = shadowOf(activity).getResultIntent().getIntegerArrayListExtra("key_selected_users");
        // The returned list is copied into a TreeSet, so the check ignores both the order and any
        // duplicates in what the activity hands back.
        assertEquals(new ArrayList<>(Arrays.asList(901, 903)), new ArrayList<>(new java.util.TreeSet<>(chosen)));
    }

    @Test
    public void forwardKeepsOneContactAndConfirmsBeforeReturningIt() throws Exception {
        Session.login(Session.account("Me"));
        friend(911, "Ada");
        friend(912, "Ben");
        ChooseContactsActivity activity = open(new Intent().putExtra("key_forward", true));

        // In forward mode a later tap replaces the earlier one, so after rows 0 and 1 the
        // confirmation names only Ben (912).
        tap(activity, 0);
        tap(activity, 1);
        AddFriendTest.clickAction(activity);
        // The confirmation is a DialogFragment added by a transaction, so pending transactions are
        // flushed before it is looked up by its "AffirmDlg" tag.
        activity.getSupportFragmentManager().executePendingTransactions();
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AffirmDlg");
        assertEquals(activity.getString(R.string.send_to) + "Ben",
                ((TextView) confirm.getView().findViewById(R.id.alertDlgMessageId)).getText().toString());
        confirm.getView().findViewById(R.id.okBtnId).performClick();
        // The id is returned only after OK is pressed, as a one-element list.
        assertEquals(Arrays.asList(912), shadowOf(activity).getResultIntent().getIntegerArrayListExtra("key_selected_users"));
    }
}
