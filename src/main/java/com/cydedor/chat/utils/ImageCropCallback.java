/*
 * Starts an image crop once the needed permission is granted, asking for a 480-pixel result
 * written to outFile, with result request code 3. On API 24 and above the source must be passed as
 * a content uri. It is looked up in the media store by path, or the file is copied into a new
 * media store entry when no row matches. If neither step yields a uri, no crop is started and the
 * caller gets no result. Older versions pass plain file uris for both ends.
 */
package com.cydedor.chat.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.cydedor.chat.base.BaseActivity;
import com.cydedor.chat.base.OnGrantedCallback;
import com.cydedor.common.log.Logger;

import java.io.File;

final class ImageCropCallback implements OnGrantedCallback {
    final BaseActivity activity;
    final int requestCode;
    final File sourceFile;
    final int size;
    final File outFile;

    ImageCropCallback(BaseActivity activity, File sourceFile, File outFile) {
        this.activity = activity;
        requestCode = 3;
        this.sourceFile = sourceFile;
        size = 480;
        this.outFile = outFile;
    }

    @Override
    public final void onGranted() {
        if (Build.VERSION.SDK_INT >= 24) {
            // file uris are not allowed here, so look up or register the image in the media store
            String absolutePath = sourceFile.getAbsolutePath();
            Cursor cursor = activity.getContentResolver()
                    .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ",
                    new String[]{absolutePath}, null);
            Uri uri;
            // The first matching row wins, and its _id is appended to the external images uri.
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                uri = Uri.withAppendedPath(Uri.parse("content://media/external/images/media"), String.valueOf(id));
            } else if (sourceFile.exists()) {
                ContentValues values = new ContentValues();
                values.put("mime_type", "image/jpeg");
                // Registers the photo so that it gets a content uri. insert may return null. The
                // media store takes no file path (_data) from apps since Android 10: the new entry
                // is given the file's bytes.
                uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // Any failure while copying deletes the entry that was just inserted and clears
                // uri, so no crop starts.
                try (java.io.OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
                    org.apache.commons.io.FileUtils.copyFile(sourceFile, out);
                } catch (Exception e) {
                    Logger.error("ImageCropCallback", "onGranted " + e);
                    if (uri != null) {
                        activity.getContentResolver().delete(uri, null, null);
                    }
                    uri = null;
                }
            } else {
                uri = null;
            }
            if (cursor != null) {
                cursor.close();
            }
            if (uri != null) {
                // Only the input needs a content uri; the output is still given as a file uri.
                ActivityLauncher.startCropImage(activity, requestCode, size, uri, Uri.fromFile(outFile));
            }
            return;
        }
        // Below API 24 both ends are file uris, and the source is not checked for existence.
        ActivityLauncher.startCropImage(activity, requestCode, size, Uri.fromFile(sourceFile), Uri.fromFile(outFile));
    }
}
