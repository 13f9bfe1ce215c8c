/*
 * ButterKnife binder for a single gallery page. It requires the GestureImageView and the progress
 * bar in the page view and assigns them to the item fragment's fields. unbind nulls both so the
 * fragment stops holding them.
 */
package com.cydedor.chat.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class GalleryFragment$GalleryItemFragment$$ViewBinder<T extends GalleryFragment.GalleryItemFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.image, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.progressBarId, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBarId, "field 'mProgressBar'");
  }

  @Override
  public void unbind(T target) {
    target.mImageView = null;
    target.mProgressBar = null;
  }
}
