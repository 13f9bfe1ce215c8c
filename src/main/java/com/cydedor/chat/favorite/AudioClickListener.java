/*
 * Plays or stops a favorite's voice clip when its audio area is clicked. It works through shared
 * state on the adapter: message and playingView record the one clip now playing. A click first
 * stops any playing clip and puts back that clip's static icon. If the click was on that same
 * clip, playback stays stopped. Otherwise the clicked clip becomes the current one, its icon
 * animates, and the adapter's voice player plays the file; PlaybackListener undoes this when the
 * clip ends.
 */
package com.cydedor.chat.favorite;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.cydedor.chat.R;
import com.cydedor.chat.message.data.AudioMessage;
import com.cydedor.chat.message.data.MessageData;

final class AudioClickListener implements View.OnClickListener {
    final FavoriteAdapter.ViewHolder holder;

    final MessageData message;

    final ImageView imageView;

    final AudioMessage audioMessage;

    AudioClickListener(FavoriteAdapter.ViewHolder holder, MessageData message, ImageView imageView, AudioMessage audioMessage) {
        this.holder = holder;
        this.message = message;
        this.imageView = imageView;
        this.audioMessage = audioMessage;
    }

    @Override
    public final void onClick(View view) {
        // The message is flagged hidden on every click, before anything else happens.
        this.message.hidden = true;
        if (this.holder.adapter.voicePlayer.playing) {
            this.holder.adapter.voicePlayer.stop();
            if (this.holder.adapter.playingView != null) {
                Drawable drawable = this.holder.adapter.playingView.getDrawable();
                if (drawable instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable).stop();
                }

                ImageView previousView = this.holder.adapter.playingView;
                int iconRes;
                // The icon is chosen from the clip that was playing, which is held in
                // adapter.message, and not from the clip just clicked, because the stopped view
                // belongs to that older clip.
                if (this.holder.adapter.message.mentioned) {
                    iconRes = R.drawable.chat_recv_audio;
                } else {
                    iconRes = R.drawable.chat_send_audio;
                }

                previousView.setImageResource(iconRes);
                this.holder.adapter.playingView = null;
            }

            // Clicking the message that is playing only stops it.
            if (this.holder.adapter.message == this.message) {
                this.holder.adapter.message = null;
                return;
            }
        }

        // These must be set before play starts so that the next click, or PlaybackListener, can
        // find the view to reset.
        this.holder.adapter.message = this.message;
        this.holder.adapter.playingView = this.imageView;
        ImageView targetView;
        int animRes;
        if (this.message.mentioned) {
            targetView = this.imageView;
            animRes = R.anim.recv_audio_play;
        } else {
            targetView = this.imageView;
            animRes = R.anim.send_audio_play;
        }

        targetView.setImageResource(animRes);
        // setImageResource with an animation-list resource leaves an AnimationDrawable on the
        // view, so this cast relies on the resources being of that kind.
        AnimationDrawable anim = (AnimationDrawable) this.imageView.getDrawable();
        anim.start();
        // The same animation is passed along so that the listener can stop it when the clip
        // finishes.
        this.holder.adapter.voicePlayer.play(this.audioMessage.path, new PlaybackListener(this, anim));
    }
}
