/*
 * Feeds chat messages into rows of R.layout.chat_item. Each row holds a received half, a sent half
 * and a system line, and bind shows exactly one of the three. The side is picked by
 * message.mentioned, the content block by messageType 0, 1 or 2 (text, audio, image), and the
 * sent-side status by message.status. The adapter also keeps the audio that is playing (its icon,
 * message and animation) in fields shared by all holders, so a recycled row can take the animation
 * over; stopPlayingAudio resets that state. setGroupInfo fills the nickname map that received rows
 * read when nicknames are enabled.
 */
package com.cydedor.chat.message.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.base.adapter.BaseViewHolderAdapter;
import com.cydedor.chat.base.adapter.ItemViewHolder;
import com.cydedor.chat.contact.ContactManager;
import com.cydedor.chat.contact.UserCacheManager;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.group.data.GroupInfoData;
import com.cydedor.chat.group.data.UserBriefData;
import com.cydedor.chat.message.MyClickableSpan;
import com.cydedor.chat.message.MyClickableSpan.OnUrlClickListener;
import com.cydedor.chat.message.data.AudioMessage;
import com.cydedor.chat.message.data.ImageMessage;
import com.cydedor.chat.message.data.MessageData;
import com.cydedor.chat.message.data.TextMessage;
import com.cydedor.chat.utils.AppContext;
import com.cydedor.chat.utils.AvatarLoader;
import com.cydedor.chat.utils.DateFormatter;
import com.cydedor.chat.utils.UserNameUtil;
import com.cydedor.chat.utils.VoicePlayer;
import com.cydedor.chat.widget.emoji.EmojiParser;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class ChatAdapter extends BaseViewHolderAdapter<MessageData> {

	/**
	 * Callbacks a screen can supply for taps and long presses on the avatar of a received row. The
	 * two click overloads take either a bare user id or a FriendData.
	 */
	public interface OnRecvAvatarClickListener {

		void onRecvAvatarClicked(int userId);
		void onRecvAvatarClicked(FriendData friend);
		void onRecvAvatarLongClicked(int userId);

	}

	/**
	 * Playback state shared across all holders: the icon now animating, its message and its
	 * AnimationDrawable. bindAudio compares each bound message with playingMessage using equals.
	 */
	ImageView playingImageView;
	MessageData playingMessage;
	AnimationDrawable playingAnimation;

	/**
	 * When true, received rows show the sender's name taken from nickNames. setGroupInfo sets it
	 * from the group's checked flag.
	 */
	public boolean nickNameEnabled;

	Context context;

	/**
	 * Set as the long-click listener on every content view. Each of those views is tagged with its
	 * MessageData first, so the listener can read which message was pressed.
	 */
	public View.OnLongClickListener longClickListener;

	public OnRecvAvatarClickListener recvAvatarClickListener;

	/**
	 * bindAudio reads only its playing flag, to decide whether a row's icon should animate.
	 */
	VoicePlayer voicePlayer;
	long groupId;
	public OnUrlClickListener urlClickListener;
	/**
	 * Maps a user id to a display name for the current group and is rebuilt whole by setGroupInfo.
	 * An id with no entry shows an empty nickname.
	 */
	Map<Integer, String> nickNames = new HashMap<>();

	public ChatAdapter(Context context, VoicePlayer voicePlayer) {
		this.context = context;
		this.voicePlayer = voicePlayer;
	}

	@Override
	public int getLayoutRes(int type) {
		// Every kind of message uses one layout, so type is ignored and the visibility switching
		// in bind does the work.
		return R.layout.chat_item;
	}

	@Override
	public ItemViewHolder<MessageData> createViewHolder(int type, View itemView) {
		return new ViewHolder(itemView);
	}

	/**
	 * Stops the animation on the playing icon, if there is one, and restores the static icon for
	 * the side chosen by message.mentioned. It then clears playingImageView and playingMessage.
	 * The message is read before any field changes.
	 */
	public void stopPlayingAudio() {
		MessageData message = playingMessage;
		if (playingImageView != null) {
			Drawable drawable = playingImageView.getDrawable();
			// The instanceof check covers an icon that already holds a static image rather than
			// the animation list.
			if (drawable instanceof AnimationDrawable) {
				((AnimationDrawable) drawable).stop();
			}
			ImageView imageView;
			if (message.mentioned) {
				imageView = playingImageView;
				imageView.setImageResource(R.drawable.chat_recv_audio);
			} else {
				imageView = playingImageView;
				imageView.setImageResource(R.drawable.chat_send_audio);
			}
			playingImageView = null;
		}
		if (playingMessage == message) {
			playingMessage = null;
		}
	}

	static void showViews(View... views) {
		for (View view : views) {
			view.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Views are set to GONE rather than INVISIBLE, so hidden blocks take no space in the row.
	 */
	static void hideViews(View... views) {
		for (View view : views) {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * Gives an audio row its static icon: the received artwork when mentioned is true, the sent
	 * artwork otherwise.
	 */
	static void setAudioIcon(ImageView imageView, MessageData message) {
		imageView.setImageResource(message.mentioned ? R.drawable.chat_recv_audio : R.drawable.chat_send_audio);
	}

	/**
	 * Makes the same choice between the animation lists. bindAudio casts the resulting drawable to
	 * AnimationDrawable and starts it.
	 */
	static void setAudioPlayIcon(ImageView imageView, MessageData message) {
		imageView.setImageResource(message.mentioned ? R.anim.recv_audio_play : R.anim.send_audio_play);
	}

	class ViewHolder extends ItemViewHolder {

		/**
		 * Gives code that holds only the holder a path back to the outer adapter.
		 */
		final ChatAdapter adapter = ChatAdapter.this;

		/**
		 * These fields are filled from chat_item by ChatAdapter$ViewHolder$$ViewBinder, and their
		 * ids must match that binder.
		 */
		@Bind(R.id.recvLayout)
		View mRecvLayout;
		@Bind(R.id.recvAvatar)
		ImageView mRecvAvatar;
		@Bind(R.id.recvTxtLayout)
		View mRecvTxtLayout;
		@Bind(R.id.recvTxt)
		TextView mRecvTxt;
		@Bind(R.id.recvNickNameTxtId)
		TextView mRecvNickName;
		@Bind(R.id.recvImg)
		ImageView mRecvImg;
		@Bind(R.id.recvAudioLayout)
		View mRecvAudioLayout;
		@Bind(R.id.recvAudioImgLayout)
		View mRecvAudioImgLayout;
		@Bind(R.id.recvAudio)
        ImageView mRecvAudio;
		@Bind(R.id.recvAudioLength)
		TextView mRecvAudioLength;
		@Bind(R.id.recvAudioUnRead)
		ImageView mRecvAudioUnRead;
		@Bind(R.id.recvInfo)
		TextView mRecvInfo;

		@Bind(R.id.sendLayout)
		View mSendLayout;
		@Bind(R.id.sendAvatar)
		ImageView mSendAvatar;
		@Bind(R.id.sendTxtLayout)
		View mSendTxtLayout;
		@Bind(R.id.sendTxt)
		TextView mSendTxt;
		@Bind(R.id.sendImg)
		ImageView mSendImg;
		@Bind(R.id.sendAudioLayout)
		View mSendAudioLayout;
		@Bind(R.id.sendAudioImgLayout)
		View mSendAudioImgLayout;
		@Bind(R.id.sendAudio)
        ImageView mSendAudio;
		@Bind(R.id.sendAudioLength)
		TextView mSendAudioLength;
		@Bind(R.id.sendInfo)
		TextView mSendInfo;
		@Bind(R.id.sendStatusLayout)
		View mSendStatusLayout;
		@Bind(R.id.sendStatusProgressBar)
		ProgressBar mSendStatusProgressBar;
		@Bind(R.id.sendFailedImg)
		ImageView mSendFailedImg;

		@Bind(R.id.groupInfo)
		TextView mGroupInfo;

		ViewHolder(View itemView) {
			super(itemView);
		}

		@Override
		public void bind(Object data) {

			MessageData message = (MessageData)data;

			// System messages return early. Only the description text is set, and no avatar or
			// listeners are touched.
			if (message.isSystemType()) {
				showViews(mGroupInfo);
				hideViews(mSendLayout, mSendInfo, mRecvLayout);
				mGroupInfo.setText(message.content.getDesc());
				return;
			}

			// mentioned selects the received side. Everything after this block handles the sent
			// side.
			if (message.mentioned) {
				showViews(mRecvLayout);
				hideViews(mSendLayout, mSendInfo, mGroupInfo);
				// messageType 0 is text, 1 is audio and 2 is image. Any other value leaves the
				// content blocks as a recycled row last had them.
				switch (message.messageType) {
					case 0:
						showViews(mRecvTxtLayout);
						hideViews(mRecvAudioLayout, mRecvImg);
						bindText(mRecvTxtLayout, mRecvTxt, message);
						break;
					case 1:
						showViews(mRecvAudioLayout);
						hideViews(mRecvTxtLayout, mRecvImg);
						bindAudio(mRecvAudioImgLayout, mRecvAudio, mRecvAudioLength, message, mRecvAudioUnRead);
						break;
					case 2:
						showViews(mRecvImg);
						hideViews(mRecvTxtLayout, mRecvAudioLayout);
						bindImage(mRecvImg, message);
						break;
					default:
						break;
				}
				// The time comes from message.time, read as epoch milliseconds through Date.
				if (message.pending) {
					mRecvInfo.setText(DateFormatter.formatMessageTime(new Date(message.time)));
					mRecvInfo.setVisibility(View.VISIBLE);
				} else {
					mRecvInfo.setVisibility(View.GONE);
				}
				// A nickname needs both a server id and nickNameEnabled. An id absent from
				// nickNames shows an empty string but keeps the view visible.
				if (!message.hasServerId() || !nickNameEnabled) {
					mRecvNickName.setVisibility(View.GONE);
				} else {
					int userId = message.from;
					mRecvNickName.setVisibility(View.VISIBLE);
					mRecvNickName.setText(nickNames.containsKey(userId) ? nickNames.get(userId) : "");
				}
				// For friends the avatar is loaded straight away. For other senders the lookup
				// goes through UserCacheManager, with an AvatarLoadCallBack holding this holder,
				// and a different click listener is used.
				FriendData friendData = ContactManager.getInstance().findFriend(message.from);
				if (friendData != null) {
					AvatarLoader.loadFriendAvatar(AppContext.getAppContext(), friendData, mRecvAvatar);
					mRecvAvatar.setOnClickListener(new AvatarClickListener(this, friendData));
				} else {
					UserCacheManager.getInstance().getUserInfo(message.from, false, new AvatarLoadCallBack(this));
					mRecvAvatar.setOnClickListener(new MessageAvatarClickListener(this, message));
				}
				// The long press is set for every received row, whether or not the sender is a
				// friend.
				mRecvAvatar.setOnLongClickListener(new MessageAvatarLongClickListener(this, message));
				return;
			}

			// The info line is shown here and may be hidden again by the pending check below.
			showViews(mSendLayout, mSendInfo);
			hideViews(mRecvLayout, mGroupInfo);
			switch (message.messageType) {
				case 0:
					showViews(mSendTxtLayout);
					hideViews(mSendAudioLayout, mSendImg);
					bindText(mSendTxtLayout, mSendTxt, message);
					break;
				case 1:
					showViews(mSendAudioLayout);
					hideViews(mSendTxtLayout, mSendImg);
					bindAudio(mSendAudioImgLayout, mSendAudio, mSendAudioLength, message, null);
					break;
				case 2:
					showViews(mSendImg);
					hideViews(mSendTxtLayout, mSendAudioLayout);
					bindImage(mSendImg, message);
					break;
				default:
					break;
			}

			if (message.pending) {
				mSendInfo.setText(DateFormatter.formatMessageTime(new Date(message.time)));
				mSendInfo.setVisibility(View.VISIBLE);
			} else {
				mSendInfo.setVisibility(View.GONE);
			}

			// Sent rows always show the current account's avatar.
			UserInfoData userInfoData = AccountManager.getInstance().currentUserInfo;
			AvatarLoader.loadUserAvatar(AppContext.getAppContext(), userInfoData, mSendAvatar);
			mSendAvatar.setOnClickListener(new HolderClickListener(this));

			// Status 0 or 1 shows the progress bar, and 3 shows the failed icon with a resend
			// click. Any other value hides the whole status area.
			switch (message.status) {
				case 0:
				case 1:
					showViews(mSendStatusLayout, mSendStatusProgressBar);
					hideViews(mSendFailedImg);
					break;
				case 3:
					showViews(mSendStatusLayout, mSendFailedImg);
					hideViews(mSendStatusProgressBar);
					mSendFailedImg.setOnClickListener(new ResendClickListener(this, message));
					break;
				default:
					hideViews(mSendStatusLayout);
					break;
			}
		}

		// 绑定文字消息
		private void bindText(View layout, TextView textView, MessageData message) {
			layout.setTag(message);
			layout.setOnLongClickListener(longClickListener);
			// After setText the view's text may be Spannable and carry URLSpans. Those spans are
			// swapped below for MyClickableSpan, so URL taps reach urlClickListener.
			textView.setText(((TextMessage) message.content).text);
			CharSequence text = textView.getText();
			textView.setMovementMethod(LinkMovementMethod.getInstance());
			if (text instanceof Spannable) {
				int len = text.length();
				Spannable spannable = (Spannable) textView.getText();
				URLSpan[] spans = spannable.getSpans(0, len, URLSpan.class);
				// The copy keeps the characters but clearSpans drops every span, so only the
				// rebuilt link spans survive. For example, a URLSpan over 6..20 becomes a
				// MyClickableSpan over 6..20.
				SpannableStringBuilder ssb = new SpannableStringBuilder(text);
				ssb.clearSpans();
				for (URLSpan span : spans) {
					MyClickableSpan myClickableSpan = new MyClickableSpan(span.getURL(), urlClickListener);
					ssb.setSpan(myClickableSpan, spannable.getSpanStart(span), spannable.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				textView.setText(ssb);
			}
			// Emoji parsing runs on the text after the link spans have been rebuilt.
			textView.setText(EmojiParser.parse(textView.getText()));
			textView.setTag(message);
			textView.setOnLongClickListener(longClickListener);
			// LinkTouchMethod is the movement method left in place, replacing the
			// LinkMovementMethod set above.
			textView.setMovementMethod(LinkTouchMethod.getInstance());
		}

		// 绑定图片消息
        private void bindImage(ImageView imageView, MessageData message) {
            ImageMessage imageMessage = (ImageMessage)message.content;
            String path = imageMessage.thumbnailPath;
            // With no thumbnail path, the view is blanked and its tap is cleared. The tag and long
            // press are still set, so the message can still be long-pressed.
            if (org.apache.commons.lang.StringUtils.isEmpty(path)) {
                imageView.setImageDrawable(null);
                imageView.setOnClickListener(null);
                imageView.setTag(message);
                imageView.setOnLongClickListener(longClickListener);
                return;
            }
            // Images flagged original are loaded by URI. Others are decoded to a Bitmap through
            // MediaStore, and a read failure leaves the view empty rather than showing the
            // previous row's image.
            if (imageMessage.original) {
                imageView.setImageURI(Uri.fromFile(new File(path)));
            } else {
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(AppContext.getAppContext().getContentResolver(),
                        Uri.fromFile(new File(path)));
                    imageView.setImageBitmap(bitmap);
                } catch (IOException e) {
                    imageView.setImageDrawable(null);
                }
            }
            imageView.setOnClickListener(new ImageClickListener(this, imageMessage, message));
            // Resource 0 removes any background the view had.
            imageView.setBackgroundResource(0);
            imageView.setTag(message);
            imageView.setOnLongClickListener(longClickListener);
        }

        // 绑定语音消息
		private void bindAudio(View layout, ImageView imageView, TextView textView, MessageData message, ImageView imageView2) {
			AudioMessage audioMessage = (AudioMessage)message.content;
			// The duration is shown with a trailing double quote; for example, 7 becomes 7".
			textView.setText(audioMessage.duration + "\"");
			// imageView2 is passed only for received rows. It shows while hidden is false and is
			// hidden otherwise.
			if (message.mentioned && imageView2 != null) {
				if (!message.hidden) {
					showViews(imageView2);
				} else {
					hideViews(imageView2);
				}
			} else if (imageView2 != null) {
				hideViews(imageView2);
			}
			// Each click listener gets this row's icon and marker, so playback can animate the
			// right view.
			layout.setOnClickListener(new AudioClickListener(this, message, imageView, imageView2, audioMessage));
			layout.setTag(message);
			layout.setOnLongClickListener(longClickListener);
			// When this row's message is the one playing, the animation moves over: the old icon
			// is reset to static, and this row's icon gets the animation and restarts it. Every
			// other case shows the static icon.
			if (voicePlayer.playing) {
				if (message.equals(playingMessage)) {
					playingAnimation.stop();
					setAudioIcon(playingImageView, playingMessage);
					playingImageView = imageView;
					setAudioPlayIcon(playingImageView, message);
					playingAnimation = (AnimationDrawable) playingImageView.getDrawable();
					playingAnimation.start();
				} else {
					setAudioIcon(imageView, message);
				}
			} else {
				setAudioIcon(imageView, message);
			}
		}

	}

	/**
	 * A null group only updates groupId and leaves the earlier nicknames and nickNameEnabled
	 * unchanged.
	 */
	public void setGroupInfo(long groupId, GroupInfoData group) {
		this.groupId = groupId;
		if (group != null) {
			nickNames.clear();
			for (UserBriefData friend : group.getMembers()) {
				// A repeated userId keeps the last display name put.
				nickNames.put(friend.userId, UserNameUtil.getDisplayName(friend));
			}
			nickNameEnabled = group.checked;
		}
	}

}
