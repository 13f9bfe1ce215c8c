package com.cydedor.chat.message.data;

import com.cydedor.chat.R;
import com.cydedor.chat.main.StoragePaths;
import com.cydedor.chat.utils.AppContext;
import com.cydedor.chat.utils.ImageCompressor;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

public class ImageMessage implements IMessage {
    public String path;
    public String thumbnailPath;
    public boolean original = true;
    
    public ImageMessage(String paramString, boolean paramBoolean) {
        path = paramString;
        original = paramBoolean;
        thumbnailPath = (FilenameUtils.getFullPath(paramString) + "th" + FilenameUtils.getName(paramString));
    }
    public ImageMessage(byte[] paramArrayOfByte, int paramInt) {
        this(paramArrayOfByte, paramInt, false);
    }
    
    /**
     * Packet layout: paramInt image bytes start at offset 9. For paramInt 500, the array needs at
     * least 509 bytes.
     */
    public ImageMessage(byte[] paramArrayOfByte, int paramInt, boolean paramBoolean) {
        if (paramInt < 0 || paramArrayOfByte.length < 9 || paramInt > paramArrayOfByte.length - 9) {
            throw new IllegalArgumentException("invalid image length: " + paramInt);
        }
        byte[] arrayOfByte = new byte[paramInt];
        System.arraycopy(paramArrayOfByte, 9, arrayOfByte, 0, paramInt);
        String fileName = UUID.randomUUID().toString();
        path = (StoragePaths.getImageDir() + File.separator + fileName);
        try {
            FileUtils.writeByteArrayToFile(new File(path), arrayOfByte);
        } catch (IOException localIOException1) {
            throw new IllegalStateException("could not write image: " + path, localIOException1);
        }
        // The thumbnail reuses the random file name with a "th" prefix, in the same directory.
        String thumbPath = StoragePaths.getImageDir() + File.separator + "th" + fileName;
        // When the flag is false, a thumbnail is generated. When it is true, the full image goes
        // is copied to the thumbnail path.
        if (!paramBoolean) {
            ImageCompressor.createThumbnail(path, thumbPath);
        } else {
            try {
                FileUtils.copyFile(new File(path), new File(thumbPath));
            } catch (IOException localIOException2) {
                localIOException2.printStackTrace();
            }
        }
        thumbnailPath = thumbPath;
        original = paramBoolean;
    }
    
    @Override
    public byte[] getData() {
        try {
            return FileUtils.readFileToByteArray(new File(path));
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
        }
        return new byte['\001'];
    }
    
    @Override
    public String getDesc() {
        return AppContext.getString(R.string.image_hint);
    }
    
    @Override
    public String toString() {
        return "ImageMessage{mPath='" + this.path + '\'' + ", mThumbnailPath='" + this.thumbnailPath + '\'' + '}';
    }
}
