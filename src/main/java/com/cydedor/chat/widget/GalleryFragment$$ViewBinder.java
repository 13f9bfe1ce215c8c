/*
 * ButterKnife binder that looks up the required gallery ViewPager, stores it in the fragment's
 * mViewPager field and clears the field again on unbind.
 */
package com.cydedor.chat.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class GalleryFragment$$ViewBinder<T extends GalleryFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.galleryViewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.galleryViewPager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mViewPager = null;
  }
}
