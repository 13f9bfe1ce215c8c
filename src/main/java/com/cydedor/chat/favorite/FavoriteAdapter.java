package com.cydedor.chat.favorite;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.cydedor.chat.R;
import com.cydedor.chat.base.adapter.BaseViewHolderAdapter;
import com.cydedor.chat.base.adapter.ItemViewHolder;
import com.cydedor.chat.message.data.MessageData;
import com.cydedor.chat.utils.VoicePlayer;

/**
 * Lists favorited messages and tracks at most one playing audio item across all rows.
 */
public final class FavoriteAdapter extends BaseViewHolderAdapter<MessageData> {
    /**
     * message and playingView describe the audio item now playing; both are set back to null when
     * it stops.
     */
    MessageData message;
    ImageView playingView;

    Context context;
    VoicePlayer voicePlayer;

    public FavoriteAdapter(Context context, VoicePlayer voicePlayer) {
        this.context = context;
        this.voicePlayer = voicePlayer;
    }

    @Override
    protected final int getLayoutRes(int viewType) {
        return R.layout.favorite_item;
    }

    @Override
    protected final ItemViewHolder<MessageData> createViewHolder(int viewType, View itemView) {
        return new FavoriteAdapter$ViewHolder(this, itemView);
    }
}
