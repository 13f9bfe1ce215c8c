package com.cydedor.chat.discover.weather;

import com.cydedor.chat.utils.AppContext;

import java.util.ArrayList;

/**
 * Saves the given list through weatherDetailTable when run (nothing is stored when rows with the
 * same first timestamp and area are already there). It keeps the reference passed in.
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
    AppContext.getDatabase().weatherDetailTable.insertIfAbsent(list);
  }
}
