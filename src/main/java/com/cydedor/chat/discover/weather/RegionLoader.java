/*
 * Reads the region JSON asset on its own thread, parses it into the cache's region list, and only
 * then sets loaded, which the pollers wait on.
 */
package com.cydedor.chat.discover.weather;

import com.cydedor.chat.utils.AssetJsonUtil;

final class RegionLoader extends Thread {
  final WeatherRegionCache cache;

  RegionLoader(WeatherRegionCache cache) {
    super();
    this.cache = cache;
  }

  @Override
  public final void run() {
    String json = AssetJsonUtil.readAssetText(cache.context, cache.fileName);
    cache.regions = AssetJsonUtil.parseWeatherData(json);
    cache.loaded = true;
  }
}
