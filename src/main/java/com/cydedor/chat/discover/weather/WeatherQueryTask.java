/*
 * Decides whether stored weather details for one id are fresh enough: it posts what 1 with the
 * list, which WeatherHandler shows, or what 2 with the id, which it requests anew.
 */
package com.cydedor.chat.discover.weather;

import android.os.Message;

import com.cydedor.chat.utils.AppContext;

import java.util.Calendar;
import java.util.List;

final class WeatherQueryTask implements Runnable {
  final WeatherActivity activity;
  final int position;

  WeatherQueryTask(
      WeatherActivity activity,
      int position
  ) {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public final void run() {
    Calendar calendar = Calendar.getInstance();
    // The cutoff is today's midnight.
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    List<WeatherDetailData> list = AppContext.getDatabase().weatherDetailTable.listLatestByWeatherId(position);
    Message message;
    // stored data from today is shown directly, otherwise it is requested again
    if(list.size() > 0 && list.get(0).timeStamp > calendar.getTimeInMillis() / 1000) {
      message = new Message();
      message.what = 1;
      message.obj = list;
    }else{
      message = new Message();
      message.what = 2;
      message.obj = position;
    }
    activity.handler.sendMessage(message);
  }
}
