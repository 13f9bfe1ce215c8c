/*
 * Binds the region list, the A–Z sidebar and the floating header from the activity's layout into
 * WeatherLocActivity fields, and routes list item clicks to onItemClick through
 * LocItemClickListener.
 */
package com.cydedor.chat.discover.weather;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.cydedor.chat.R;

public class WeatherLocActivity$$ViewBinder<T extends WeatherLocActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description if the id is missing, so all three views must
    // be in the layout.
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new LocItemClickListener(this, target));
    target.mSliderBar = finder.castView(finder.findRequiredView(source, R.id.sidebar, "field 'mSliderBar'"), R.id.sidebar, "field 'mSliderBar'");
    target.mFloatingHeaderView = finder.castView(finder.findRequiredView(source, R.id.floating_header, "field 'mFloatingHeaderView'"), R.id.floating_header, "field 'mFloatingHeaderView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.mSliderBar = null;
    target.mFloatingHeaderView = null;
  }
}
