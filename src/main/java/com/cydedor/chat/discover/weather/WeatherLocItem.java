/*
 * One list row: a region and its header letter, "" when hidden.
 */
package com.cydedor.chat.discover.weather;

public final class WeatherLocItem {
  String pinyin;
  WeatherData weatherData;
}
