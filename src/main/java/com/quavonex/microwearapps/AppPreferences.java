/*
 * Wraps the default SharedPreferences in typed getters and setters, one key per setting; each
 * setter writes with apply(), which updates memory at once and disk in the background. Enums are
 * stored by name and read back with valueOf, the colour and blending mode as ints, coordinates as
 * a double's raw bits in a long, and the last fetch time as epoch milliseconds. Listeners
 * registered here hear of changes to any key in the same preferences file.
 */
package com.quavonex.microwearapps;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Location;
import android.preference.PreferenceManager;

import java.util.Date;

/**
 * The phone-side settings, kept in the default SharedPreferences.
 */
public class AppPreferences {
    /**
     * The first two keys are public; the rest are package-private and visible only within this
     * package.
     */
    public static final String KEY_BLENDINGMODE = "blendingmode";
    public static final String KEY_OVERLAYCOLOR = "overlaycolor";
    static final String KEY_WEATHERPROVIDER = "weatherprovider";
    static final String KEY_REFRESHINTERVAL = "refreshinterval";
    static final String KEY_FIXEDLATITUDE = "fixedlatitude";
    static final String KEY_FIXEDLONGITUDE = "fixedlongitude";
    static final String KEY_FIXEDLOCATIONNAME = "fixedlocationname";
    static final String KEY_LASTFETCH = "lastfetch";

    private final SharedPreferences prefs;

    public AppPreferences(final Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void registerListener(final SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterListener(final SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public WeatherProvider getWeatherProvider() {
        // valueOf throws IllegalArgumentException if the stored name matches no constant; with
        // nothing stored it falls back to OPENWEATHER.
        return WeatherProvider.valueOf(prefs.getString(KEY_WEATHERPROVIDER, WeatherProvider.OPENWEATHER.name()));
    }

    public void setWeatherProvider(final WeatherProvider provider) {
        prefs.edit().putString(KEY_WEATHERPROVIDER, provider.name()).apply();
    }

    public RefreshInterval getRefreshInterval() {
        // With nothing stored this gives HOURS_3, 180 minutes.
        return RefreshInterval.valueOf(prefs.getString(KEY_REFRESHINTERVAL, RefreshInterval.HOURS_3.name()));
    }

    public void setRefreshInterval(final RefreshInterval interval) {
        prefs.edit().putString(KEY_REFRESHINTERVAL, interval.name()).apply();
    }

    /** A fixed location is used once one has been stored. */
    public boolean useFixedLocation() {
        // Checks only the latitude key: setFixedLocation writes both coordinates together and
        // clearFixedLocation removes both, so the two keys come and go as a pair.
        return prefs.contains(KEY_FIXEDLATITUDE);
    }

    public Location getFixedLocation() {
        final Location location = new Location("fixed");
        // SharedPreferences has no double type, so each coordinate is kept as its 64-bit pattern;
        // doubleToLongBits and longBitsToDouble round-trip exactly, losing no precision.
        location.setLatitude(Double.longBitsToDouble(prefs.getLong(KEY_FIXEDLATITUDE, 0)));
        location.setLongitude(Double.longBitsToDouble(prefs.getLong(KEY_FIXEDLONGITUDE, 0)));
        // Each call stamps the returned location with the current time.
        location.setTime(System.currentTimeMillis());
        return location;
    }

    public void setFixedLocation(final double latitude, final double longitude) {
        prefs.edit()
                .putLong(KEY_FIXEDLATITUDE, Double.doubleToLongBits(latitude))
                .putLong(KEY_FIXEDLONGITUDE, Double.doubleToLongBits(longitude))
                .apply();
    }

    public String getFixedLocationName() {
        return prefs.getString(KEY_FIXEDLOCATIONNAME, "");
    }

    public void setFixedLocationName(final String name) {
        prefs.edit().putString(KEY_FIXEDLOCATIONNAME, name).apply();
    }

    public void clearFixedLocation() {
        // Also removes the name, so getFixedLocationName returns its default afterwards.
        prefs.edit().remove(KEY_FIXEDLATITUDE).remove(KEY_FIXEDLONGITUDE).remove(KEY_FIXEDLOCATIONNAME).apply();
    }

    public int getOverlayColor() {
        return prefs.getInt(KEY_OVERLAYCOLOR, Color.WHITE);
    }

    public void setOverlayColor(final int color) {
        prefs.edit().putInt(KEY_OVERLAYCOLOR, color).apply();
    }

    /** The PorterDuff.Mode ordinal; DST, shown as disabled, until one is chosen. */
    public int getBlendingMode() {
        // Storing the ordinal ties saved values to the order of PorterDuff.Mode's constants.
        return prefs.getInt(KEY_BLENDINGMODE, PorterDuff.Mode.DST.ordinal());
    }

    public void setBlendingMode(final PorterDuff.Mode mode) {
        prefs.edit().putInt(KEY_BLENDINGMODE, mode.ordinal()).apply();
    }

    public void updateLastFetch() {
        prefs.edit().putLong(KEY_LASTFETCH, System.currentTimeMillis()).apply();
    }

    public Date getLastUpdateTime() {
        // Before the first updateLastFetch this returns Date(0), the start of the epoch.
        return new Date(prefs.getLong(KEY_LASTFETCH, 0));
    }
}
