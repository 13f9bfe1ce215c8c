/*
 * Calls ImageCompressor.compressImage and turns a FileNotFoundException into a false return.
 */
package com.cydedor.chat.utils;

import java.io.FileNotFoundException;

public final class FileCopyUtil {

    public static boolean compressImage(String filePath, String targetPath) {
        try {
            return ImageCompressor.compressImage(filePath, targetPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

}
