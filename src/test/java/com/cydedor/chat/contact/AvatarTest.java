/*
 * Tests changing the own avatar through AvatarActivity's menu. Picking an album picture leads to a
 * 480-pixel crop; the test writes the crop's output file, and the uploaded avatar must equal the
 * Backend's decoded avatar bytes. Taking a camera photo leads to a crop whose input is a content
 * URI that reads back the photo the test wrote. Robolectric starts no other apps, so the test
 * plays the picker, camera and crop apps by writing files and calling receiveResult.
 */
package com.cydedor.chat.contact;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cydedor.chat.R;
import com.cydedor.chat.StandIn;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.contact.event.AvatarActivity;
import com.cydedor.chat.main.StoragePaths;

import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class AvatarTest {

    /** Opens the own avatar's screen with the given permissions and taps its menu's item. */
    static ShadowActivity chooseFromAvatarMenu(int item, String... permissions) {
        // Permissions are granted before the activity is built and the menu item tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        AvatarActivity activity = Robolectric.buildActivity(AvatarActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.imgContainer)).getChildAt(0).performClick();
        // Robolectric keeps the latest PopupWindow shown; the list row at index item is tapped, 0
        // for the camera and 1 for the album in these tests.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) menu.getContentView().findViewById(R.id.listview)).performItemClick(null, item, 0);
        return shadowOf(activity);
    }

    @Test
    public void anAlbumPictureIsCroppedTo480AndUploadedAsTheOwnAvatar() throws Exception {
        Backend.User me = Session.account("Me");
        Session.login(me);
        // Item 1 with the write-storage permission starts an ACTION_PICK for an album picture.
        ShadowActivity screen = chooseFromAvatarMenu(1, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowActivity.IntentForResult pick = screen.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        screen.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        assertEquals(480, crop.intent.getIntExtra("outputX", 0));
        // The crop app would write to the output URI, so the test writes a 480x480 JPEG there
        // itself, making the parent folders first.
        File cropped = new File(((Uri) crop.intent.getParcelableExtra("output")).getPath());
        cropped.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        // The crop returns no data intent, so the screen has to read the file it named.
        screen.receiveResult(crop.intent, Activity.RESULT_OK, null);
        // Polls until the upload has set the account's avatar to a local file path.
        StandIn.await(() -> AccountManager.getInstance().currentUserInfo.avatar != null);
        String uploaded = AccountManager.getInstance().currentUserInfo.avatar;
        // The Backend keeps the avatar as Base64 text, which once decoded must match the local
        // file byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(uploaded).toPath()), Base64.decode(me.avatar, Base64.DEFAULT));
    }

    @Test
    public void aCameraPhotoGoesToTheCropAsAMediaStoreEntry() throws Exception {
        Session.login(Session.account("Me"));
        // Item 0 is the camera, granted the camera permission and both storage permissions.
        ShadowActivity screen = chooseFromAvatarMenu(0, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowActivity.IntentForResult camera = screen.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // the camera app writes its photo where it was told to
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
        // Only the output URI's last path segment is used: the photo is written under
        // StoragePaths.getAvatarDir() with that name.
        Uri output = camera.intent.getParcelableExtra("output");
        Files.write(new File(StoragePaths.getAvatarDir(), output.getLastPathSegment()).toPath(), photo.toByteArray());

        screen.receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        assertEquals(480, crop.intent.getIntExtra("outputX", 0));
        // The crop input is a content URI rather than a file path, and reading it through the
        // content resolver must give back the exact bytes written.
        assertEquals("content", crop.intent.getData().getScheme());
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(crop.intent.getData())) {
            assertArrayEquals(photo.toByteArray(), IOUtils.toByteArray(in));
        }
    }
}
