/*
 * Runs on the looper it is given and, for any message, hides the progress indicator and shows the
 * regions currently held by WeatherRegionCache; the message contents are ignored.
 */
package com.cydedor.chat.discover.weather;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class LocHandler extends Handler {
  final WeatherLocActivity activity;

  LocHandler(
      WeatherLocActivity activity,
      Looper looper
  ) {
    super(looper);
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg) {
    super.handleMessage(msg);
    activity.hideProgress();
    activity.showLocations(WeatherRegionCache.getInstance().regions);
  }
}
