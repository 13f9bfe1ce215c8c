/*
 * Opens the user-info screen when the avatar view is tapped, launching it from whichever activity
 * the fragment is attached to at that moment.
 */
package com.cydedor.chat.setting;

import android.view.View;

import com.cydedor.chat.utils.ActivityLauncher;

final class MyFragmentAvatarClickListener implements View.OnClickListener {
  final MyFragment fragment;
  MyFragmentAvatarClickListener(MyFragment fragment) {
    this.fragment = fragment;
  }
  @Override public final void onClick(View view) {
    ActivityLauncher.startUserInfo(fragment.getActivity());
  }
}
