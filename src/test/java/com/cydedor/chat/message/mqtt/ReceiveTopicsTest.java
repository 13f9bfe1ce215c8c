/*
 * Checks that buildCurrentTopics turns the current user's receivePic and receiveVoice flags into
 * per-topic subscribe flags, and that passing false unsubscribes every topic. The flags are set on
 * a fresh UserInfoData placed in AccountManager before the topics are built.
 */
package com.cydedor.chat.message.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.ichat.mqtt.TopicQos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The topic set SettingActivity's receive switches lead to, when MessageManager resubscribes. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveTopicsTest {

    @Test
    public void pictureAndVoiceTopicsFollowTheReceiveSettings() {
        UserInfoData me = new UserInfoData();
        me.receivePic = false;
        me.receiveVoice = true;
        AccountManager.getInstance().currentUserInfo = me;
        // With true the list has four entries: two notice topics first, then the picture and voice
        // topics, whose flags follow the user's settings.
        List<TopicQos> topics = MessageManager.getInstance().buildCurrentTopics(true);
        assertEquals(4, topics.size());
        // group and system notices, then pictures (3) left, voice (2) kept
        assertTrue(topics.get(0).toString().endsWith("/1', qos=1, isSubscribe=true}"));
        assertTrue(topics.get(2).toString().endsWith("/3', qos=1, isSubscribe=false}"));
        assertTrue(topics.get(3).toString().endsWith("/2', qos=1, isSubscribe=true}"));
        // With false every topic is marked isSubscribe=false, whatever the settings say.
        for (TopicQos t : MessageManager.getInstance().buildCurrentTopics(false)) {
            assertTrue(t.toString().endsWith("isSubscribe=false}"));
        }
    }
}
