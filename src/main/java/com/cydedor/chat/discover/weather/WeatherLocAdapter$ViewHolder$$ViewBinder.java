/*
 * Binds the region name and header letter TextViews of one list row into a
 * WeatherLocAdapter.ViewHolder and clears both on unbind; findRequiredView throws with the given
 * description if either id is missing.
 */
package com.cydedor.chat.discover.weather;

import butterknife.ButterKnife;

import com.cydedor.chat.R;

public class WeatherLocAdapter$ViewHolder$$ViewBinder<T extends WeatherLocAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mLocView = finder.castView(finder.findRequiredView(source, R.id.loc, "field 'mLocView'"), R.id.loc, "field 'mLocView'");
    target.mPinyinView = finder.castView(finder.findRequiredView(source, R.id.pinyin, "field 'mPinyinView'"), R.id.pinyin, "field 'mPinyinView'");
  }

  @Override
  public void unbind(T target) {
    target.mLocView = null;
    target.mPinyinView = null;
  }
}
