/*
 * Passes a long click on a gallery item to the fragment's listener, handing it the fragment's
 * extra value instead of the view.
 */
package com.cydedor.chat.widget;

import android.view.View;

final class GalleryItemLongClickListener implements View.OnLongClickListener {
  final GalleryFragment.GalleryItemFragment fragment;

  GalleryItemLongClickListener(
      GalleryFragment.GalleryItemFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onLongClick(View view) {
    // The listener is read at click time and may be null, in which case nothing happens.
    if (this.fragment.longClickListener != null) {
      this.fragment.longClickListener.onLongClick(this.fragment.extra);
    }
    return false;
  }
}
