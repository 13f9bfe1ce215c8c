package com.cydedor.chat.discover.weather;

import com.cydedor.chat.utils.AppContext;

import java.util.ArrayList;

/**
 * Saves the given list through weatherDetailDao when run. It keeps the reference passed in.
 */
final class SaveListTask implements Runnable {
  final WeatherActivity activity;
  final ArrayList list;

  SaveListTask(
      WeatherActivity activity,
      ArrayList list
  ) {
    this.activity = activity;
    this.list = list;
  }

  @Override
  public final void run() {
    AppContext.getDatabase().weatherDetailDao.saveWeatherDetails(list);
  }
}
