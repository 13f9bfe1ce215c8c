/*
 * Connects UserInfoActivity to its layout. bind looks up six display views and stores them in the
 * activity's fields, then attaches one click listener to each of six tappable rows, each listener
 * constructed with this binder and the target. findRequiredView receives a description string
 * naming the field or method the view is for. unbind clears only the six view fields; the click
 * listeners stay set on their views.
 */
package com.cydedor.chat.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.cydedor.chat.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found view to the type of the field it is assigned to, so the field
    // type must match the view in the layout.
    view = finder.findRequiredView(source, R.id.avatarImg, "field 'mAvatarImg'");
    target.mAvatarImg = finder.castView(view, R.id.avatarImg, "field 'mAvatarImg'");
    view = finder.findRequiredView(source, R.id.nickNameTxt, "field 'mNickNameTxt'");
    target.mNickNameTxt = finder.castView(view, R.id.nickNameTxt, "field 'mNickNameTxt'");
    view = finder.findRequiredView(source, R.id.hiChatTxt, "field 'mHiChatTxt'");
    target.mHiChatTxt = finder.castView(view, R.id.hiChatTxt, "field 'mHiChatTxt'");
    view = finder.findRequiredView(source, R.id.sexTxt, "field 'mSexTxt'");
    target.mSexTxt = finder.castView(view, R.id.sexTxt, "field 'mSexTxt'");
    view = finder.findRequiredView(source, R.id.regionTxt, "field 'mRegionTxt'");
    target.mRegionTxt = finder.castView(view, R.id.regionTxt, "field 'mRegionTxt'");
    view = finder.findRequiredView(source, R.id.signTxt, "field 'mSignTxt'");
    target.mSignTxt = finder.castView(view, R.id.signTxt, "field 'mSignTxt'");
    // Click rows are separate ids from the text views they contain; R.id.avatar is the tappable
    // row while R.id.avatarImg shows the image.
    view = finder.findRequiredView(source, R.id.avatar, "method 'onAvatarClick'");
    view.setOnClickListener(new AvatarClickListener(this, target));
    view = finder.findRequiredView(source, R.id.nickName, "method 'onNickNameClick'");
    view.setOnClickListener(new NickNameClickListener(this, target));
    view = finder.findRequiredView(source, R.id.qrcode, "method 'onQrcodeClick'");
    view.setOnClickListener(new QrcodeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.sex, "method 'onSexClick'");
    view.setOnClickListener(new SexClickListener(this, target));
    view = finder.findRequiredView(source, R.id.region, "method 'onRegionClick'");
    view.setOnClickListener(new RegionClickListener(this, target));
    view = finder.findRequiredView(source, R.id.sign, "method 'onSignClick'");
    view.setOnClickListener(new SignClickListener(this, target));
  }

  /**
   * Only the fields are cleared; the target is not otherwise touched.
   */
  @Override public void unbind(T target) {
    target.mAvatarImg = null;
    target.mNickNameTxt = null;
    target.mHiChatTxt = null;
    target.mSexTxt = null;
    target.mRegionTxt = null;
    target.mSignTxt = null;
  }
}
