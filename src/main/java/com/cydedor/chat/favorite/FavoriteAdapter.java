/*
 * Lists saved favorite messages in one row layout. The layout holds a text block, an image and an
 * audio block, and each row shows only the block that matches the message type. Each row also
 * shows the message time, and looks up the sender's profile to fill the avatar and nickname later.
 * Audio playback state is kept once on the adapter, in message and playingView, and shared by all
 * rows through their holder's adapter reference. That way AudioClickListener and PlaybackListener
 * can stop or reset whichever row is playing, even if it is a different row.
 */
package com.cydedor.chat.favorite;


import android.widget.TextView;
import butterknife.Bind;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.message.data.AudioMessage;
import com.cydedor.chat.message.data.ImageMessage;
import com.cydedor.chat.message.data.TextMessage;
import com.cydedor.chat.utils.AppContext;
import com.cydedor.chat.utils.AvatarLoader;
import com.cydedor.chat.utils.DateFormatter;
import com.cydedor.chat.widget.emoji.EmojiParser;
import java.util.Date;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.cydedor.chat.R;
import com.cydedor.chat.base.adapter.BaseViewHolderAdapter;
import com.cydedor.chat.base.adapter.ItemViewHolder;
import com.cydedor.chat.message.data.MessageData;
import com.cydedor.chat.utils.VoicePlayer;

public final class FavoriteAdapter extends BaseViewHolderAdapter<MessageData> {
    /**
     * The favorite whose clip is playing, or null. AudioClickListener compares against it to
     * decide between stopping and switching clips.
     */
    MessageData message;
    /**
     * The audio icon view that is animating now, so its static icon can be put back when playback
     * stops or moves to another row.
     */
    ImageView playingView;

    Context context;
    VoicePlayer voicePlayer;

    public FavoriteAdapter(Context context, VoicePlayer voicePlayer) {
        this.context = context;
        this.voicePlayer = voicePlayer;
    }

    @Override
    public final int getLayoutRes(int viewType) {
        return R.layout.favorite_item;
    }

    @Override
    public final ItemViewHolder<MessageData> createViewHolder(int viewType, View itemView) {
        // The adapter is handed to each holder so that click listeners and callbacks can reach the
        // context, the voice player and the shared playback state.
        return new FavoriteAdapter.ViewHolder(this, itemView);
    }

    static class ViewHolder extends ItemViewHolder {
        @Bind(R.id.avatar)
        ImageView mAvatar;

        @Bind(R.id.nickName)
        TextView mNickName;

        @Bind(R.id.txtLayout)
        View mTxtLayout;
        @Bind(R.id.txt)
        TextView mTxtView;


        @Bind(R.id.img)
        ImageView mImgView;

        @Bind(R.id.audioLayout)
        View mAudioLayout;
        @Bind(R.id.audioImgLayout)
        View mAudioImgLayout;
        @Bind(R.id.audio)
        ImageView mAudioView;
        @Bind(R.id.audioLength)
        TextView mAudioLengthTxt;

        @Bind(R.id.info)
        TextView mInfoTxt;

        final FavoriteAdapter adapter;

        ViewHolder(FavoriteAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
        }

        // Only the first given view is made visible.
        private static void showViews(View... views) {
            for (int i = 0; i <= 0; i++) {
                views[0].setVisibility(View.VISIBLE);
            }
        }

        // Hides the first two given views.
        private static void hideViews(View... views) {
            // Callers must pass at least two views, or the loop indexes past the array.
            for (int i = 0; i < 2; i++) {
                views[i].setVisibility(View.GONE);
            }
        }

        @Override
        public final void bind(Object object) {
            final MessageData data = (MessageData) object;
            // messageType 0, 1 and 2 pick text, audio or image. Any other value changes no
            // visibility, so the row keeps whatever blocks it last showed, and only the time and
            // sender are updated.
            switch (data.messageType) {
                case 0: // text
                    showViews(mTxtLayout);
                    hideViews(mAudioLayout, mImgView);
                    View mTxtLayout = this.mTxtLayout;
                    TextView mTxtView = this.mTxtView;
                    mTxtLayout.setTag(data);
                    // EmojiParser turns the raw text into displayable emoji content before it is
                    // set.
                    mTxtView.setText(EmojiParser.parse(((TextMessage) data.content).text));
                    break;

                case 1: // audio
                    showViews(mAudioLayout);
                    hideViews(this.mTxtLayout, mImgView);
                    View mAudioImgLayout = this.mAudioImgLayout;
                    final ImageView mAudioView = this.mAudioView;
                    TextView mAudioLengthTxt = this.mAudioLengthTxt;
                    final AudioMessage audioMessage = (AudioMessage) data.content;
                    // Duration is followed by a double quote mark, so a duration of 12 shows as
                    // 12".
                    mAudioLengthTxt.setText(audioMessage.duration + "\"");
                    // A new listener on each bind ties the click to this row's message and icon
                    // view, replacing any listener from a recycled row.
                    mAudioImgLayout.setOnClickListener(new AudioClickListener(this, data, mAudioView, audioMessage));
                    mAudioImgLayout.setTag(data);
                    break;

                case 2: // image
                    showViews(mImgView);
                    hideViews(this.mTxtLayout, mAudioLayout);
                    ImageView mImgView = this.mImgView;
                    String thumbnailPath = ((ImageMessage) data.content).thumbnailPath;
                    // Without a thumbnail path, the image view is cleared of a recycled row's
                    // picture and listener.
                    if (!org.apache.commons.lang.StringUtils.isEmpty(thumbnailPath)) {
                        AvatarLoader.loadAvatar(AppContext.getAppContext(), thumbnailPath, mImgView);
                        mImgView.setOnClickListener(new ImageClickListener(this, data));
                    } else {
                        mImgView.setImageDrawable(null);
                        mImgView.setOnClickListener(null);
                    }
                    mImgView.setTag(data);
                    break;
            }
            // The message's time value is wrapped in a Date and formatted for display.
            mInfoTxt.setText(DateFormatter.formatMessageTime(new Date(data.time)));
            // The profile lookup is asynchronous: FriendInfoCallback later writes the avatar,
            // nickname and avatar click handler into this holder.
            AccountManager.getInstance().getUserInfo(data.from, false, new FriendInfoCallback(this, data));
        }
    }
}
