/*
 * Connects ChatActivity's fields and handlers to the views of its layout. bind looks up each view
 * by id in source, casts it to the field's type when the field is not a plain View, stores it on
 * the target, and attaches a listener that forwards clicks or touches to the matching method.
 * unbind clears the stored fields again. findRequiredView throws when an id is missing and puts
 * the quoted description of the field or method in the message, so a layout lacking any of these
 * ids fails at bind time.
 */
package com.cydedor.chat.message;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.cydedor.chat.R;

/**
 * The type parameter lets one binder fill ChatActivity or a subclass; every access goes through
 * the fields and methods declared on ChatActivity.
 */
public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for each lookup. Casting is a separate step, so a view of the wrong
    // type is reported against the field's description rather than failing silently later.
    view = finder.findRequiredView(source, R.id.listview, "field 'mPullListView'");
    target.mPullListView = finder.castView(view, R.id.listview, "field 'mPullListView'");
    view = finder.findRequiredView(source, R.id.contentEdit, "field 'mSendMessageEdit' and method 'onContentEditClick'");
    target.mSendMessageEdit = finder.castView(view, R.id.contentEdit, "field 'mSendMessageEdit'");
    // DebouncingOnClickListener ignores further clicks delivered before the main thread has posted
    // back after the first, so a quick double tap runs onContentEditClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentEditClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.moreBtn, "field 'mMoreBtn' and method 'onMoreBtnClick'");
    target.mMoreBtn = finder.castView(view, R.id.moreBtn, "field 'mMoreBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sendBtn, "field 'mSendBtn' and method 'onSendBtnClick'");
    target.mSendBtn = finder.castView(view, R.id.sendBtn, "field 'mSendBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendBtnClick(p0);
      }
    });
    // These fields are typed as plain View, so the found view is stored without a cast.
    target.mMoreContentLayout = finder.findRequiredView(source, R.id.moreContentLayout, "field 'mMoreContentLayout'");
    target.mEmojiLayout = finder.findRequiredView(source, R.id.emojiLayout, "field 'mEmojiLayout'");
    view = finder.findRequiredView(source, R.id.emojiImg, "field 'mEmojiImg' and method 'onEmojiImgClick'");
    target.mEmojiImg = finder.castView(view, R.id.emojiImg, "field 'mEmojiImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmojiImgClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.emojiView, "field 'mEmojiView'");
    target.mEmojiView = finder.castView(view, R.id.emojiView, "field 'mEmojiView'");
    view = finder.findRequiredView(source, R.id.modeBtn, "field 'mModeBtn' and method 'onModeBtnClick'");
    target.mModeBtn = finder.castView(view, R.id.modeBtn, "field 'mModeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModeBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.modeKeyboardBtn, "field 'mModeKeyboardBtn' and method 'onModeKeyboardBtnClick'");
    target.mModeKeyboardBtn = finder.castView(view, R.id.modeKeyboardBtn, "field 'mModeKeyboardBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModeKeyboardBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pressSpeakLayout, "field 'mPressSpeakLayout' and method 'onPressSpeakLayoutTouched'");
    target.mPressSpeakLayout = view;
    // The hold-to-speak area gets raw touch events, not debounced clicks, because recording
    // follows press, move and release. The boolean returned on ACTION_DOWN decides whether the
    // rest of the gesture reaches this listener.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onPressSpeakLayoutTouched(p0, p1);
      }
    });
    target.mContentLayout = finder.findRequiredView(source, R.id.contentLayout, "field 'mContentLayout'");
    target.mRecordContainer = finder.findRequiredView(source, R.id.recordContainer, "field 'mRecordContainer'");
    view = finder.findRequiredView(source, R.id.recordHint, "field 'mRecordHintTxt'");
    target.mRecordHintTxt = finder.castView(view, R.id.recordHint, "field 'mRecordHintTxt'");
    view = finder.findRequiredView(source, R.id.recordImg, "field 'mRecordImg'");
    target.mRecordImg = finder.castView(view, R.id.recordImg, "field 'mRecordImg'");
    target.mMoreLayout = finder.findRequiredView(source, R.id.moreLayout, "field 'mMoreLayout'");
    view = finder.findRequiredView(source, R.id.resizeLayout, "field 'mResizeLayout'");
    target.mResizeLayout = finder.castView(view, R.id.resizeLayout, "field 'mResizeLayout'");
    view = finder.findRequiredView(source, R.id.testSend100Msg, "field 'testSend100Msg' and method 'onTestSend100MsgClick'");
    target.testSend100Msg = finder.castView(view, R.id.testSend100Msg, "field 'testSend100Msg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTestSend100MsgClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.testStopSend100Msg, "field 'testStopSend100Msg' and method 'onTestStopSend100Msg'");
    target.testStopSend100Msg = finder.castView(view, R.id.testStopSend100Msg, "field 'testStopSend100Msg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTestStopSend100Msg(p0);
      }
    });
    // Camera and photo buttons get only click handlers and no field, which is why unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.cameraBtn, "method 'onCameraBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.photoBtn, "method 'onPhotoBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoBtnClick(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the activity no longer holds these views; the listeners set in bind
   * stay on the views and still reference target.
   */
  @Override
  public void unbind(T target) {
    target.mPullListView = null;
    target.mSendMessageEdit = null;
    target.mMoreBtn = null;
    target.mSendBtn = null;
    target.mMoreContentLayout = null;
    target.mEmojiLayout = null;
    target.mEmojiImg = null;
    target.mEmojiView = null;
    target.mModeBtn = null;
    target.mModeKeyboardBtn = null;
    target.mPressSpeakLayout = null;
    target.mContentLayout = null;
    target.mRecordContainer = null;
    target.mRecordHintTxt = null;
    target.mRecordImg = null;
    target.mMoreLayout = null;
    target.mResizeLayout = null;
    target.testSend100Msg = null;
    target.testStopSend100Msg = null;
  }
}
