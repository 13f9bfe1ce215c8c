/*
 * Checks the profile screen's edits end to end: the nick name through the input screen's result,
 * the gender list surviving recreation, the region from the static RegionSelection ids plus a
 * finish event, and the avatar from an album pick through crop and compression to the account.
 * Each test logs in first, so AccountManager's currentUserInfo holds the values the screen
 * updates. Replies from started screens are fed back through receiveResult in the order the screen
 * starts them.
 */
package com.cydedor.chat.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.cydedor.chat.R;
import com.cydedor.chat.StandIn;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.base.ListDialogFragment;
import com.cydedor.chat.main.StoragePaths;
import com.cydedor.chat.setting.region.RegionFinishEvent;
import com.cydedor.chat.setting.region.RegionSelection;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @Test
    public void changesTheNickNameThroughInputText() throws Exception {
        StandIn.login("+8613800000201");
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Tapping the nick name starts the input screen. Its RESULT_OK reply with key_data Neo
        // updates both the label and currentUserInfo.
        activity.findViewById(R.id.nickName).performClick();
        Intent input = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(input, Activity.RESULT_OK, new Intent().putExtra("key_data", "Neo"));
        StandIn.await(() -> "Neo".equals(activity.mNickNameTxt.getText().toString()));
        assertEquals("Neo", AccountManager.getInstance().currentUserInfo.nickName);
    }

    @Test
    public void theGenderListStaysWholeWhenTheScreenIsRecreated() throws Exception {
        StandIn.login("+8613800000203");
        ActivityController<UserInfoActivity> screen = Robolectric.buildActivity(UserInfoActivity.class).setup();
        // The gender dialog is opened before recreation. The restored ListDialogFragment still
        // lists 2 items and carries the gender title.
        screen.get().findViewById(R.id.sex).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ListDialogFragment genders = (ListDialogFragment) screen.get().getSupportFragmentManager()
                .findFragmentByTag("SexListDialogFragment");
        assertEquals(2, ((ListView) genders.getDialog().findViewById(R.id.list_dialog_listview)).getAdapter().getCount());
        assertEquals(screen.get().getString(R.string.gender),
                ((TextView) genders.getDialog().findViewById(R.id.titleTxt)).getText().toString());
    }

    @Test
    public void sendsTheRegionPickedOnTheLastLevel() throws Exception {
        StandIn.login("+8613800000202");
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        activity.findViewById(R.id.region).performClick();
        // The region screen is started with region.json as key_data.
        assertEquals("region.json", shadowOf(activity).getNextStartedActivity().getStringExtra("key_data"));
        // RegionItemClickListener's picks of the three levels (the region assets are not packed
        // into the test resources), then the last level's finish event
        RegionSelection.countryId = 1;
        RegionSelection.provinceId = 44;
        RegionSelection.cityId = 4403;
        // Posting RegionFinishEvent on the default bus makes the screen send the three ids. City
        // 4403 is awaited, and then the country and province are checked.
        EventBus.getDefault().post(new RegionFinishEvent());
        UserInfoData user = AccountManager.getInstance().currentUserInfo;
        StandIn.await(() -> user.cityId == 4403);
        assertEquals(1, user.countryId);
        assertEquals(44, user.provinceId);
    }

    @Test
    public void uploadsAnAlbumPictureCroppedAsTheAvatar() throws Exception {
        StandIn.login("+8613800000203");
        // Storage permission is granted before the album choice.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Row 1 of the photo-source choice is the album. photoFileName is set before the picker's
        // intent is read.
        new PhotoSourceClickListener(activity).onClick(1);
        StandIn.await(() -> activity.photoFileName != null);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        // The album reply leads to the crop screen being started.
        Intent crop = shadowOf(activity).getNextStartedActivity();
        // the crop screen writes its output where it was told to
        File out = new File(StoragePaths.getAvatarDir(), activity.photoFileName);
        try (FileOutputStream o = new FileOutputStream(out)) {
            // A 64 by 64 JPEG is written as the crop output, at the path built from the avatar dir
            // and photoFileName.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
        // After the crop's RESULT_OK, the avatar becomes the path in the compress dir under the
        // same file name.
        String sent = StoragePaths.getAvatarCompressDir() + File.separator + activity.photoFileName;
        StandIn.await(() -> sent.equals(AccountManager.getInstance().currentUserInfo.avatar));

        // The QR code screen gets key_data ending in 0/ followed by the account id.
        activity.findViewById(R.id.qrcode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("key_data")
                .endsWith("0/" + AccountManager.getInstance().currentAccountId));
    }
}
