/*
 * Shows a list of image messages, one chat_image_list_item row per message. Each row loads its
 * thumbnail path into the image view through AvatarLoader.loadAvatar. Every item must be a
 * MessageData whose content is an ImageMessage, because bind casts both without checking, and any
 * other content throws ClassCastException.
 */
package com.cydedor.chat.message.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.cydedor.chat.R;
import com.cydedor.chat.base.adapter.BaseViewHolderAdapter;
import com.cydedor.chat.base.adapter.ItemViewHolder;
import com.cydedor.chat.message.data.ImageMessage;
import com.cydedor.chat.message.data.MessageData;
import com.cydedor.chat.utils.AppContext;
import com.cydedor.chat.utils.AvatarLoader;

public final class ChatImageListAdapter extends BaseViewHolderAdapter<MessageData> {

	@Override
	public int getLayoutRes(int type) {
		return R.layout.chat_image_list_item;
	}

	@Override
	public ItemViewHolder<MessageData> createViewHolder(int type, View itemView) {
		return new ViewHolder(itemView);
	}

	class ViewHolder extends ItemViewHolder {

		@Bind(R.id.image)
		ImageView mImageView;

		ViewHolder(View itemView) {
			super(itemView);
		}

		@Override
		public void bind(Object data) {
			MessageData message = (MessageData)data;
			ImageMessage imageMessage = (ImageMessage)message.content;
			String imagePath = imageMessage.thumbnailPath;
			AvatarLoader.loadAvatar(AppContext.getAppContext(), imagePath, mImageView);
		}

	}

}
