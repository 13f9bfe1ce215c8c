/*
 * Wires one usage tab's eight labels for ButterKnife. bind looks up four views with send ids and
 * four with rec ids and stores each in its matching field, and unbind sets all eight back to null.
 */
package com.cydedor.chat.setting.usage;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

/**
 * Binds the sent and received count labels of one usage tab.
 */
public class UsageFragment$$ViewBinder<T extends UsageFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id instead of returning null, and the quoted string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.sendTotalTxt, "field 'mSendTotalTxt'");
    // castView turns the found view into the field's type. The id and description go into its
    // error when the view is of another type.
    target.mSendTotalTxt = finder.castView(view, R.id.sendTotalTxt, "field 'mSendTotalTxt'");
    view = finder.findRequiredView(source, R.id.sendTxtTxt, "field 'mSendTxtTxt'");
    target.mSendTxtTxt = finder.castView(view, R.id.sendTxtTxt, "field 'mSendTxtTxt'");
    view = finder.findRequiredView(source, R.id.sendImgTxt, "field 'mSendImgTxt'");
    target.mSendImgTxt = finder.castView(view, R.id.sendImgTxt, "field 'mSendImgTxt'");
    view = finder.findRequiredView(source, R.id.sendAudioTxt, "field 'mSendAudioTxt'");
    target.mSendAudioTxt = finder.castView(view, R.id.sendAudioTxt, "field 'mSendAudioTxt'");
    // The received labels follow in the same order as the sent ones.
    view = finder.findRequiredView(source, R.id.recTotalTxt, "field 'mRecTotalTxt'");
    target.mRecTotalTxt = finder.castView(view, R.id.recTotalTxt, "field 'mRecTotalTxt'");
    view = finder.findRequiredView(source, R.id.recTxtTxt, "field 'mRecTxtTxt'");
    target.mRecTxtTxt = finder.castView(view, R.id.recTxtTxt, "field 'mRecTxtTxt'");
    view = finder.findRequiredView(source, R.id.recImgTxt, "field 'mRecImgTxt'");
    target.mRecImgTxt = finder.castView(view, R.id.recImgTxt, "field 'mRecImgTxt'");
    view = finder.findRequiredView(source, R.id.recAudioTxt, "field 'mRecAudioTxt'");
    target.mRecAudioTxt = finder.castView(view, R.id.recAudioTxt, "field 'mRecAudioTxt'");
  }

  /**
   * Clearing every field drops this fragment's references to the bound views so they can be freed
   * with their layout.
   */
  @Override public void unbind(T target) {
    target.mSendTotalTxt = null;
    target.mSendTxtTxt = null;
    target.mSendImgTxt = null;
    target.mSendAudioTxt = null;
    target.mRecTotalTxt = null;
    target.mRecTxtTxt = null;
    target.mRecImgTxt = null;
    target.mRecAudioTxt = null;
  }
}
