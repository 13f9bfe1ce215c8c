/*
 * Connects the views of the UserDetailActivity layout to its fields and click methods through
 * ButterKnife's Finder. bind looks each view up by id, casts it to the field's type and stores it.
 * Four views also get click listeners that call the target's handler methods. unbind clears the
 * same fifteen fields that bind sets, so the activity stops holding the views while their click
 * listeners stay attached.
 */
package com.cydedor.chat.contact;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.cydedor.chat.R;
import com.cydedor.chat.widget.AvatarImageView;

public class UserDetailActivity$$ViewBinder<T extends UserDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView and castView raise an error quoting the description text when an id is
   * missing or a view has a different type, so layout ids and field types must agree.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mAvatar = (AvatarImageView) finder.castView((View) finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'"), R.id.avatar, "field 'mAvatar'");
    target.mRemark = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.remark, "field 'mRemark'"), R.id.remark, "field 'mRemark'");
    target.mSex = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.userInfoSex, "field 'mSex'"), R.id.userInfoSex, "field 'mSex'");
    target.mAccountId = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.userInfoAccoundId, "field 'mAccountId'"), R.id.userInfoAccoundId, "field 'mAccountId'");
    target.mNickname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.nickName, "field 'mNickname'"), R.id.nickName, "field 'mNickname'");
    target.mPhoneNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.phoneNumTxt, "field 'mPhoneNum'"), R.id.phoneNumTxt, "field 'mPhoneNum'");
    target.mEmail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.emailTxt, "field 'mEmail'"), R.id.emailTxt, "field 'mEmail'");
    target.mRegion = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.regionTxt, "field 'mRegion'"), R.id.regionTxt, "field 'mRegion'");
    target.mSign = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.signTxt, "field 'mSign'"), R.id.signTxt, "field 'mSign'");
    View view;
    // One lookup serves both the field and the click handler, so the button stored and the button
    // wired are the same view.
    view = (View) finder.findRequiredView(source, R.id.sendMsgBtn, "field 'mSendBtn' and method 'onClickSendMms'");
    target.mSendBtn = (Button) finder.castView(view, R.id.sendMsgBtn, "field 'mSendBtn'");
    // The debouncing base class ignores rapid repeat taps; target is final so each anonymous
    // listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSendMms();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.addContactBtn, "field 'mAddBtn' and method 'onClickAddContact'");
    target.mAddBtn = (Button) finder.castView(view, R.id.addContactBtn, "field 'mAddBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAddContact();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.agreeBtn, "field 'mAgreeBtn' and method 'onClickAgree'");
    target.mAgreeBtn = (Button) finder.castView(view, R.id.agreeBtn, "field 'mAgreeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAgree();
      }
    });
    target.mPhoneNumLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.phoneNum, "field 'mPhoneNumLayout'"), R.id.phoneNum, "field 'mPhoneNumLayout'");
    target.mEmailLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.email, "field 'mEmailLayout'"), R.id.email, "field 'mEmailLayout'");
    target.mPullToFreshView = (PullToRefreshScrollView) finder.castView((View) finder.findRequiredView(source, R.id.pullToFreshViewId, "field 'mPullToFreshView'"), R.id.pullToFreshViewId, "field 'mPullToFreshView'");
    // The remark row has no field and is looked up only to attach onClickRemarkLayout, which is
    // why unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.remarkLaout, "method 'onClickRemarkLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRemarkLayout();
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners set in bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.mAvatar = null;
    target.mRemark = null;
    target.mSex = null;
    target.mAccountId = null;
    target.mNickname = null;
    target.mPhoneNum = null;
    target.mEmail = null;
    target.mRegion = null;
    target.mSign = null;
    target.mSendBtn = null;
    target.mAddBtn = null;
    target.mAgreeBtn = null;
    target.mPhoneNumLayout = null;
    target.mEmailLayout = null;
    target.mPullToFreshView = null;
  }
}
