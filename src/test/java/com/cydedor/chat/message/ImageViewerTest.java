/*
 * Tests the image viewers that open from received image bubbles. receiveImages has the peer
 * publish each image, waits until the conversation holds that many messages and opens
 * ChatActivity. tapImage then finds the bubble tagged with a given message and clicks it, and each
 * test opens the intent the chat started. The tests check paging and saving in
 * ShowBigImageActivity, that it keeps its image after being recreated, and that a GIF opens in
 * ShowGifImageActivity.
 */
package com.cydedor.chat.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ListView;

import com.cydedor.chat.R;
import com.cydedor.chat.main.StoragePaths;
import com.cydedor.chat.message.data.Conversation;
import com.cydedor.chat.message.data.MessageData;
import com.cydedor.chat.message.mqtt.MessageHeader;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest extends ChatSessionTest {
    /** A 1x1 GIF. */
    static final byte[] GIF = {0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 1, 0, 1, 0, (byte) 0x80, 0, 0, 0, 0, 0, (byte) 0xff, (byte) 0xff,
            (byte) 0xff, 0x21, (byte) 0xf9, 4, 1, 0, 0, 0, 0, 0x2c, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3b};

    private ChatActivity chat;

    private Conversation receiveImages(byte[]... images) throws Exception {
        for (byte[] image : images) {
            // The check compares references, so only the GIF constant itself is sent with content
            // 3; any other array, even one with equal bytes, goes as content 2.
            byte content = image == GIF ? (byte) 3 : (byte) 2;
            session.peerClient.publish("C/A/" + session.me.id + "/3", new MqttMessage(ChatSession.packet(
                    MessageHeader.combineHeader((byte) 0, content), session.peer.id, 1, image)));
        }
        ChatSession.await(() -> {
            Conversation c = ConversationManager.getInstance().findUserConversation(session.peer.id);
            // Waiting for the exact count keeps the chat from opening while some images are still
            // on the way.
            return c != null && c.messages.size() == images.length;
        });
        chat = session.open(ChatActivity.class, new Intent().putExtra("key_user_id", session.peer.id));
        return ConversationManager.getInstance().findUserConversation(session.peer.id);
    }

    private void tapImage(MessageData message) {
        ListView list = chat.findViewById(R.id.listview).findViewById(android.R.id.list);
        // populateItems lays out the rows so that getChildAt can return them.
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView image = list.getChildAt(i).findViewById(R.id.recvImg);
            // The bubble's tag is the message object itself, so the identity comparison picks the
            // right row.
            if (image != null && image.getTag() == message) {
                image.performClick();
                return;
            }
        }
        throw new AssertionError("no bubble for " + message);
    }

    @Test
    public void pagesThroughTheConversationsImagesAndOffersToSaveOne() throws Exception {
        File photo = new File(StoragePaths.getAvatarDir(), "viewer.png");
        ImageMessageTest.writePhoto(photo, 64, 48);
        byte[] png = Files.readAllBytes(photo.toPath());
        // Two separate arrays of the same photo give two image messages.
        Conversation conversation = receiveImages(png, png.clone());
        // Tapping the second message should open the viewer at index 1 of a two-page pager.
        tapImage(conversation.messages.get(1));
        Intent open = shadowOf(chat).getNextStartedActivity();
        ShowBigImageActivity viewer = session.open(ShowBigImageActivity.class, open);
        ViewPager pager = viewer.findViewById(R.id.galleryViewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        pager.findViewById(R.id.image).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment menu = (DialogFragment) viewer.getSupportFragmentManager().findFragmentByTag("ListDialogFragment");
        ListView options = menu.getDialog().findViewById(R.id.list_dialog_listview);
        assertEquals(viewer.getString(R.string.save_to_phone), options.getAdapter().getItem(0));
        // listFiles returns null when the folder does not exist yet, and that case is counted as
        // zero below.
        File[] before = new File(StoragePaths.getImageDir()).listFiles();
        // Item 0 is save_to_phone, as asserted above, and clicking it writes the shown image into
        // the image folder.
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(viewer.getString(R.string.save_succeed, StoragePaths.getImageDir()), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Exactly one new file must appear.
        assertEquals((before == null ? 0 : before.length) + 1, new File(StoragePaths.getImageDir()).listFiles().length);

        // The more button leaves the viewer for ChatImageListActivity.
        viewer.findViewById(R.id.showBigImgMoreBtn).performClick();
        assertEquals(ChatImageListActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theImageStaysShownWhenTheViewerIsRecreated() throws Exception {
        File photo = new File(StoragePaths.getAvatarDir(), "viewer.png");
        ImageMessageTest.writePhoto(photo, 64, 48);
        ActivityController<ShowBigImageActivity> viewer = Robolectric.buildActivity(ShowBigImageActivity.class,
                new Intent().putExtra("key_image_path", photo.getPath())).setup();
        // recreate destroys and rebuilds the activity, so the image must be shown again
        // afterwards.
        viewer.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((ImageView) viewer.get().findViewById(R.id.galleryViewPager).findViewById(R.id.image)).getDrawable());
    }

    @Test
    public void showsAGifFromItsBubble() throws Exception {
        Conversation conversation = receiveImages(GIF);
        tapImage(conversation.messages.get(0));
        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals(ShowGifImageActivity.class.getName(), open.getComponent().getClassName());
        ShowGifImageActivity viewer = session.open(ShowGifImageActivity.class, open);
        assertNotNull(((ImageView) viewer.findViewById(R.id.gifImg)).getDrawable());
        // The GIF viewer receives the path of the file the received GIF was saved to.
        assertTrue(new File(open.getStringExtra("key_image_path")).exists());
    }
}
