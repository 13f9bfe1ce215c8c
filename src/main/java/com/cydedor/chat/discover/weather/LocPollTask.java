/*
 * Polls WeatherRegionCache: once loaded it sends an empty message to the given handler, otherwise
 * it re-posts the activity's queryRunnable on the activity's background handler, which must
 * already be set.
 */
package com.cydedor.chat.discover.weather;

import android.os.Handler;
import android.os.Message;

final class LocPollTask implements Runnable {
  final WeatherLocActivity activity;
  final Handler handler;

  LocPollTask(
      WeatherLocActivity activity,
      Handler handler
  ) {
    this.activity = activity;
    this.handler = handler;
  }

  @Override
  public final void run() {
    if (WeatherRegionCache.getInstance().loaded) {
      Message.obtain(handler).sendToTarget();
    } else {
      // check again in a second
      activity.handler.postDelayed(activity.queryRunnable, 1000);
    }
  }
}
