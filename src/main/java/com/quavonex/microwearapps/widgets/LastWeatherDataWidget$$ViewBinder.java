/*
 * Generated binder that runs the base binding, then assigns the seventeen labels of a
 * LastWeatherDataWidget by their view ids. Unbind sets them all back to null. Each lookup fails
 * with its quoted field description if the id is missing, so every listed id must exist in the
 * inflated layout.
 */
package com.quavonex.microwearapps.widgets;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.quavonex.microwearapps.geneve.R;

// Generated code from Butter Knife. Do not modify!
public class LastWeatherDataWidget$$ViewBinder<T extends com.quavonex.microwearapps.widgets.LastWeatherDataWidget> extends com.quavonex.microwearapps.widgets.BasePrefWidget$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // The base binder runs first, so the title is bound before the widget's own labels.
    super.bind(finder, target, source);

    // One local is reused for every lookup, and castView casts each result to the field's declared
    // type.
    View view;
    // Labels for the update time and the weather provider.
    view = finder.findRequiredView(source, R.id.tv_lw_lastupdate, "field 'lastUpdate'");
    target.lastUpdate = finder.castView(view, R.id.tv_lw_lastupdate, "field 'lastUpdate'");
    view = finder.findRequiredView(source, R.id.tv_lw_provider, "field 'provider'");
    target.provider = finder.castView(view, R.id.tv_lw_provider, "field 'provider'");
    // Minimum, maximum and current temperature, followed by pressure and humidity.
    view = finder.findRequiredView(source, R.id.tv_lw_mintemp, "field 'minTemp'");
    target.minTemp = finder.castView(view, R.id.tv_lw_mintemp, "field 'minTemp'");
    view = finder.findRequiredView(source, R.id.tv_lw_maxtemp, "field 'maxTemp'");
    target.maxTemp = finder.castView(view, R.id.tv_lw_maxtemp, "field 'maxTemp'");
    view = finder.findRequiredView(source, R.id.tv_lw_curtemp, "field 'curTemp'");
    target.curTemp = finder.castView(view, R.id.tv_lw_curtemp, "field 'curTemp'");
    view = finder.findRequiredView(source, R.id.tv_lw_pressure, "field 'pressure'");
    target.pressure = finder.castView(view, R.id.tv_lw_pressure, "field 'pressure'");
    view = finder.findRequiredView(source, R.id.tv_lw_humidity, "field 'humidity'");
    target.humidity = finder.castView(view, R.id.tv_lw_humidity, "field 'humidity'");
    // Condition labels for today through the third day.
    view = finder.findRequiredView(source, R.id.tv_lw_today, "field 'today'");
    target.today = finder.castView(view, R.id.tv_lw_today, "field 'today'");
    view = finder.findRequiredView(source, R.id.tv_lw_tomorrow, "field 'tomorrow'");
    target.tomorrow = finder.castView(view, R.id.tv_lw_tomorrow, "field 'tomorrow'");
    view = finder.findRequiredView(source, R.id.tv_lw_2ndday, "field '_2ndday'");
    target._2ndday = finder.castView(view, R.id.tv_lw_2ndday, "field '_2ndday'");
    view = finder.findRequiredView(source, R.id.tv_lw_3rdday, "field '_3rdday'");
    target._3rdday = finder.castView(view, R.id.tv_lw_3rdday, "field '_3rdday'");
    // Moon phase, sunrise and sunset.
    view = finder.findRequiredView(source, R.id.tv_lw_moonphase, "field 'moonPhase'");
    target.moonPhase = finder.castView(view, R.id.tv_lw_moonphase, "field 'moonPhase'");
    view = finder.findRequiredView(source, R.id.tv_lw_sunrise, "field 'sunrise'");
    target.sunrise = finder.castView(view, R.id.tv_lw_sunrise, "field 'sunrise'");
    view = finder.findRequiredView(source, R.id.tv_lw_sunset, "field 'sunset'");
    target.sunset = finder.castView(view, R.id.tv_lw_sunset, "field 'sunset'");
    // Coordinates and city name, which setLocationData fills rather than setWeatherData.
    view = finder.findRequiredView(source, R.id.tv_lw_latitude, "field 'latitude'");
    target.latitude = finder.castView(view, R.id.tv_lw_latitude, "field 'latitude'");
    view = finder.findRequiredView(source, R.id.tv_lw_longitude, "field 'longitude'");
    target.longitude = finder.castView(view, R.id.tv_lw_longitude, "field 'longitude'");
    view = finder.findRequiredView(source, R.id.tv_lw_cityname, "field 'cityname'");
    target.cityname = finder.castView(view, R.id.tv_lw_cityname, "field 'cityname'");
  }

  /**
   * Mirrors bind: the base unbind runs first, then each field is nulled in the same order so the
   * widget no longer holds the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.lastUpdate = null;
    target.provider = null;
    target.minTemp = null;
    target.maxTemp = null;
    target.curTemp = null;
    target.pressure = null;
    target.humidity = null;
    target.today = null;
    target.tomorrow = null;
    target._2ndday = null;
    target._3rdday = null;
    target.moonPhase = null;
    target.sunrise = null;
    target.sunset = null;
    target.latitude = null;
    target.longitude = null;
    target.cityname = null;
  }
}
