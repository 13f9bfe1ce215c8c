/*
 * Forwards a debounced click on the send-message view to UserDetailActivity.onClickSendMms; the
 * binder reference is stored but not read here.
 */
package com.cydedor.chat.contact;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SendMmsClickListener extends DebouncingOnClickListener {
  final UserDetailActivity$$ViewBinder binder;
  final UserDetailActivity activity;

  SendMmsClickListener(UserDetailActivity$$ViewBinder binder, UserDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickSendMms();
  }
}
