/*
 * Audio message content: a file path plus a duration. The packet constructor copies the duration
 * and the audio bytes out of a received packet, stores the audio under a new random file name in
 * the audio directory and keeps that path. getData builds the payload again as the 4-byte duration
 * followed by the file's bytes.
 */
package com.cydedor.chat.message.data;

import com.cydedor.chat.R;
import com.cydedor.chat.main.StoragePaths;
import com.cydedor.chat.utils.AppContext;
import com.cydedor.chat.utils.ByteUtils;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.apache.commons.io.FileUtils;

public class AudioMessage implements IMessage {
    public int duration;
    public String path;
    
    public AudioMessage(String path, int duration) {
        this.path = path;
        this.duration = duration;
    }
    
    /**
     * Packet layout: the duration is 4 bytes at offset 9 and the audio follows at offset 13.
     * length counts both, so for length 104 the 100 audio bytes need an array of at least 113.
     */
    public AudioMessage(byte[] packet, int length) {
        // Rejects lengths that leave no room for the duration or would read past the array; with a
        // 20-byte array, length may be at most 11.
        if (length < 4 || packet.length < 13 || length - 4 > packet.length - 13) {
            throw new IllegalArgumentException("invalid audio length: " + length);
        }
        byte[] bytes = new byte[4];
        System.arraycopy(packet, 9, bytes, 0, bytes.length);
        duration = ByteUtils.bytesToInt(bytes);
        bytes = new byte[length - 4];
        System.arraycopy(packet, 13, bytes, 0, bytes.length);
        String fileName = UUID.randomUUID().toString();
        path = (StoragePaths.getAudioDir() + File.separator + fileName);
        try {
            FileUtils.writeByteArrayToFile(new File(this.path), bytes);
            return;
        } catch (IOException e) {
            // A failed write becomes an unchecked exception, so no object is created whose path
            // names a file that was not written.
            throw new IllegalStateException("cannot store audio: " + path, e);
        }
    }
    
    @Override
    public byte[] getData() {
        byte[] data;
        try {
            byte[] audio = FileUtils.readFileToByteArray(new File(this.path));
            data = new byte[audio.length + 4];
            // The duration takes the first 4 bytes, matching the 4 bytes the packet constructor
            // reads before the audio.
            System.arraycopy(ByteUtils.intToBytes(this.duration), 0, data, 0, 4);
            System.arraycopy(audio, 0, data, 4, audio.length);
            return data;
        } catch (IOException e) {
            e.printStackTrace();
        }
        data = new byte[1];
        return data;
    }
    
    @Override
    public String getDesc() {
        return AppContext.getString(R.string.audio_hint);
    }
    
    @Override
    public String toString() {
        return "AudioMessage{mTimeLength=" + this.duration + ", mPath='" + this.path + '\'' + '}';
    }
}
