/*
 * Checks the settings page of the main screen: each preference widget either saves to the app
 * preferences or sends its value to the watch through ConfigSender, and the page first shows the
 * state the watch already holds. setUp writes a known watch state, builds the activity, finds the
 * settings page among the pager's child fragments and waits for that state to appear. Widgets are
 * driven through their radio buttons and dialogs through Robolectric shadows. Work off the main
 * thread, such as geocoding and loaders, is awaited by polling with the main looper idled in
 * between.
 */
package com.quavonex.microwearapps.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.PorterDuff;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tagmanager.TagManager;
import com.quavonex.facescollection.library.beans.LocationHolder;
import com.quavonex.facescollection.library.beans.MoonPhase;
import com.quavonex.facescollection.library.beans.PhoneDisconnectedVibrations;
import com.quavonex.facescollection.library.beans.UserConfiguration;
import com.quavonex.facescollection.library.beans.WearVibration;
import com.quavonex.facescollection.library.beans.WeatherCondition;
import com.quavonex.facescollection.library.beans.WeatherDataHolder;
import com.quavonex.microwearapps.AppPreferences;
import com.quavonex.microwearapps.MainActivity;
import com.quavonex.microwearapps.RefreshInterval;
import com.quavonex.microwearapps.WeatherProvider;
import com.quavonex.microwearapps.geneve.R;
import com.quavonex.microwearapps.widgets.PrefWidget;
import com.quavonex.wearconfig.ConfigSender;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingsFragmentTest.NameLookup.class)
public class SettingsFragmentTest {
    /** Answers the blocking name lookup, which Robolectric leaves to the absent location service. */
    @Implements(Geocoder.class)
    public static class NameLookup {
        /**
         * Static, so it outlives each test: setUp resets error but not answer, and each test that
         * geocodes sets answer first.
         */
        static List<Address> answer;
        static boolean error;

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) throws IOException {
            if (error) {
                throw new IOException("offline");
            }
            return answer;
        }
    }

    private Application app;
    /**
     * Client used to write the watch's starting state and to read back what the page sends.
     */
    private GoogleApiClient watch;
    private MainActivity activity;
    private MainFragment main;
    private SettingsFragment fragment;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        NameLookup.error = false;
        // What the watch holds before the screen opens.
        watch = new GoogleApiClient.Builder(app).build();
        // The watch starts in 12-hour time with Fahrenheit, hourly vibration, two-cycle disconnect
        // vibration, cached weather and Geneva as its place. The tests later pick different
        // values, so a sent change is visible.
        ConfigSender.sendUserConfiguration(watch, new UserConfiguration(UserConfiguration.HoursFormat.H12,
                UserConfiguration.TempFormat.FAHRENHEIT, UserConfiguration.StandbyMode.NORMAL));
        ConfigSender.sendWearVibration(watch, WearVibration.EVERY_HOUR);
        ConfigSender.sendPhoneDisconnectedVibrations(watch, PhoneDisconnectedVibrations.TWO_CYCLES);
        ConfigSender.send(watch, new WeatherDataHolder(new WeatherCondition[]{WeatherCondition.CLEAR_SKY,
                WeatherCondition.RAIN, WeatherCondition.SNOW, WeatherCondition.MIST}, 10f, 25f, 21f, 1013f, 0.65f,
                MoonPhase.FULL, new Date(), new Date()));
        Address geneva = address(46.2044, 6.1432);
        geneva.setLocality("Geneva");
        ConfigSender.send(watch, new LocationHolder(geneva));

        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main = (MainFragment) activity.getSupportFragmentManager().findFragmentByTag("mainfragment");
        // The settings page is the pager child of type SettingsFragment; the loop keeps the last
        // match.
        for (android.support.v4.app.Fragment f : main.getChildFragmentManager().getFragments()) {
            if (f instanceof SettingsFragment) {
                fragment = (SettingsFragment) f;
            }
        }
        // Loader 2 has shown the watch's state.
        waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                // 12-hour format sits at position 1, as the time format test's choice of position
                // 0 sending H24 shows.
                return fragment.timeFormat.getSelectedItemPosition() == 1;
            }
        });
    }

    @Test
    public void weatherProviderIsSavedAndRefreshIntervalReschedulesTheAlarm() {
        // Position 1 of the provider widget saves YAHOO, and position 0 of the refresh widget
        // saves 30 minutes. The refresh change also reschedules the repeating alarm with that
        // interval: 30 × 60 × 1000 = 1,800,000 ms.
        check(fragment.weatherProvider, 1);
        check(fragment.weatherRefresh, 0);

        AppPreferences prefs = new AppPreferences(app);
        assertEquals(WeatherProvider.YAHOO, prefs.getWeatherProvider());
        assertEquals(RefreshInterval.MINUTES_30, prefs.getRefreshInterval());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(30 * 60 * 1000L, shadowOf(alarms).peekNextScheduledAlarm().interval);
    }

    @Test
    public void fixedLocationIsGeocodedStoredAndClearedWithTheProvider() throws Exception {
        // The fixed-location field stays disabled until position 1 of the location provider is
        // picked.
        View edit = fragment.fixedLocationWidget.findViewById(android.R.id.edit);
        assertFalse(edit.isEnabled());
        check(fragment.locationProvider, 1);
        assertTrue(edit.isEnabled());

        // The answer has coordinates but no locality, yet the stored name is Geneva, the text
        // typed in. The summary shows the coordinates to five decimals, e.g. 46.2044 as 46.20440.
        NameLookup.answer = Collections.singletonList(address(46.2044, 6.1432));
        geocode("Geneva", "Location set :)");
        AppPreferences prefs = new AppPreferences(app);
        assertEquals("Geneva", prefs.getFixedLocationName());
        assertEquals(46.2044, prefs.getFixedLocation().getLatitude(), 1e-9);
        assertEquals("46.20440, 6.14320", text(fragment.fixedLocationWidget, android.R.id.text1));
        assertTrue(fragment.fixedLocationWidget.getProgressButton().isEnabled());

        // Going back to position 0 disables the field again and turns the fixed location off in
        // the preferences.
        check(fragment.locationProvider, 0);
        assertFalse(edit.isEnabled());
        assertFalse(prefs.useFixedLocation());
    }

    @Test
    public void geocodingWithNoMatchOrAnErrorToastsAndReenablesTheControls() throws Exception {
        check(fragment.locationProvider, 1);
        // An empty answer and an IOException both end in the same toast. In either case the button
        // is enabled again and no fixed location is saved.
        NameLookup.answer = Collections.emptyList();
        geocode("Nowhere", "Cannot retrieve location");

        NameLookup.error = true;
        geocode("Geneva", "Cannot retrieve location");
        assertTrue(fragment.fixedLocationWidget.getProgressButton().isEnabled());
        assertFalse(new AppPreferences(app).useFixedLocation());
    }

    @Test
    public void timeFormatSendsTheUserConfigurationOfBothWidgets() {
        // Each send carries the whole user configuration, so choosing 24-hour time must keep the
        // Fahrenheit setting of the other widget.
        check(fragment.timeFormat, 0);

        UserConfiguration sent = ConfigSender.readFromDataApi(watch).userConfiguration;
        assertEquals(UserConfiguration.HoursFormat.H24, sent.getHoursFormat());
        assertEquals(UserConfiguration.TempFormat.FAHRENHEIT, sent.getTempFormat());
    }

    @Test
    public void vibrationsAreSentAndEveryWeatherUpdateIsHidden() {
        // the widget's own selection is not a user choice and is not sent
        fragment.phoneDisconnectedVibrations.setSelectedItem(0);
        assertEquals(PhoneDisconnectedVibrations.TWO_CYCLES,
                ConfigSender.readFromDataApi(watch).phoneDisconnectedVibration);
        // Clicking a radio is a user choice and is sent: position 3 gives THREE_CYCLES, and
        // position 0 of the wear widget gives NEVER.
        check(fragment.phoneDisconnectedVibrations, 3);
        check(fragment.wearVibration, 0);

        FromDataApiResult state = ConfigSender.readFromDataApi(watch);
        assertEquals(PhoneDisconnectedVibrations.THREE_CYCLES, state.phoneDisconnectedVibration);
        assertEquals(WearVibration.NEVER, state.wearVibration);
        // The options follow the enum's order, so the one at EVERY_WEATHER_UPDATE's ordinal is the
        // hidden one.
        assertEquals(View.GONE, options(fragment.wearVibration)
                .getChildAt(WearVibration.EVERY_WEATHER_UPDATE.ordinal()).getVisibility());
    }

    @Test
    public void pickedOverlayColorAndBlendingModeReachTheWatch() throws Exception {
        // Opens the colour picker; choosing its third entry stores COLORS[2] under overlaycolor in
        // the watch store.
        fragment.customizeColorWidget.findViewById(R.id.ll_colorwidget_color).performClick();
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        idle();
        assertEquals(ColorPickerDialog.COLORS[2], store().getInt("overlaycolor", 0));
        // a change of the stored colour is sent too
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt(AppPreferences.KEY_OVERLAYCOLOR, 0xFF123456).commit();
        assertEquals(0xFF123456, store().getInt("overlaycolor", 0));

        // DST shows as DISABLED, which the dialog preselects; OVERLAY is saved, sent and shown.
        AlertDialog dialog = openBlendingModeDialog();
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        assertEquals("MULTIPLY", dialog.getListView().getItemAtPosition(1));
        // Picking OVERLAY saves its ordinal in the app preferences, sends the mode to the watch
        // and shows its name on the widget.
        shadowOf(dialog).clickOnItem(2);
        idle();
        assertEquals(PorterDuff.Mode.OVERLAY.ordinal(), new AppPreferences(app).getBlendingMode());
        assertEquals(PorterDuff.Mode.OVERLAY, sentBlendingMode());
        assertEquals("OVERLAY", fragment.customizeColorWidget.getBlendingModeText());

        // and DISABLED maps back to DST
        dialog = openBlendingModeDialog();
        // Reopened, the dialog preselects OVERLAY at position 2; choosing position 0 shows the
        // localized DISABLED label.
        assertEquals(2, dialog.getListView().getCheckedItemPosition());
        shadowOf(dialog).clickOnItem(0);
        idle();
        assertEquals(PorterDuff.Mode.DST, sentBlendingMode());
        assertEquals(app.getString(R.string.DISABLED), fragment.customizeColorWidget.getBlendingModeText());
    }

    @Test
    public void prefWidgetBuiltInCodeTakesTheDefaultsAndNewOptionsCheckTheSelection() {
        // Built in code with no XML attributes, the widget falls back to the app name as title,
        // the temperature format options and a selection of 0.
        PrefWidget widget = new PrefWidget(activity);
        assertEquals(app.getString(R.string.app_name), text(widget, android.R.id.title));
        assertEquals(app.getResources().getStringArray(R.array.arr_temperatureformat).length,
                options(widget).getChildCount());
        assertEquals(0, widget.getSelectedItemPosition());

        // Replacing the options checks the given position on the new radios.
        widget.setOptions(new String[]{"a", "b"}, 0);
        assertTrue(((RadioButton) options(widget).getChildAt(0)).isChecked());
    }

    @Test
    public void watchStateIsShownWithTheLastWeatherData() throws Exception {
        // Position 1 of temperature format is Fahrenheit, as sent in setUp. The vibration widgets
        // select positions equal to the sent enums' ordinals.
        assertEquals(1, fragment.tempFormat.getSelectedItemPosition());
        assertEquals(PhoneDisconnectedVibrations.TWO_CYCLES.ordinal(),
                fragment.phoneDisconnectedVibrations.getSelectedItemPosition());
        assertEquals(WearVibration.EVERY_HOUR.ordinal(), fragment.wearVibration.getSelectedItemPosition());

        // The weather card is made visible and loader 2 forced to run again; the test then waits
        // until the loader fills in the city name.
        fragment.lastWeatherData.setVisibility(View.VISIBLE);
        fragment.getLoaderManager().getLoader(2).forceLoad();
        waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                return !text(fragment.lastWeatherData, R.id.tv_lw_cityname).isEmpty();
            }
        });
        assertEquals("Geneva", text(fragment.lastWeatherData, R.id.tv_lw_cityname));
        assertEquals("Clear sky", text(fragment.lastWeatherData, R.id.tv_lw_today));
        assertEquals("Full moon", text(fragment.lastWeatherData, R.id.tv_lw_moonphase));
        // The current temperature sent in setUp, 21, is shown in Fahrenheit: 21 × 9 / 5 + 32 =
        // 69.8. It is formatted here with the default locale to match the page's text.
        assertEquals(String.format("%.1f°F", 69.8f), text(fragment.lastWeatherData, R.id.tv_lw_curtemp));
    }

    @Test
    public void buttonsOpenTheirDialogsAndPagesAndPostAnalytics() {
        // Browse more apps adds a fragment tagged browseapps, and browse more faces swipes the
        // pager to the collection page.
        click(R.id.btn_browsermoreapps);
        assertTrue(fragment.getFragmentManager().findFragmentByTag("browseapps").isAdded());

        click(R.id.btn_browsermorefaces);
        assertEquals(1, main.pager.getCurrentItem());

        // Contact us asks first; confirming sends a mail intent with the app name as subject.
        click(R.id.btn_contactus);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@studio.example", mail.getDataString());
        assertEquals(app.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // The social buttons open their app or page links, and the Google+ link starts in a new
        // task.
        click(R.id.btn_facebook);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("fb://"));

        click(R.id.btn_google_plus);
        Intent plus = shadowOf(activity).getNextStartedActivity();
        assertTrue(plus.getDataString().startsWith("https://plus.google.com/"));
        assertTrue((plus.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Joins the labels of pushed entries that carry one, in push order. Browse more faces adds
        // no labelled entry, so four labels are expected.
        String labels = "";
        for (Map<String, Object> pushed : TagManager.getInstance(app).getDataLayer().getPushed()) {
            labels += pushed.containsKey("label") ? pushed.get("label") + " " : "";
        }
        assertEquals("browse-more-apps contact-us facebook google-plus ", labels);
    }

    @Test
    public void facebookFallsBackToTheWebPageWithoutTheApp() {
        // Only the web page resolves, to a named browser activity. checkActivities makes the
        // unresolved app link throw ActivityNotFoundException, so the button must fall back to the
        // page.
        String page = "https://www.facebook.com/examplestudio";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        shadowOf(app).checkActivities(true);

        click(R.id.btn_facebook);
        assertEquals(page, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    private AlertDialog openBlendingModeDialog() {
        fragment.customizeColorWidget.findViewById(R.id.ll_colorwidget_blendingmode).performClick();
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private PorterDuff.Mode sentBlendingMode() throws Exception {
        // The watch store holds the mode as a Base64 string, without line breaks, of a
        // Java-serialized PorterDuff.Mode. Decoding and deserializing gives the enum back.
        byte[] bytes = Base64.decode(store().getString("blendingmode", null), Base64.NO_WRAP);
        return (PorterDuff.Mode) new ObjectInputStream(new ByteArrayInputStream(bytes)).readObject();
    }

    private void geocode(String place, final String toast) throws Exception {
        // Resetting first keeps a toast from an earlier geocode, such as the same failure message,
        // from satisfying the wait.
        ShadowToast.reset();
        ((TextView) fragment.fixedLocationWidget.findViewById(android.R.id.edit)).setText(place);
        fragment.fixedLocationWidget.getProgressButton().performClick();
        // The button is disabled at once, before the lookup has answered.
        assertFalse(fragment.fixedLocationWidget.getProgressButton().isEnabled());
        waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                return toast.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private void click(int id) {
        fragment.getView().findViewById(id).performClick();
        idle();
    }

    private static void check(PrefWidget widget, int position) {
        widget.setVisibility(View.VISIBLE);
        // Clicks the radio at that position in the widget's options group, then idles so listeners
        // that post to the main looper have run.
        options(widget).getChildAt(position).performClick();
        idle();
    }

    private static RadioGroup options(PrefWidget widget) {
        return (RadioGroup) widget.findViewById(R.id.options_container);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static Address address(double latitude, double longitude) {
        // An English-locale address with only coordinates; callers add a locality when they need a
        // name.
        Address address = new Address(Locale.ENGLISH);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return address;
    }

    private SharedPreferences store() {
        // The store that ConfigSender writes what it sends into, read here to see what reached the
        // watch.
        return app.getSharedPreferences(ConfigSender.STORE, Context.MODE_PRIVATE);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls up to 500 times at 10 ms, about five seconds, idling each round so results posted
        // to the main looper, such as loader and toast updates, arrive. The last check fails the
        // test if the condition never held.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.call());
    }
}
