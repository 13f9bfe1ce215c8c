/*
 * Drives MainActivity after a session login: the NaviBar's four tabs, the net-type icon in the
 * action bar that reopens the network choice, and the plus menu whose scan entry opens the
 * scanner. Each click is followed by idling the main looper so posted work, fragment transactions
 * and dialog display finish before the assertions read the views.
 */
package com.cydedor.chat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydedor.chat.R;
import com.cydedor.chat.base.Constants;
import com.cydedor.chat.contact.Session;
import com.cydedor.chat.discover.ScanCaptureActivity;
import com.cydedor.chat.widget.NaviBar;
import com.cydedor.chat.widget.NaviBarTabHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void fourTabsSelectAndTheNetTypeIconReopensTheChoice() throws Exception {
        Session.login(Session.account("main"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NaviBar bar = main.findViewById(R.id.naviBar);

        String[] titles = {"Messages", "Contacts", "Discover", "Me"};
        // Titles are checked in tab order; index 1 is the Contacts tab used below.
        assertEquals(4, bar.tabItems.size());
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], bar.tabItems.get(i).titleView.getText().toString());
        }
        NaviBarTabHolder contacts = bar.tabItems.get(1);
        // Clicking the tab moves the pager and swaps both tabs' icons between their selected and
        // normal drawables.
        contacts.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, main.viewPager.getCurrentItem());
        assertTrue(contacts.titleView.isSelected());
        // getCreatedFromResId shows which drawable resource the icon was made from.
        assertEquals(R.drawable.tab_contacts_selected, shadowOf(contacts.iconView.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.tab_message_normal,
                shadowOf(bar.tabItems.get(0).iconView.getDrawable()).getCreatedFromResId());

        // the net-type icon in the action bar: choose satellite
        main.actionBar.titleImgContainer.getChildAt(main.actionBar.titleImgContainer.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by the fragment tag it was shown with.
        DialogFragment dlg = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ChooseNetTypeDlg");
        ListView types = dlg.getDialog().findViewById(R.id.list_dialog_listview);
        // Position 1 is satellite; the choice then shows in Constants and in the title icon.
        types.performItemClick(types.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Constants.isSatellite());
        ImageView icon = main.actionBar.titleImgContainer.findViewById(R.id.img);
        assertEquals(R.drawable.type_sat, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // the "+" menu: scan, with the camera allowed
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ((ViewGroup) main.actionBar.findViewById(R.id.imgContainer)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The plus menu is a PopupWindow, taken as the latest one the application's shadow
        // recorded.
        PopupWindow menu = shadowOf(main.getApplication()).getLatestPopupWindow();
        ListView items = menu.getContentView().findViewById(R.id.listview);
        // Row 2's label is checked before the click, so a reordered menu fails here instead of
        // opening some other screen.
        TextView scan = items.getChildAt(2).findViewById(R.id.listPopupMenuText);
        assertEquals(main.getString(R.string.scan), scan.getText().toString());
        // With the camera permission granted above, the click is expected to start
        // ScanCaptureActivity.
        items.performItemClick(items.getChildAt(2), 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ScanCaptureActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
