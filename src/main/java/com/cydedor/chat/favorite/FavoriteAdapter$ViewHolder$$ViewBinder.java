/*
 * Connects the views of one favorite row to a FavoriteAdapter.ViewHolder, using ButterKnife's
 * ViewBinder contract. bind fills each annotated field from the row layout by resource id, and
 * unbind sets them all back to null.
 */
package com.cydedor.chat.favorite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class FavoriteAdapter$ViewHolder$$ViewBinder<T extends FavoriteAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails if the id is absent from the layout, and the quoted field name is
        // used in that error. castView then casts the view to the field's type.
        target.mAvatar = (ImageView)finder.castView((View) finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'"), R.id.avatar, "field 'mAvatar'");
        target.mNickName = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.nickName, "field 'mNickName'"), R.id.nickName, "field 'mNickName'");
        // Layout containers are only used to toggle visibility and receive tags, so they are
        // stored as plain View and need no cast.
        target.mTxtLayout = (View) finder.findRequiredView(source, R.id.txtLayout, "field 'mTxtLayout'");
        target.mTxtView = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.txt, "field 'mTxtView'"), R.id.txt, "field 'mTxtView'");
        target.mImgView = (ImageView)finder.castView((View) finder.findRequiredView(source, R.id.img, "field 'mImgView'"), R.id.img, "field 'mImgView'");
        target.mAudioLayout = (View) finder.findRequiredView(source, R.id.audioLayout, "field 'mAudioLayout'");
        target.mAudioImgLayout = (View) finder.findRequiredView(source, R.id.audioImgLayout, "field 'mAudioImgLayout'");
        target.mAudioView = (ImageView)finder.castView((View) finder.findRequiredView(source, R.id.audio, "field 'mAudioView'"), R.id.audio, "field 'mAudioView'");
        target.mAudioLengthTxt = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.audioLength, "field 'mAudioLengthTxt'"), R.id.audioLength, "field 'mAudioLengthTxt'");
        target.mInfoTxt = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.info, "field 'mInfoTxt'"), R.id.info, "field 'mInfoTxt'");
    }


    @Override
    public void unbind(T target) {
        // Clearing every field stops the holder from keeping references to the row's views after
        // unbinding.
        target.mAvatar = null;
        target.mNickName = null;
        target.mTxtLayout = null;
        target.mTxtView = null;
        target.mImgView = null;
        target.mAudioLayout = null;
        target.mAudioImgLayout = null;
        target.mAudioView = null;
        target.mAudioLengthTxt = null;
        target.mInfoTxt = null;
    }
}
