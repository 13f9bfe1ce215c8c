/*
 * Full-screen image viewer that fills a gallery fragment either with every image of a
 * conversation, opened at the tapped message, or with one image given by path. In conversation
 * mode long presses go to SaveImageLongClickListener, and saveImageToGallery copies a file into
 * the save folder and adds it to the media store. Tapping the background closes the screen; the
 * more button opens the conversation's image list or closes, as the key_first extra decides.
 */
package com.cydedor.chat.message;

import com.cydedor.common.log.Logger;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import butterknife.OnClick;

import com.cydedor.chat.R;
import com.cydedor.chat.base.BaseActivity;
import com.cydedor.chat.main.StoragePaths;
import com.cydedor.chat.message.data.Conversation;
import com.cydedor.chat.message.data.ImageMessage;
import com.cydedor.chat.message.data.MessageData;
import com.cydedor.chat.utils.ActivityLauncher;
import com.cydedor.chat.widget.GalleryFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShowBigImageActivity extends BaseActivity {
    private GalleryFragment galleryFragment;

    /**
     * -1 when the intent has no key_conversation_id, which selects the single-path mode in
     * onCreate.
     */
    private long conversationId;
    /**
     * Set only in conversation mode; stays null when a single path was shown.
     */
    List<String> imageUrls;
    private int currentIndex;
    /**
     * Overridden by the key_first extra; false makes the more button close the screen instead of
     * opening the image list.
     */
    private boolean showMoreButton = true;
    private GalleryFragment.OnLongClickListener longClickListener = new SaveImageLongClickListener(this);

    // Copies the image into the save folder and registers the copy with the media store
    static void saveImageToGallery(ShowBigImageActivity activity, String imagePath) {
        String saveDir = StoragePaths.getImageDir();
        String fileName = "hichat." + System.currentTimeMillis() + ".jpg";
        File file = new File(saveDir, fileName);
        String message;
        try {
            // On a copy failure only the failure toast is shown and no media store entry is made.
            org.apache.commons.io.FileUtils.copyFile(new File(imagePath), file);
        } catch (IOException e) {
            message = activity.getString(R.string.save_failed);
            activity.showToast(message);
            return;
        }
        String absolutePath = file.getAbsolutePath();
        ContentValues values = new ContentValues();
        values.put("title", fileName);
        values.put("datetaken", Long.valueOf(System.currentTimeMillis()));
        values.put("bucket_id", Integer.valueOf(absolutePath.hashCode()));
        values.put("bucket_display_name", "HiChat");
        values.put("mime_type", "image/jpeg");
        values.put("description", "");
        // The media store takes no file path (_data) from apps since Android 10: the new entry is
        // given the copy's bytes. Its result is not checked, so the success toast appears whenever
        // the copy succeeded.
        android.net.Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // Any exception while opening or writing the new entry is only logged; try-with-resources
        // closes the stream.
        try (java.io.OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
            org.apache.commons.io.FileUtils.copyFile(file, out);
        } catch (Exception e) {
            Logger.error("ShowBigImageActivity", "saveImageToGallery " + e);
        }
        message = activity.getString(R.string.save_succeed, saveDir);
        activity.showToast(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_big_image_activity);
        galleryFragment = (GalleryFragment) getSupportFragmentManager().findFragmentById(R.id.galleryFragment);

        Intent intent = getIntent();
        if (intent.hasExtra("key_conversation_id")) {
            conversationId = intent.getLongExtra("key_conversation_id", 0);
        } else {
            conversationId = -1;
        }

        if (intent.hasExtra("key_first")) {
            showMoreButton = intent.getBooleanExtra("key_first", true);
        }

        if (conversationId != -1) {
            Conversation conversation = ConversationManager.getInstance().findConversationById(conversationId);
            // An unknown conversation id leaves the gallery empty.
            if (conversation != null) {
                // If no message has this row id, currentIndex keeps its default 0 and the gallery
                // opens on the first image.
                long messageId = intent.getLongExtra("key_message_id", 0);
                List<MessageData> messageDataList = ConversationManager.getInstance().getMessages(conversation);
                List<String> urls = new ArrayList<>();
                for (int i = 0; i < messageDataList.size(); i++) {
                    MessageData messageData = messageDataList.get(i);
                    // Every message's content is cast to ImageMessage, so the list must hold only
                    // image messages or a ClassCastException ends onCreate.
                    ImageMessage imageMessage = (ImageMessage) messageData.content;
                    urls.add(imageMessage.path);
                    if (messageId == messageData.getRowId()) {
                        currentIndex = i;
                    }
                }
                imageUrls = urls;
                galleryFragment.showImages(imageUrls, currentIndex);
                // Only this mode gets the long-click listener; a single-path image has none.
                galleryFragment.longClickListener = longClickListener;
            }
        } else {
            String imagePath = intent.getStringExtra("key_image_path");
            // With no path extra the gallery stays empty.
            if (imagePath != null) {
                List<String> urls = new ArrayList<>();
                urls.add(imagePath);
                galleryFragment.showImages(urls, 0);
            }
        }
    }

    @OnClick(R.id.rootLayout)
    public void onRootLayoutClick(View view) {
        finish();
    }

    @OnClick(R.id.showBigImgMoreBtn)
    public void onMoreBtnClick(View view) {
        if (!showMoreButton) {
            finish();
        } else {
            // conversationId is -1 here when the intent had no conversation id.
            ActivityLauncher.startChatImageList(this, conversationId);
        }

    }
}
