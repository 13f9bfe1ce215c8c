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
    
    public AudioMessage(String paramString, int paramInt) {
        path = paramString;
        duration = paramInt;
    }
    
    /**
     * Packet layout: the duration is 4 bytes at offset 9 and the audio follows at offset 13.
     * paramInt counts both, so for paramInt 104 the 100 audio bytes need an array of at least 113.
     */
    public AudioMessage(byte[] paramArrayOfByte, int paramInt) {
        // Rejects lengths that would read past the end of the array.
        if (paramInt < 4 || paramArrayOfByte.length < 13 || paramInt - 4 > paramArrayOfByte.length - 13) {
            throw new IllegalArgumentException("invalid audio length: " + paramInt);
        }
        byte[] arrayOfByte = new byte[4];
        System.arraycopy(paramArrayOfByte, 9, arrayOfByte, 0, arrayOfByte.length);
        duration = ByteUtils.bytesToInt(arrayOfByte);
        arrayOfByte = new byte[paramInt - 4];
        System.arraycopy(paramArrayOfByte, 13, arrayOfByte, 0, arrayOfByte.length);
        String fileName = UUID.randomUUID().toString();
        path = (StoragePaths.getAudioDir() + File.separator + fileName);
        try {
            FileUtils.writeByteArrayToFile(new File(this.path), arrayOfByte);
            return;
        } catch (IOException e) {
            throw new IllegalStateException("cannot store audio: " + path, e);
        }
    }
    
    @Override
    public byte[] getData() {
        byte[] arrayOfByte2;
        try {
            byte[] arrayOfByte1 = FileUtils.readFileToByteArray(new File(this.path));
            arrayOfByte2 = new byte[arrayOfByte1.length + 4];
            System.arraycopy(ByteUtils.intToBytes(this.duration), 0, arrayOfByte2, 0, 4);
            System.arraycopy(arrayOfByte1, 0, arrayOfByte2, 4, arrayOfByte1.length);
            return arrayOfByte2;
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
        }
        arrayOfByte2 = new byte[1];
        return arrayOfByte2;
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
