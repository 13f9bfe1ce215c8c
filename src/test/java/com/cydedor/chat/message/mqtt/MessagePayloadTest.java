/*
 * Checks the binary chat packet: a header byte, a four-byte sender, a four-byte time in seconds,
 * then the body. The packet helper builds it, and MessageManager.decodeMessage reads it back. The
 * tests cover the header bit layout, text in two charsets chosen by topic number, voice and image
 * bodies, and duplicate detection by packet id and time through updateMessageTime.
 */
package com.cydedor.chat.message.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cydedor.chat.db.DatabaseHelper;
import com.cydedor.chat.message.data.AudioMessage;
import com.cydedor.chat.message.data.ImageMessage;
import com.cydedor.chat.message.data.MessageData;
import com.cydedor.chat.message.data.TextMessage;
import com.cydedor.chat.utils.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The chat packet as MessageManager lays it out and MessageMqttListener reads it back. */
@RunWith(RobolectricTestRunner.class)
public class MessagePayloadTest {

    private static byte[] packet(byte header, int sender, int seconds, byte[] body) {
        // The buffer holds nine header bytes plus the body, and ByteBuffer writes the ints
        // big-endian.
        return ByteBuffer.allocate(9 + body.length).put(header).putInt(sender).putInt(seconds).put(body).array();
    }

    @Test
    public void headerKeepsTheCommandInBitsOneToFiveAndTheContentInBitsSixAndSeven() {
        assertEquals(0x00, MessageHeader.combineHeader((byte) 0, (byte) 0));
        // combineHeader puts the content in bits 6 and 7 and the command in bits 1 to 5: command 1
        // gives 0x02 and content 1 gives 0x40, together 0x42.
        assertEquals(0x42, MessageHeader.combineHeader((byte) 1, (byte) 1) & 0xff);
        // Content 3 gives 0xc0, plus 0x02 for command 1.
        assertEquals(0xc2, MessageHeader.combineHeader((byte) 1, (byte) 3) & 0xff);
        // the client-code request and the status request the app sends to the server
        assertEquals(16, (MessageHeader.combineHeader((byte) 16, (byte) 0) & 62) >>> 1);
        assertEquals(21, (MessageHeader.combineHeader((byte) 21, (byte) 0) & 62) >>> 1);
    }

    @Test
    public void decodesSenderTimeAndTextInUtf8OrGbkByTopic() {
        String text = "早上好 [wx]";
        MessageData utf8 = MessageManager.decodeMessage(packet((byte) 0, 1234567, 1700000000, text.getBytes(StandardCharsets.UTF_8)), 1);
        assertEquals(1234567, utf8.from);
        // Seconds become milliseconds, and the long literal keeps 1700000000 times 1000 from
        // overflowing an int.
        assertEquals(1700000000L * 1000, utf8.time);
        assertEquals(0, utf8.messageType);
        assertEquals(text, ((TextMessage) utf8.content).text);
        assertTrue(utf8.mentioned);
        // Topic 4 decodes the same text from GBK bytes, where topic 1 used UTF-8.
        MessageData gbk = MessageManager.decodeMessage(packet((byte) 0, 7, 1, text.getBytes(Charset.forName("GBK"))), 4);
        assertEquals(text, ((TextMessage) gbk.content).text);
    }

    @Test
    public void decodesVoiceWithItsDurationAndImagesWithTheGifFlag() throws Exception {
        // The voice body is a four-byte duration followed by the sound data.
        byte[] voice = ByteBuffer.allocate(7).putInt(12).put(new byte[]{1, 2, 3}).array();
        MessageData audio = MessageManager.decodeMessage(packet(MessageHeader.combineHeader((byte) 0, (byte) 1), 5, 9, voice), 2);
        assertEquals(1, audio.messageType);
        assertEquals(12, ((AudioMessage) audio.content).duration);
        // Only the three bytes after the duration are saved to the audio file.
        assertEquals(3, java.nio.file.Files.size(java.nio.file.Paths.get(((AudioMessage) audio.content).path)));
        MessageData gif = MessageManager.decodeMessage(packet(MessageHeader.combineHeader((byte) 0, (byte) 3), 5, 9, "GIF89a".getBytes()), 3);
        // Both image contents decode to message type 2; content 3 sets original and content 2 does
        // not.
        assertEquals(2, gif.messageType);
        assertTrue(((ImageMessage) gif.content).original);
        MessageData still = MessageManager.decodeMessage(packet(MessageHeader.combineHeader((byte) 0, (byte) 2), 5, 9, new byte[]{1}), 3);
        assertFalse(((ImageMessage) still.content).original);
    }

    @Test
    public void aPacketIdSeenAgainWithTheSameTimeIsADuplicate() {
        // A fresh database with its own id starts with an empty record of seen packet ids.
        AppContext.setDatabase(new DatabaseHelper(RuntimeEnvironment.application, 424242));
        MessageData first = MessageManager.decodeMessage(packet((byte) 0, 5, 100, "a".getBytes()), 1);
        MessageData later = MessageManager.decodeMessage(packet((byte) 0, 5, 200, "b".getBytes()), 1);
        // false means new: this is the first time id 17 is seen with this message's time.
        assertFalse(MessageManager.updateMessageTime(17, first));
        assertTrue(MessageManager.updateMessageTime(17, first));
        // the broker reuses packet ids: the same id with another time is a new message
        assertFalse(MessageManager.updateMessageTime(17, later));
        assertTrue(MessageManager.updateMessageTime(17, later));
        // A different id counts as new even with a time already recorded.
        assertFalse(MessageManager.updateMessageTime(18, later));
    }
}
