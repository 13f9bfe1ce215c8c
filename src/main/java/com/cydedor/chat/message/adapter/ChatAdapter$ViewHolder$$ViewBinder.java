/*
 * Wires the views of one chat_item row into a ChatAdapter.ViewHolder for ButterKnife, then clears
 * them again. bind looks up each id in source through the Finder, casts it to the field's type and
 * stores it on target. unbind sets the same fields back to null. The ids and field names here must
 * stay in step with the @Bind annotations on ChatAdapter.ViewHolder, and the layout must contain
 * every id, because each lookup is a required one.
 */
package com.cydedor.chat.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

/**
 * T is bounded by ChatAdapter.ViewHolder, so the assignments can reach that holder's
 * package-private fields directly. ButterKnife finds this binder by its class name, which is the
 * holder's binary name plus $$ViewBinder. Renaming either class therefore breaks the lookup.
 */
public class ChatAdapter$ViewHolder$$ViewBinder<T extends ChatAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // Plain View fields need only findRequiredView. The quoted text names the field in the
        // exception that is thrown when the id is not found under source.
        target.mRecvLayout = (View) finder.findRequiredView(source, R.id.recvLayout, "field 'mRecvLayout'");
        // Typed fields also go through castView. If the view found is not the expected widget
        // type, castView reports the same field description rather than failing with a bare
        // ClassCastException.
        target.mRecvAvatar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.recvAvatar, "field 'mRecvAvatar'"), R.id.recvAvatar, "field 'mRecvAvatar'");
        target.mRecvTxtLayout = (View) finder.findRequiredView(source, R.id.recvTxtLayout, "field 'mRecvTxtLayout'");
        target.mRecvTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.recvTxt, "field 'mRecvTxt'"), R.id.recvTxt, "field 'mRecvTxt'");
        target.mRecvNickName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.recvNickNameTxtId, "field 'mRecvNickName'"), R.id.recvNickNameTxtId, "field 'mRecvNickName'");
        target.mRecvImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.recvImg, "field 'mRecvImg'"), R.id.recvImg, "field 'mRecvImg'");
        target.mRecvAudioLayout = (View) finder.findRequiredView(source, R.id.recvAudioLayout, "field 'mRecvAudioLayout'");
        target.mRecvAudioImgLayout = (View) finder.findRequiredView(source, R.id.recvAudioImgLayout, "field 'mRecvAudioImgLayout'");
        target.mRecvAudio = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.recvAudio, "field 'mRecvAudio'"), R.id.recvAudio, "field 'mRecvAudio'");
        target.mRecvAudioLength = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.recvAudioLength, "field 'mRecvAudioLength'"), R.id.recvAudioLength, "field 'mRecvAudioLength'");
        target.mRecvAudioUnRead = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.recvAudioUnRead, "field 'mRecvAudioUnRead'"), R.id.recvAudioUnRead, "field 'mRecvAudioUnRead'");
        target.mRecvInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.recvInfo, "field 'mRecvInfo'"), R.id.recvInfo, "field 'mRecvInfo'");
        // The send half mirrors the receive half above. It has no nickname or unread marker, and
        // it adds the status views at its end.
        target.mSendLayout = (View) finder.findRequiredView(source, R.id.sendLayout, "field 'mSendLayout'");
        target.mSendAvatar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.sendAvatar, "field 'mSendAvatar'"), R.id.sendAvatar, "field 'mSendAvatar'");
        target.mSendTxtLayout = (View) finder.findRequiredView(source, R.id.sendTxtLayout, "field 'mSendTxtLayout'");
        target.mSendTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sendTxt, "field 'mSendTxt'"), R.id.sendTxt, "field 'mSendTxt'");
        target.mSendImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.sendImg, "field 'mSendImg'"), R.id.sendImg, "field 'mSendImg'");
        target.mSendAudioLayout = (View) finder.findRequiredView(source, R.id.sendAudioLayout, "field 'mSendAudioLayout'");
        target.mSendAudioImgLayout = (View) finder.findRequiredView(source, R.id.sendAudioImgLayout, "field 'mSendAudioImgLayout'");
        target.mSendAudio = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.sendAudio, "field 'mSendAudio'"), R.id.sendAudio, "field 'mSendAudio'");
        target.mSendAudioLength = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sendAudioLength, "field 'mSendAudioLength'"), R.id.sendAudioLength, "field 'mSendAudioLength'");
        target.mSendInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sendInfo, "field 'mSendInfo'"), R.id.sendInfo, "field 'mSendInfo'");
        // The status layout, progress bar and failed icon are the three views ChatAdapter switches
        // between by message.status.
        target.mSendStatusLayout = (View) finder.findRequiredView(source, R.id.sendStatusLayout, "field 'mSendStatusLayout'");
        target.mSendStatusProgressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.sendStatusProgressBar, "field 'mSendStatusProgressBar'"), R.id.sendStatusProgressBar, "field 'mSendStatusProgressBar'");
        target.mSendFailedImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.sendFailedImg, "field 'mSendFailedImg'"), R.id.sendFailedImg, "field 'mSendFailedImg'");
        // groupInfo sits outside both halves; ChatAdapter shows it alone for system messages.
        target.mGroupInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.groupInfo, "field 'mGroupInfo'"), R.id.groupInfo, "field 'mGroupInfo'");
    }

    /**
     * Releases every reference taken in bind, in the same order, so a detached holder does not
     * keep its row's views alive. Any field added to bind must be nulled here too.
     */
    @Override
    public void unbind(T target) {
        target.mRecvLayout = null;
        target.mRecvAvatar = null;
        target.mRecvTxtLayout = null;
        target.mRecvTxt = null;
        target.mRecvNickName = null;
        target.mRecvImg = null;
        target.mRecvAudioLayout = null;
        target.mRecvAudioImgLayout = null;
        target.mRecvAudio = null;
        target.mRecvAudioLength = null;
        target.mRecvAudioUnRead = null;
        target.mRecvInfo = null;
        target.mSendLayout = null;
        target.mSendAvatar = null;
        target.mSendTxtLayout = null;
        target.mSendTxt = null;
        target.mSendImg = null;
        target.mSendAudioLayout = null;
        target.mSendAudioImgLayout = null;
        target.mSendAudio = null;
        target.mSendAudioLength = null;
        target.mSendInfo = null;
        target.mSendStatusLayout = null;
        target.mSendStatusProgressBar = null;
        target.mSendFailedImg = null;
        target.mGroupInfo = null;
    }
}
