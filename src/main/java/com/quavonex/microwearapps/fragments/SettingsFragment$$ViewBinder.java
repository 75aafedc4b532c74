/*
 * Connects the settings layout to a SettingsFragment. bind looks up each preference widget and
 * button in the inflated view. It stores the widgets in the fragment's fields and in two lists,
 * and routes button clicks to the fragment's public handler methods. unbind clears the same fields
 * again. The fragment triggers bind through ButterKnife.bind in onViewCreated and unbind through
 * ButterKnife.unbind in onDestroyView, so the fields are only set between those two calls.
 */
package com.quavonex.microwearapps.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavonex.microwearapps.geneve.R;
import com.quavonex.microwearapps.widgets.PrefWidget;

public class SettingsFragment$$ViewBinder<T extends SettingsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused as scratch for every lookup; its value only matters between a
        // findRequiredView and the call right after it.
        View view;
        // findRequiredView throws when source has no view with the id, putting the quoted
        // description in the message, so a layout lacking any of these ids fails here instead of
        // leaving a null field.
        view = finder.findRequiredView(source, R.id.pw_weatherprovider, "field 'weatherProvider'");
        // castView casts the found view to the field's declared type, e.g. pw_lastweatherdata goes
        // into a LastWeatherDataWidget field and pw_overlaycolor into a CustomizeColorWidget
        // field.
        target.weatherProvider = finder.castView(view, R.id.pw_weatherprovider, "field 'weatherProvider'");
        view = finder.findRequiredView(source, R.id.pw_lastweatherdata, "field 'lastWeatherData'");
        target.lastWeatherData = finder.castView(view, R.id.pw_lastweatherdata, "field 'lastWeatherData'");
        view = finder.findRequiredView(source, R.id.pw_weatherrefresh, "field 'weatherRefresh'");
        target.weatherRefresh = finder.castView(view, R.id.pw_weatherrefresh, "field 'weatherRefresh'");
        view = finder.findRequiredView(source, R.id.pw_timeformat, "field 'timeFormat'");
        target.timeFormat = finder.castView(view, R.id.pw_timeformat, "field 'timeFormat'");
        view = finder.findRequiredView(source, R.id.pw_tempformat, "field 'tempFormat'");
        target.tempFormat = finder.castView(view, R.id.pw_tempformat, "field 'tempFormat'");
        view = finder.findRequiredView(source, R.id.pw_vibphonedisconnected_cycles, "field 'phoneDisconnectedVibrations'");
        target.phoneDisconnectedVibrations = finder.castView(view, R.id.pw_vibphonedisconnected_cycles, "field 'phoneDisconnectedVibrations'");
        view = finder.findRequiredView(source, R.id.pw_wearvibration, "field 'wearVibration'");
        target.wearVibration = finder.castView(view, R.id.pw_wearvibration, "field 'wearVibration'");
        view = finder.findRequiredView(source, R.id.pw_overlaycolor, "field 'customizeColorWidget'");
        target.customizeColorWidget = finder.castView(view, R.id.pw_overlaycolor, "field 'customizeColorWidget'");
        view = finder.findRequiredView(source, R.id.pw_locationprovider, "field 'locationProvider'");
        target.locationProvider = finder.castView(view, R.id.pw_locationprovider, "field 'locationProvider'");
        view = finder.findRequiredView(source, R.id.pw_flavor, "field 'flavor'");
        target.flavor = finder.castView(view, R.id.pw_flavor, "field 'flavor'");
        view = finder.findRequiredView(source, R.id.pw_fixedlocation, "field 'fixedLocationWidget'");
        target.fixedLocationWidget = finder.castView(view, R.id.pw_fixedlocation, "field 'fixedLocationWidget'");
        // Button views are not stored; they only get a click listener that forwards the clicked
        // view to the matching handler on target.
        view = finder.findRequiredView(source, R.id.btn_browsermorefaces, "method 'onClickBrowseMoreFaces'");
        // DebouncingOnClickListener drops a further click that arrives before the main thread
        // re-enables clicking, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBrowseMoreFaces(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_facebook, "method 'onClickFollowUsOnFacebook'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFollowUsOnFacebook(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_google_plus, "method 'onClickFollowUsOnGplus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFollowUsOnGplus(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_browsermoreapps, "method 'onClickBrowseMoreApps'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBrowseMoreApps(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_contactus, "method 'onClickContactUs'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickContactUs(p0);
            }
        });

        // The lists hold the same view objects already stored in the single fields, found again by
        // id. checkboxWidgets gets eight entries in the order listed, and the fragment attaches
        // its change listener to each of them.
        target.checkboxWidgets = ButterKnife.Finder.listOf(
                finder.<PrefWidget>findRequiredView(source, R.id.pw_flavor, "field 'checkboxWidgets'"),
                finder.<PrefWidget>findRequiredView(source, R.id.pw_weatherprovider, "field 'checkboxWidgets'"),
                finder.<PrefWidget>findRequiredView(source, R.id.pw_weatherrefresh, "field 'checkboxWidgets'"),
                finder.<PrefWidget>findRequiredView(source, R.id.pw_timeformat, "field 'checkboxWidgets'"),
                finder.<PrefWidget>findRequiredView(source, R.id.pw_tempformat, "field 'checkboxWidgets'"),
                finder.<PrefWidget>findRequiredView(source, R.id.pw_locationprovider, "field 'checkboxWidgets'"),
                finder.<PrefWidget>findRequiredView(source, R.id.pw_vibphonedisconnected_cycles, "field 'checkboxWidgets'"),
                finder.<PrefWidget>findRequiredView(source, R.id.pw_wearvibration, "field 'checkboxWidgets'")
        );

        // userConfWidgets is the subset whose changes the fragment sends together as one
        // UserConfiguration.
        target.userConfWidgets = ButterKnife.Finder.listOf(
                finder.<PrefWidget>findRequiredView(source, R.id.pw_timeformat, "field 'userConfWidgets'"),
                finder.<PrefWidget>findRequiredView(source, R.id.pw_tempformat, "field 'userConfWidgets'")
        );
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared; the click listeners set in bind are left on the button views.
        target.weatherProvider = null;
        target.lastWeatherData = null;
        target.weatherRefresh = null;
        target.timeFormat = null;
        target.tempFormat = null;
        target.phoneDisconnectedVibrations = null;
        target.wearVibration = null;
        target.customizeColorWidget = null;
        target.locationProvider = null;
        target.flavor = null;
        target.fixedLocationWidget = null;
        // Clearing the lists drops the fragment's other references to the widgets, since they hold
        // the same objects as the single fields.
        target.checkboxWidgets = null;
        target.userConfWidgets = null;
    }
}
