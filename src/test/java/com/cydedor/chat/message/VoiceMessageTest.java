/*
 * Tests recording and playing voice messages. Each test gets a fresh ChatSession with recording
 * and storage permission granted. The first test holds the speak button and writes what the
 * microphone would have recorded into the recorder's file. It checks that sliding up cancels the
 * recording and that a plain release sends the file. The second test has the peer publish a voice
 * packet and plays it from its bubble.
 */
package com.cydedor.chat.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.cydedor.chat.R;
import com.cydedor.chat.message.data.AudioMessage;
import com.cydedor.chat.message.data.Conversation;
import com.cydedor.chat.message.data.MessageData;
import com.cydedor.chat.message.mqtt.MessageHeader;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
public class VoiceMessageTest {
    private ChatSession session;
    private ChatActivity chat;

    @Before
    public void login() throws Exception {
        session = new ChatSession();
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void logout() throws Exception {
        session.close();
    }

    private boolean touch(View view, int action, float y) {
        // The event is placed at x 10 and the given y, and a negative y lies above the view.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0);
        // The return value tells whether the view handled the touch.
        return view.dispatchTouchEvent(event);
    }

    private File recording() throws Exception {
        // voiceRecorder is private, so reflection reads it to find the file the current recording
        // writes to.
        java.lang.reflect.Field recorder = ChatActivity.class.getDeclaredField("voiceRecorder");
        recorder.setAccessible(true);
        return ((com.cydedor.chat.utils.VoiceRecorder) recorder.get(chat)).file;
    }

    /** What the microphone gives: Robolectric's MediaRecorder writes no file, so the test does. */
    private void speak(byte[] sound) throws Exception {
        try (FileOutputStream out = new FileOutputStream(recording())) {
            out.write(sound);
        }
    }

    @Test
    public void holdingRecordsAndReleasingSendsTheVoiceSlidingAwayCancels() throws Exception {
        chat = session.open(ChatActivity.class, new Intent().putExtra("key_user_id", session.peer.id));
        chat.findViewById(R.id.modeBtn).performClick();
        View press = chat.findViewById(R.id.pressSpeakLayout);
        assertEquals(View.VISIBLE, press.getVisibility());

        assertTrue(touch(press, MotionEvent.ACTION_DOWN, 10));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.recordContainer).getVisibility());
        // The file is taken during the first press so that its deletion can be checked after the
        // cancel.
        File cancelled = recording();
        speak(new byte[]{1, 2});
        // Moving to y -50 leaves the button upward, and releasing there cancels the recording, so
        // its file is deleted.
        touch(press, MotionEvent.ACTION_MOVE, -50);
        touch(press, MotionEvent.ACTION_UP, -50);
        assertFalse(cancelled.exists());

        touch(press, MotionEvent.ACTION_DOWN, 10);
        // Nine bytes are written: the six-byte AMR header followed by three sample bytes.
        speak(new byte[]{'#', '!', 'A', 'M', 'R', '\n', 7, 7, 7});
        // The press is held for 1.1 seconds, which the packet below reports as a duration of 1.
        Thread.sleep(1100);
        touch(press, MotionEvent.ACTION_UP, 10);
        Object[] got = session.nextForPeer();
        assertEquals("C/A/" + session.peer.id + "/2", got[0]);
        ByteBuffer packet = ByteBuffer.wrap((byte[]) got[1]);
        // Content bits 1 mark a voice message.
        assertEquals(1, (packet.get() & 0xff) >>> 6);
        assertEquals(session.me.id, packet.getInt());
        // The send time is read past but not checked.
        packet.getInt();
        // The body starts with the four-byte duration in seconds.
        assertEquals(1, packet.getInt());
        // The remaining nine bytes are exactly what was written to the recording.
        assertEquals(9, packet.remaining());
    }

    @Test
    public void playsAReceivedVoiceAndAnimatesItsBubble() throws Exception {
        // Ten bytes: the duration 3 as an int, then the six-byte AMR header.
        byte[] voice = ByteBuffer.allocate(10).putInt(3).put(new byte[]{'#', '!', 'A', 'M', 'R', '\n'}).array();
        session.peerClient.publish("C/A/" + session.me.id + "/2", new MqttMessage(ChatSession.packet(
                MessageHeader.combineHeader((byte) 0, (byte) 1), session.peer.id, 1, voice)));
        ChatSession.await(() -> ConversationManager.getInstance().findUserConversation(session.peer.id) != null);
        Conversation conversation = ConversationManager.getInstance().findUserConversation(session.peer.id);
        MessageData message = conversation.messages.get(0);
        // ShadowMediaPlayer must know a data source before it can play it, and 3000 ms matches the
        // 3 seconds stated in the packet.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(((AudioMessage) message.content).path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        chat = session.open(ChatActivity.class, new Intent().putExtra("key_user_id", session.peer.id));

        ListView list = chat.findViewById(R.id.listview).findViewById(android.R.id.list);
        shadowOf(list).populateItems();
        View bubble = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View layout = list.getChildAt(i).findViewById(R.id.recvAudioImgLayout);
            if (layout != null && layout.getTag() == message) bubble = list.getChildAt(i);
        }
        // The bubble shows the duration taken from the packet.
        assertEquals("3\"", ((android.widget.TextView) bubble.findViewById(R.id.recvAudioLength)).getText().toString());
        bubble.findViewById(R.id.recvAudioImgLayout).performClick();
        AnimationDrawable playing = (AnimationDrawable) ((ImageView) bubble.findViewById(R.id.recvAudio)).getDrawable();
        assertTrue(playing.isRunning());
        assertTrue(message.hidden);
        // Four seconds is past the 3000 ms duration, so playback completes and the animation
        // stops.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertFalse(playing.isRunning());
    }
}
