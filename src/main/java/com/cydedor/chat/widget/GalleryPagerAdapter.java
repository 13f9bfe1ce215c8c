/*
 * Gives the gallery pager one item fragment per image path held by the GalleryFragment. Each
 * fragment gets its path, its position and the gallery's long-click listener.
 */
package com.cydedor.chat.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class GalleryPagerAdapter extends FragmentPagerAdapter {
  final GalleryFragment gallery;

  GalleryPagerAdapter(GalleryFragment gallery,
      FragmentManager fm) {
    super(fm);
    this.gallery = gallery;
  }

  @Override
  public final int getCount() {
    // A null path list shows as an empty pager rather than failing.
    if (this.gallery.imagePaths == null) {
      return 0;
    }
    return this.gallery.imagePaths.size();
  }

  @Override
  public final Fragment getItem(int position) {
    // Builds a new fragment each time, so the path list must still cover position when the pager
    // asks.
    return GalleryFragment.GalleryItemFragment.newInstance(this.gallery.imagePaths.get(position),
        position, this.gallery.longClickListener);
  }
}
