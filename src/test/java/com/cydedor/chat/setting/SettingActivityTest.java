/*
 * Walks the settings screen in order. The sound switch flips a stored setting, the picture switch
 * clears receivePic, the image-quality choice sets the compressor's limit, and logout clears the
 * account and finishes the screen. ChatService is created before the activity, so it is running
 * when the picture switch is pressed.
 */
package com.cydedor.chat.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cydedor.chat.R;
import com.cydedor.chat.StandIn;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.message.ChatService;
import com.cydedor.chat.utils.ImageCompressor;
import com.cydedor.chat.utils.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void keepsNotificationsAndSendsTheReceiveSwitches() throws Exception {
        StandIn.login("+8613800000301");
        // MainActivity starts the chat service, which connects MQTT: the receive switches resubscribe there
        Robolectric.buildService(ChatService.class).create();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The setting is read first, so the toggle is checked whichever way it starts.
        boolean sound = AppSettings.isNotificationSound();
        activity.findViewById(R.id.soundLayoutId).performClick();
        assertEquals(!sound, AppSettings.isNotificationSound());

        // Pending main-looper work is run before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.imageLayoutId).performClick();
        // The picture switch applies asynchronously. receivePic turns false while receiveVoice
        // stays true.
        StandIn.await(() -> !AccountManager.getInstance().currentUserInfo.receivePic);
        assertFalse(activity.mRecvImg.isChecked());
        assertTrue(AccountManager.getInstance().currentUserInfo.receiveVoice);

        // the image-quality dialog's second row
        new LanguageItemClickListener(activity).onClick(1);
        // Row 1 gives 100KB in both the label and ImageCompressor.maxSizeKb.
        assertEquals("100KB", activity.mImgQualityTxt.getText().toString());
        assertEquals(100, ImageCompressor.maxSizeKb);

        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Logout sets currentAccountId to -1 and finishes the screen.
        assertEquals(-1, AccountManager.getInstance().currentAccountId);
        assertTrue(activity.isFinishing());
    }
}
