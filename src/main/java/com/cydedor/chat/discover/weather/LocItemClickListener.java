/*
 * Passes list item clicks on to WeatherLocActivity.onItemClick with the same arguments;
 * WeatherLocActivity$$ViewBinder installs it on the region list, so a tap returns that region to
 * the caller.
 */
package com.cydedor.chat.discover.weather;

import android.view.View;
import android.widget.AdapterView;

final class LocItemClickListener implements AdapterView.OnItemClickListener {
  final WeatherLocActivity$$ViewBinder binder;
  final WeatherLocActivity activity;

  LocItemClickListener(
      WeatherLocActivity$$ViewBinder binder,
      WeatherLocActivity activity
  ) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public final void onItemClick(
      AdapterView<?> parent,
      View view,
      int position,
      long id
  ) {
    activity.onItemClick(parent, view, position, id);
  }
}
