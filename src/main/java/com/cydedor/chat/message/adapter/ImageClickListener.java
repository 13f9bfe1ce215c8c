/*
 * Opens an image from a chat row when it is tapped. An image flagged original opens directly in
 * ShowGifImageActivity, with its file path in the key_image_path extra. Other images open the
 * big-image viewer through ActivityLauncher, with the message's row id and the adapter's groupId.
 */
package com.cydedor.chat.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cydedor.chat.message.ShowGifImageActivity;
import com.cydedor.chat.message.data.ImageMessage;
import com.cydedor.chat.message.data.MessageData;
import com.cydedor.chat.utils.ActivityLauncher;

final class ImageClickListener implements View.OnClickListener {

    final ChatAdapter.ViewHolder holder;
    final ImageMessage image;
    final MessageData messageData;

    ImageClickListener(ChatAdapter.ViewHolder holder, ImageMessage image, MessageData messageData) {
        this.holder = holder;
        this.image = image;
        this.messageData = messageData;
    }

    @Override public final void onClick(View view) {
        if (image.original) {
            Context ctx = holder.adapter.context;
            String path = image.path;
            final Intent intent = new Intent(ctx, ShowGifImageActivity.class);
            intent.putExtra("key_image_path", path);
            // The activity is started from the adapter's context, so that context must be set when
            // the image is tapped.
            ctx.startActivity(intent);
        } else {
            ActivityLauncher.startShowBigImage(holder.adapter.context,
                    messageData.getRowId(), holder.adapter.groupId, true);
        }

    }
}
