/*
 * Resets a row's audio icon when its voice clip finishes playing. It stops the running animation,
 * puts back the static icon, and clears the adapter's shared playback state.
 */
package com.cydedor.chat.favorite;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.cydedor.chat.R;
import com.cydedor.chat.utils.VoicePlayer;

final class PlaybackListener implements VoicePlayer.OnPlayListener {
    final AudioClickListener outer;
    final AnimationDrawable drawable;

    PlaybackListener(AudioClickListener outer, AnimationDrawable drawable) {
        this.outer = outer;
        this.drawable = drawable;
    }

    @Override
    public final void onCompletion() {
        this.drawable.stop();
        ImageView view = this.outer.imageView;
        int iconRes;
        // Mentioned messages use the received-audio icon and others use the sent-audio icon,
        // matching AudioClickListener.
        if (this.outer.message.mentioned) {
            iconRes = R.drawable.chat_recv_audio;
        } else {
            iconRes = R.drawable.chat_send_audio;
        }

        view.setImageResource(iconRes);
        // Clearing both fields means the next click starts a clip without first trying to stop or
        // reset this one.
        this.outer.holder.adapter.message = null;
        this.outer.holder.adapter.playingView = null;
    }
}
