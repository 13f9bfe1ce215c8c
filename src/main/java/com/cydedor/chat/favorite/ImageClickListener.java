/*
 * Opens the full-size image when a favorite image is tapped. It starts ShowBigImageActivity with
 * the message's full image path, not the thumbnail shown in the row.
 */
package com.cydedor.chat.favorite;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cydedor.chat.message.ShowBigImageActivity;
import com.cydedor.chat.message.data.ImageMessage;
import com.cydedor.chat.message.data.MessageData;

final class ImageClickListener implements View.OnClickListener {
    final FavoriteAdapter.ViewHolder holder;
    final MessageData message;

    ImageClickListener(FavoriteAdapter.ViewHolder holder, MessageData message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        final Context context = holder.adapter.context;
        final String path = ((ImageMessage) message.content).path;
        Intent intent = new Intent(context, ShowBigImageActivity.class);
        // The viewer activity reads the path under this exact extra key, so the two names must
        // match.
        intent.putExtra("key_image_path", path);
        context.startActivity(intent);

    }
}
