/*
 * Tests sending and receiving image messages. The first test sets the image quality through the
 * more menu and starts the camera from ChatActivity. It supplies the captured photo itself at the
 * path the chat reads back, confirms the send, and checks the packet the peer receives and the
 * thumbnail kept in the conversation. The second test turns off receivePic on the current user and
 * checks that a published image never reaches the conversation while a text does. writePhoto makes
 * the large input that the compression step needs.
 */
package com.cydedor.chat.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.ListView;

import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.message.mqtt.MessageHeader;
import com.cydedor.chat.message.mqtt.MessageManager;
import com.cydedor.chat.main.StoragePaths;
import com.cydedor.chat.message.data.ImageMessage;
import com.cydedor.chat.message.data.MessageData;
import com.cydedor.chat.utils.ImageCompressor;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class ImageMessageTest extends ChatSessionTest {
    /** A noisy photo, large enough that it has to be compressed. */
    static void writePhoto(File file, int width, int height) throws Exception {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A fixed seed gives the same pixels, and so the same file size, on every run.
        Random random = new Random(7);
        int[] pixels = new int[width * height];
        // Random colours leave PNG little to compress, and OR-ing in 0xff000000 makes every pixel
        // opaque.
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xff000000 | random.nextInt(0xffffff);
        photo.setPixels(pixels, 0, width, 0, 0, width, height);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality argument, so 1600x1200 random pixels stay
            // far above the 50 KB limit.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void sendsACameraPhotoAtTheChosenQualityWithItsThumbnail() throws Exception {
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChatActivity chat = session.open(ChatActivity.class, new Intent().putExtra("key_user_id", session.peer.id));
        chat.findViewById(R.id.moreBtn).performClick();
        // Idling the main looper lets the dialog fragment commit, so it can then be found by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment quality = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("SetImageQualityListDialogFragment");
        // Item 0 is the entry that sets the 50 KB limit checked on the next line.
        shadowOf((ListView) quality.getDialog().findViewById(R.id.list_dialog_listview)).performItemClick(0);
        assertEquals(50, ImageCompressor.maxSizeKb);
        chat.findViewById(R.id.moreBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        chat.findViewById(R.id.cameraBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult camera = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        assertEquals(1, camera.requestCode);
        // Under Robolectric the camera writes nothing, so the photo is placed at tmp.png in the
        // avatar folder, the file the result is read from.
        writePhoto(new File(StoragePaths.getAvatarDir(), "tmp.png"), 1600, 1200);
        shadowOf(chat).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();

        Object[] got = session.nextForPeer();
        assertEquals("C/A/" + session.peer.id + "/3", got[0]);
        byte[] packet = (byte[]) got[1];
        // Content bits 2 mark a still image, whereas a GIF gets 3.
        assertEquals(2, (packet[0] & 0xff) >>> 6);
        // The body after the 9-byte header must fit the 50 KB limit, with 1 KB allowed over.
        assertTrue(packet.length - 9 < 51 * 1024);
        Bitmap sent = BitmapFactory.decodeByteArray(packet, 9, packet.length - 9);
        // The 1600-pixel width of the photo is reduced to 1280 before sending.
        assertEquals(1280, sent.getWidth());
        List<MessageData> messages = ConversationManager.getInstance().findUserConversation(session.peer.id).messages;
        ImageMessage image = (ImageMessage) messages.get(messages.size() - 1).content;
        // The newest message is the one just sent; its thumbnail file name starts with th and the
        // thumbnail is 200 pixels wide.
        assertTrue(new File(image.thumbnailPath).getName().startsWith("th"));
        assertEquals(200, BitmapFactory.decodeFile(image.thumbnailPath).getWidth());
    }

    @Test
    public void picturesStopArrivingWhenTheUserChoosesNotToReceiveThem() throws Exception {
        AccountManager.getInstance().currentUserInfo.receivePic = false;
        try {
            // Message 10 is posted to MessageManager's handler while the flag is already off, and
            // the pause comes before any packet is published.
            MessageManager.getInstance().handler.sendEmptyMessage(10);
            Thread.sleep(300);
            // The packet goes out on the image topic with content 3, exactly as the peer would
            // send a GIF.
            session.peerClient.publish("C/A/" + session.me.id + "/3", new MqttMessage(ChatSession.packet(
                    MessageHeader.combineHeader((byte) 0, (byte) 3), session.peer.id, 1, ImageViewerTest.GIF)));
            // A text follows on topic 1 so that the wait has something that must arrive; the pause
            // after the wait leaves time for the image to appear if it were accepted.
            session.peerSendsText("C/A/" + session.me.id + "/1", "text still comes", StandardCharsets.UTF_8);
            ChatSession.await(() -> ConversationManager.getInstance().findUserConversation(session.peer.id) != null);
            Thread.sleep(300);
            List<MessageData> messages = ConversationManager.getInstance().findUserConversation(session.peer.id).messages;
            // Only the text is kept: one message, of type 0.
            assertEquals(1, messages.size());
            assertEquals(0, messages.get(0).messageType);
        } finally {
            // The user info is shared state, so the flag is restored even when an assertion fails.
            AccountManager.getInstance().currentUserInfo.receivePic = true;
        }
    }
}
