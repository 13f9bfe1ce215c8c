/*
 * Image message content holding a full-size path, a thumbnail path and a flag that, for received
 * images, chooses between generating the thumbnail and copying the full image to it. A local image
 * expects its thumbnail beside it under the same name with a "th" prefix. A received packet is
 * written to a new random file in the image directory, and its thumbnail goes in the same
 * directory with the prefix. getData returns the full file's bytes.
 */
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
    
    public ImageMessage(String path, boolean original) {
        this.path = path;
        this.original = original;
        // getFullPath keeps the trailing separator, so /pics/a.jpg gives /pics/tha.jpg.
        thumbnailPath = (FilenameUtils.getFullPath(path) + "th" + FilenameUtils.getName(path));
    }
    /**
     * Received images without the flag get a generated thumbnail.
     */
    public ImageMessage(byte[] packet, int length) {
        this(packet, length, false);
    }
    
    /**
     * Packet layout: length image bytes start at offset 9. For length 500, the array needs at
     * least 509 bytes.
     */
    public ImageMessage(byte[] packet, int length, boolean original) {
        if (length < 0 || packet.length < 9 || length > packet.length - 9) {
            throw new IllegalArgumentException("invalid image length: " + length);
        }
        byte[] bytes = new byte[length];
        System.arraycopy(packet, 9, bytes, 0, length);
        String fileName = UUID.randomUUID().toString();
        path = (StoragePaths.getImageDir() + File.separator + fileName);
        try {
            FileUtils.writeByteArrayToFile(new File(path), bytes);
        } catch (IOException e) {
            // A failed write stops construction with an unchecked exception before any thumbnail
            // is made.
            throw new IllegalStateException("could not write image: " + path, e);
        }
        String thumbPath = StoragePaths.getImageDir() + File.separator + "th" + fileName;
        // When the flag is false, a thumbnail is generated. When it is true, the full image goes
        // is copied to the thumbnail path.
        if (!original) {
            ImageCompressor.createThumbnail(path, thumbPath);
        } else {
            try {
                FileUtils.copyFile(new File(path), new File(thumbPath));
            } catch (IOException e) {
                // A failed copy is only logged, and thumbnailPath is still set to the path that
                // was not written.
                e.printStackTrace();
            }
        }
        thumbnailPath = thumbPath;
        this.original = original;
    }
    
    @Override
    public byte[] getData() {
        try {
            return FileUtils.readFileToByteArray(new File(path));
        } catch (IOException e) {
            e.printStackTrace();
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
