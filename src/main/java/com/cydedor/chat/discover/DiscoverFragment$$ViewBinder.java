/*
 * Connects the five Discover tiles to click listeners. Each view is looked up by id as a required
 * view, and ButterKnife's finder uses the quoted method name to describe the binding if the view
 * is missing.
 */
package com.cydedor.chat.discover;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class DiscoverFragment$$ViewBinder<T extends DiscoverFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.discoverQrcode, "method 'onQrcodeClick'");
    // Each listener receives this binder and the target fragment.
    view.setOnClickListener(new QrcodeClickListener(this,target));
    view = finder.findRequiredView(source, R.id.discoverAnnouncement, "method 'onAnnouncementClick'");
    view.setOnClickListener(new AnnouncementClickListener(this,target));
    view = finder.findRequiredView(source, R.id.discoverWeather, "method 'onWeatherClick'");
    view.setOnClickListener(new WeatherClickListener(this,target));
    view = finder.findRequiredView(source, R.id.discoverNews, "method 'onNewsClick'");
    view.setOnClickListener(new NewsClickListener(this,target));
    view = finder.findRequiredView(source, R.id.aquaticNews, "method 'onAquaticNewsClick'");
    view.setOnClickListener(new AquaticNewsClickListener(this,target));
  }

  /**
   * Nothing to undo, since bind stores no views on the target.
   */
  @Override public void unbind(T target) {
  }
}
