package com.cydedor.chat.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.cydedor.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hidden buttons that send numbered captcha images and check them. */
@RunWith(RobolectricTestRunner.class)
public class TestButtonsTest extends ChatSessionTest {
    @Test
    public void sendsNumberedCaptchasUpToAThousandThenStops() throws Exception {
        // the count carries on from the last run: two are left
        RuntimeEnvironment.application.getSharedPreferences(session.me.id + "_HiChatAndroid", Context.MODE_PRIVATE)
                .edit().putInt("key_last_count", 998).commit();
        ChatActivity chat = session.open(ChatActivity.class, new Intent().putExtra("key_user_id", session.peer.id));
        View send = chat.findViewById(R.id.testSend100Msg);
        send.performClick();
        assertFalse(send.isEnabled());

        for (int i = 0; i < 2; i++) {
            Object[] got = session.nextForPeer();
            assertEquals("C/A/" + session.peer.id + "/3", got[0]);
            byte[] packet = (byte[]) got[1];
            Bitmap captcha = BitmapFactory.decodeByteArray(packet, 9, packet.length - 9);
            assertEquals(true, captcha.getWidth() > 0);
        }
        ChatSession.await(send::isEnabled);
        // the stop button also ends the checking thread, which would otherwise run on
        chat.findViewById(R.id.testStopSend100Msg).performClick();
        assertEquals(2, ConversationManager.getInstance().findUserConversation(session.peer.id).messages.size());
    }
}
