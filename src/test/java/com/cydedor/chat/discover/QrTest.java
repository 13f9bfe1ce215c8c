/*
 * Robolectric tests for the QR path. ShowQrActivity draws a code image that QrCodec must read back
 * to the same text. CaptureActivity takes a built camera preview frame and returns the decoded
 * text as its result. ScanCaptureActivity starts CaptureActivity, takes that result and routes it:
 * the API address plus "0/" and an id posts an ObjectEvent carrying a FriendData, plus "1/" and an
 * id posts a TaggedObjectEvent, and other text ends in a toast or in nothing. Tests that check
 * events register this instance on the default EventBus so the onEvent handlers collect into
 * events, and they unregister in finally.
 */
package com.cydedor.chat.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.provider.Settings;
import android.view.SurfaceView;
import android.widget.ImageView;

import com.cydedor.chat.R;
import com.cydedor.chat.StandIn;
import com.cydedor.chat.base.Constants;
import com.cydedor.chat.base.ShowQrActivity;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.contact.UserCacheManager;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.db.DatabaseHelper;
import com.cydedor.chat.utils.AppContext;
import com.cydedor.chat.contact.event.ObjectEvent;
import com.cydedor.chat.contact.event.TaggedObjectEvent;
import com.cydedor.chat.utils.PasswordEncoder;
import com.cydedor.qrcode.capture.camera.CameraManager;
import com.cydedor.qrcode.codec.QrCodec;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.RGBLuminanceSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import de.greenrobot.event.EventBus;
import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class QrTest {

    @Test
    public void theUsersCodeIsDarkRedOnWhiteAndReadsBack() throws Exception {
        // The text has the user form, the API prefix then "0/" then an id, so the image holds what
        // a profile code would hold.
        String text = Constants.webApiUrl + "0/10042";
        Intent intent = new Intent().putExtra("key_title", "me").putExtra("key_data", text);
        // setup() runs create, start and resume, so the image view is already filled when it is
        // read.
        ShowQrActivity activity = Robolectric.buildActivity(ShowQrActivity.class, intent).setup().get();
        Bitmap qr = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.qrcodeImg)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // With the stride equal to the width, the rows are copied back to back, which is the
        // layout RGBLuminanceSource expects for width by height.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // -1 is 0xFFFFFFFF, opaque white; pixel 0 is the top-left corner, which lies in the code's
        // blank margin.
        assertEquals(-1, pixels[0]);
        // At least one pixel must be exactly the opaque colour 0xFF500000 used for the dark
        // modules.
        assertTrue(java.util.Arrays.stream(pixels).anyMatch(p -> p == 0xFF500000));
        // Decoding the drawn pixels shows that the coloured modules still leave enough contrast
        // for ZXing to read the code.
        assertEquals(text, QrCodec.decode(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
    }

    @Test
    public void aPreviewFrameWithACodeIsDecodedAndReturned() throws Exception {
        // One registered camera info lets the camera manager open camera 0 under Robolectric.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        // The default notification sound is given a 200 ms length so the beep player can prepare
        // and start; the idleFor(200 ms) below matches this length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Settings.System.DEFAULT_NOTIFICATION_URI), new ShadowMediaPlayer.MediaInfo(200, 0));
        ActivityController<CaptureActivity> screen = Robolectric.buildActivity(CaptureActivity.class).setup();
        CaptureActivity activity = screen.get();
        // surfaceCreated is called by hand because Robolectric never creates the surface; idle()
        // then runs the work this posts, which opens the camera and starts the preview.
        activity.surfaceCreated(((SurfaceView) activity.findViewById(R.id.previewId)).getHolder());
        shadowOf(Looper.getMainLooper()).idle();

        // The frame must use the resolution the config manager picked, or the byte offsets built
        // in landscapeFrame would not match what the decoder reads.
        Point res = CameraManager.get().configManager.cameraResolution;
        // invokePreviewCallback hands the frame to the preview callback as if the camera had sent
        // it; the test then waits for the screen to finish instead of asserting at once.
        shadowOf(CameraManager.get().camera).invokePreviewCallback(landscapeFrame("hello sea", res.x, res.y));
        StandIn.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("hello sea", shadowOf(activity).getResultIntent().getStringExtra("key_data"));
        // A successful decode starts the beep, and it is still playing at the moment the screen
        // finishes.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.mediaPlayer).getState());
        // the screen goes while it beeps: the beep plays to its end, and then the player is released
        screen.pause().stop().destroy();
        // Moving the main looper on by the 200 ms length lets playback complete, and only after
        // that does the player reach END.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mediaPlayer).getState());
    }

    /** A camera frame (landscape, luminance first) of an upright code in the middle of the screen. */
    private static byte[] landscapeFrame(String text, int width, int height) throws Exception {
        // The code is half the frame height across, so it fits whole inside the shorter side once
        // it is turned.
        Bitmap qr = QrCodec.encode(text, BarcodeFormat.QR_CODE, height / 2);
        int size = qr.getWidth();
        // The frame holds width*height luminance bytes followed by half that many chroma bytes,
        // 3/2 in all; only the luminance part is written, and the chroma bytes stay zero.
        byte[] data = new byte[width * height * 3 / 2];
        // The whole luminance plane starts white, and the dark modules are then written as 0.
        java.util.Arrays.fill(data, 0, width * height, (byte) 255);
        // left centres the code along the frame height, which is the upright width, and top
        // centres it along the frame width. For example, a 640x480 frame with a 240-pixel code
        // gives left = 120 and top = 200.
        int left = (height - size) / 2, top = (width - size) / 2;
        for (int y = 0; y < size; y++) {
            // Any pixel that is not pure white counts as dark. With the numbers above, x = 0 and y
            // = 0 land at column 200, row 480 - 1 - 120 = 359.
            for (int x = 0; x < size; x++) {
                // upright (left + x, top + y) is frame column top + y, row height - 1 - (left + x)
                if (qr.getPixel(x, y) != -1) data[(top + y) + (height - 1 - left - x) * width] = 0;
            }
        }
        return data;
    }

    /**
     * The onEvent handlers fill this list while the instance is registered; tests read it by
     * index, so the first event posted after registering is events.get(0).
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * EventBus finds these handlers by the name onEvent and their parameter type, so each event
     * class goes to its own overload.
     */
    public void onEvent(ObjectEvent e) {
        events.add(e);
    }

    public void onEvent(TaggedObjectEvent e) {
        events.add(e);
    }

    /**
     * Opens the scan screen, checks that it started CaptureActivity straight away, and hands back
     * a RESULT_OK carrying text under key_data as the camera screen would. It returns the activity
     * so callers can check whether it finished.
     */
    private ScanCaptureActivity scanned(String text) {
        ScanCaptureActivity activity = Robolectric.buildActivity(ScanCaptureActivity.class).setup().get();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), camera.getComponent().getClassName());
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("key_data", text));
        return activity;
    }

    @Test
    public void aUsersCodeOpensTheUserAsANewFriend() throws Exception {
        // A new backend user whose id goes into the scanned code.
        Backend.User user = StandIn.start().addUser("+8613800001111", PasswordEncoder.encode("x"));
        AppContext.setDatabase(new DatabaseHelper(RuntimeEnvironment.getApplication(), 1));
        // The cache's DAO is pointed by hand at the table of the database that was just opened.
        UserCacheManager.getInstance().userDao = AppContext.getDatabase().cacheUsersTable;
        // the user has written a signature (the user cache stores no null fields)
        UserInfoData info = new UserInfoData();
        info.id = user.id;
        info.signature = "at sea";
        // The save answers asynchronously; the flag lets the test wait until the signature is
        // stored before it scans.
        AtomicBoolean saved = new AtomicBoolean();
        AccountManager.getInstance().updateUserInfo(info, new HttpCallBack() {
            @Override
            public void onResponse(BaseResult result) {
                saved.set(true);
            }

            @Override
            public void onFailure(Throwable t) {
                // A failed save throws here and never sets the flag.
                throw new AssertionError(t);
            }
        });
        StandIn.await(saved::get);
        EventBus.getDefault().register(this);
        try {
            // This scan needs the user fetched, so, unlike the group scan, the test must wait for
            // the screen to finish.
            ScanCaptureActivity activity = scanned(api() + "0/" + user.id);
            StandIn.await(activity::isFinishing);
            // The first collected event must be the friend event: code 1, with a FriendData for
            // the scanned id.
            ObjectEvent event = (ObjectEvent) events.get(0);
            assertEquals(1, event.code);
            assertEquals(user.id, ((FriendData) event.data).userId);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void aGroupsCodeForeignTextAndACodeWithoutANumericId() throws Exception {
        EventBus.getDefault().register(this);
        try {
            // A group code finishes the screen before scanned returns and posts code 2 with the id
            // 77 as data.
            assertTrue(scanned(api() + "1/77").isFinishing());
            TaggedObjectEvent group = (TaggedObjectEvent) events.get(0);
            assertEquals(2, group.code);
            assertEquals(77, group.data);

            // The same path under another host is not accepted; the screen shows the
            // not_hichat_user toast and finishes.
            assertTrue(scanned("https://example.org/api/0/5").isFinishing());
            assertEquals(appString(R.string.not_hichat_user), ShadowToast.getTextOfLatestToast());

            // A code with no id or with a non-numeric id finishes without posting, so events still
            // holds only the group event.
            assertTrue(scanned(api() + "0").isFinishing());
            assertTrue(scanned(api() + "0/abc").isFinishing());
            assertEquals(1, events.size());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /** The server's API address, as the codes hold it, once the stand-in is the server. */
    private static String api() throws Exception {
        // initUrls runs after StandIn.start() so that webApiUrl is built from the address set
        // there.
        StandIn.start();
        Constants.initUrls();
        return Constants.webApiUrl;
    }

    private static String appString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
