/*
 * Phone-side settings screen for a watch face: each preference widget shows a stored value, and a
 * change is saved to AppPreferences, sent to the wearable through ConfigSender, or both, sometimes
 * rescheduling WearUpdaterService. Lifecycle order matters: onAttach creates preferences and
 * geocoder, onViewCreated binds and prepares the widgets, and onStart connects a GoogleApiClient
 * whose onConnected starts loader 2 to read the wearable's values into the widgets. onResume fills
 * widgets from preferences and listens for preference changes. Loader 1 geocodes a typed place
 * name for the fixed location.
 */
package com.quavonex.microwearapps.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Bus;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;
import com.quavonex.facescollection.library.beans.PhoneDisconnectedVibrations;
import com.quavonex.facescollection.library.beans.UserConfiguration;
import com.quavonex.facescollection.library.beans.WearVibration;
import com.quavonex.microwearapps.AppPreferences;
import com.quavonex.microwearapps.PhoneBatteryUpdaterService;
import com.quavonex.microwearapps.PreferenceViewIds;
import com.quavonex.microwearapps.RefreshInterval;
import com.quavonex.microwearapps.WearUpdaterService;
import com.quavonex.microwearapps.WeatherProvider;
import com.quavonex.microwearapps.dagger.Injector;
import com.quavonex.microwearapps.geneve.R;
import com.quavonex.microwearapps.utils.AnalyticsEvent;
import com.quavonex.microwearapps.widgets.CustomizeColorWidget;
import com.quavonex.microwearapps.widgets.FixedLocationWidget;
import com.quavonex.microwearapps.widgets.LastWeatherDataWidget;
import com.quavonex.microwearapps.widgets.PrefWidget;
import com.quavonex.microwearapps.widgets.ColorCustomizeListener;
import com.quavonex.microwearapps.widgets.GeocodeRequestListener;
import com.quavonex.microwearapps.widgets.CheckedChangeListener;
import com.quavonex.moreapps.BrowseAppsDialog;
import com.quavonex.wearconfig.ConfigSender;
import com.quavonex.contact.SupportEmailDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class SettingsFragment extends Fragment implements LoaderManager.LoaderCallbacks<Object>,
                                                ColorCustomizeListener, GeocodeRequestListener,
                                                CheckedChangeListener {

  /**
   * Injected in onResume; used by the button handlers to post analytics events.
   */
  @Inject Bus bus;

  @Bind(R.id.pw_weatherprovider) PrefWidget weatherProvider;
  @Bind(R.id.pw_lastweatherdata) LastWeatherDataWidget lastWeatherData;
  @Bind(R.id.pw_weatherrefresh) PrefWidget weatherRefresh;
  @Bind(R.id.pw_timeformat) PrefWidget timeFormat;
  @Bind(R.id.pw_tempformat) PrefWidget tempFormat;
  @Bind(R.id.pw_vibphonedisconnected_cycles) PrefWidget phoneDisconnectedVibrations;
  @Bind(R.id.pw_wearvibration) PrefWidget wearVibration;
  @Bind(R.id.pw_overlaycolor) CustomizeColorWidget customizeColorWidget;
  @Bind(R.id.pw_locationprovider) PrefWidget locationProvider;
  @Bind(R.id.pw_flavor) PrefWidget flavor;
  @Bind(R.id.pw_fixedlocation) FixedLocationWidget fixedLocationWidget;

  /**
   * All eight get this fragment as change listener in onViewCreated, and onCheckedChanged has a
   * branch for each, throwing for any widget it does not recognise, so a widget added here needs a
   * branch there too.
   */
  @Bind({R.id.pw_flavor,
          R.id.pw_weatherprovider,
          R.id.pw_weatherrefresh,
          R.id.pw_timeformat,
          R.id.pw_tempformat,
          R.id.pw_locationprovider,
          R.id.pw_vibphonedisconnected_cycles,
          R.id.pw_wearvibration})
  List<PrefWidget> checkboxWidgets;

  @Bind({R.id.pw_timeformat, R.id.pw_tempformat})
  List<PrefWidget> userConfWidgets;

  /**
   * Created in onAttach; reads and writes of stored settings in this class go through it.
   */
  AppPreferences preferences;
  /**
   * Replaced by a new client in each onStart and disconnected in onStop; ConfigSender calls and
   * loader 2 use whichever client is current.
   */
  GoogleApiClient apiClient;
  /**
   * Place name read by loader 1; set in onGeocodeRequested just before the loader is recreated.
   */
  String locationText;
  Geocoder geocoder;


  /**
   * Needs preferences to be set already, which onAttach does. The listener registered here is
   * removed again in onPause().
   */
  @Override
  public void onResume() {
    super.onResume();
    // Injection runs on every resume, so bus is assigned again each time.
    Injector.inject(this);
    updateWidgets();
    // This fragment implements ColorCustomizeListener through showColorPicker and
    // showBlendingModeDialog.
    customizeColorWidget.setListener(this);
    preferences.registerListener(preferenceListener);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Pairs with the registration in onResume, so preference changes are only forwarded to the
    // wearable while the fragment is resumed.
    preferences.unregisterListener(preferenceListener);
  }

  /**
   * Fills widgets from stored preferences only; the values held by the wearable arrive later
   * through loader 2 and showDataResult.
   */
  private void updateWidgets() {
    weatherProvider.setSelectedItem(preferences.getWeatherProvider().ordinal());
    weatherRefresh.setSelectedItem(preferences.getRefreshInterval().ordinal());
    // Item 1 means a fixed location is used and 0 that it is not, the same convention
    // onCheckedChanged reads back from checkedId.
    locationProvider.setSelectedItem(preferences.useFixedLocation() ? 1 : 0);
    // Coordinates and name are only restored when a fixed location is in use; otherwise the widget
    // keeps what it shows and its controls are disabled below.
    if (preferences.useFixedLocation()) {
      Location location = preferences.getFixedLocation();
      String locationText = preferences.getFixedLocationName();
      fixedLocationWidget.setLocationCoords(location.getLatitude(), location.getLongitude());
      fixedLocationWidget.setEditTextContent(locationText);
    }
    fixedLocationWidget.setControlsEnabled(preferences.useFixedLocation());
    customizeColorWidget.setColor(preferences.getOverlayColor());
    // The blending mode is stored as a PorterDuff.Mode ordinal. DST is shown as the DISABLED
    // string and any other mode by its enum name, e.g. a stored MULTIPLY ordinal shows as
    // MULTIPLY. showBlendingModeDialog looks this text up in its list, so both must use the same
    // labels.
    PorterDuff.Mode blendingMode = PorterDuff.Mode.values()[preferences.getBlendingMode()];
    String blendingModeText = blendingMode.equals(PorterDuff.Mode.DST)
            ? getString(R.string.DISABLED)
            : blendingMode.name();
    customizeColorWidget.setBlendingMode(blendingModeText);
  }

  @Override
  public void showColorPicker() {
    // The picked color is stored, sent to the wearable and shown on the widget.
    ColorPickerDialog colorDialog = ColorPickerDialog.newInstance(preferences.getOverlayColor());
    colorDialog.setColorPickedListener(new ColorPickerDialog.ColorPickedListener() {
      @Override
      public void colorPicked(int color) {
        preferences.setOverlayColor(color);
        ConfigSender.sendOverlayColor(apiClient, color);
        customizeColorWidget.setColor(color);
      }
    });
    colorDialog.show(getFragmentManager(), "colorpicker");
  }

  @Override
  public void showBlendingModeDialog() {
    // The first entry is the DISABLED label and the rest are enum names, so each text maps back to
    // a mode: the label to DST, the others through valueOf.
    String[] blendingModes = {getString(R.string.DISABLED), PorterDuff.Mode.MULTIPLY.name(),
                                                      PorterDuff.Mode.OVERLAY.name(),
                                                      PorterDuff.Mode.ADD.name(),
                                                      PorterDuff.Mode.LIGHTEN.name(),
                                                      PorterDuff.Mode.DARKEN.name(),
                                                      PorterDuff.Mode.SCREEN.name()};
    String title = getString(R.string.blending_mode);
    // indexOf gives -1 when the widget's text is not in this list, e.g. for a stored mode other
    // than DST and the six listed.
    int selectedItem = Arrays.asList(blendingModes).indexOf(customizeColorWidget.getBlendingModeText());

    SingleChoiceDialogFragment dialog = SingleChoiceDialogFragment.newInstance(title, blendingModes, selectedItem);
    dialog.setOnItemChoosenListener(new SingleChoiceDialogFragment.OnItemChoosenListener() {
      @Override
      public void onItemChoosen(int position, int immutablePos, String item) {
        // DST marks the disabled blending mode
        PorterDuff.Mode selectedMode;
        if (getString(R.string.DISABLED).equals(item)) {
          selectedMode = PorterDuff.Mode.DST;
        } else {
          selectedMode = PorterDuff.Mode.valueOf(item);
        }
        preferences.setBlendingMode(selectedMode);
        ConfigSender.sendBlendingMode(apiClient, selectedMode);
        // item is the shown text, in the same form updateWidgets produces, so the next dialog
        // opens with it selected.
        customizeColorWidget.setBlendingMode(item);
      }
    });
    dialog.show(getFragmentManager(),"blendingMode");
  }

  public SettingsFragment() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    try {
      // attachToRoot is false because the fragment manager adds the returned view to container
      // itself.
      return inflater.inflate(R.layout.settings, container, false);
    } catch (Exception e) {
      e.getCause().printStackTrace();
      throw new RuntimeException(e.getCause());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // preferences and geocoder must exist before onResume and loader 1 use them; onAttach runs
    // before both.
    preferences = new AppPreferences(activity);
    geocoder = new Geocoder(activity);
    // Schedules the weather update service from the stored interval every time the fragment
    // attaches.
    WearUpdaterService.scheduleService(activity, preferences.getRefreshInterval(), false);
    // The phone battery service only starts when the resource flag batteryserviceenabled is true.
    if (getResources().getBoolean(R.bool.batteryserviceenabled)) {
      getActivity().startService(new Intent(getActivity(), PhoneBatteryUpdaterService.class));
    }
  }

  // Loader 1 geocodes the fixed location, loader 2 reads the data API result
  @Override public Loader<Object> onCreateLoader(int id, Bundle args) {
    AsyncTaskLoader<Object> loader;
    // loadInBackground runs off the main thread; its return value reaches onLoadFinished on the
    // main thread.
    if (id == 2) {
      loader = new AsyncTaskLoader<Object>(getActivity()) {
        @Override public Object loadInBackground() {
          // Uses the apiClient field at load time, which onConnected has just connected.
          return ConfigSender.readFromDataApi(apiClient);
        }
      };
    } else if (id == 1) {
      loader = new AsyncTaskLoader<Object>(getActivity()) {
        @Override public Object loadInBackground() {
          try {
            // Asks for at most one match; a null or empty list, or an IOException, yields null,
            // which setLocationFromAddress reports as a failure.
            List<Address> addressList = geocoder.getFromLocationName(locationText, 1);
              return addressList == null || addressList.isEmpty() ? null : addressList.get(0);
          } catch (IOException e) {
            return null;
          }
        }
      };
    } else {
      // Only ids 1 and 2 are started by this fragment.
      throw new IllegalArgumentException("Unknown Loader id " + id);
    }
    return loader;
  }

  @Override public void onLoadFinished(Loader<Object> loader, Object data) {
    // The values 1 and 2 match the ids in onCreateLoader. Data for 1 may be null; data for 2 is
    // cast to FromDataApiResult.
    if (loader.getId() == 1) {
      setLocationFromAddress((Address) data);
    } else if (loader.getId() == 2) {
      showDataResult((FromDataApiResult) data);
    }
  }

  /**
   * Used with ButterKnife.apply to give every widget in a list the same CheckedChangeListener.
   */
  final ButterKnife.Setter<PrefWidget, CheckedChangeListener> checkboxSetter = new ButterKnife.Setter<PrefWidget, CheckedChangeListener>() {
    @Override
    public void set(PrefWidget view, CheckedChangeListener value, int index) {
      view.setOnCheckedChangeListener(value);
    }
  };

  /**
   * Hides a view without keeping its space; applied in onViewCreated to the ids in
   * PreferenceViewIds.pwViewIds and, when there are no flavors, to the flavor widget.
   */
  final ButterKnife.Action<View> hideViewAction = new ButterKnife.Action<View>() {
    @Override
    public void apply(View view, int index) {
      view.setVisibility(View.GONE);
    }
  };

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding must come first: the apply below and every widget field used afterwards are null
    // until bind runs.
    ButterKnife.bind(this, view);
    ButterKnife.apply(checkboxWidgets, checkboxSetter, this);

    List<View> views = new ArrayList<>();

    // Each id listed in PreferenceViewIds.pwViewIds is collected here and hidden below.
    for(int id : PreferenceViewIds.pwViewIds) {
      views.add(view.findViewById(id));
    }

    // A null flavors array hides the flavor widget; otherwise its options are the strings for
    // flavorNameIds, with position 0 preselected until showDataResult picks the wearable's value.
    if(PreferenceViewIds.flavors != null) {
      String[] flavorOptions = new String[PreferenceViewIds.flavorNameIds.length];
      for(int i = 0; i < PreferenceViewIds.flavorNameIds.length; i++) {
        flavorOptions[i] = getString(PreferenceViewIds.flavorNameIds[i]);
      }
      flavor.setOptions(flavorOptions, 1);
      flavor.setSelectedItem(0);
    }else {
      views.add(flavor);
    }

    ButterKnife.apply(views, hideViewAction);

    // The EVERY_WEATHER_UPDATE choice is hidden from the wear vibration widget, so that constant
    // is never offered.
    wearVibration.hideOption(WearVibration.EVERY_WEATHER_UPDATE.ordinal());
    fixedLocationWidget.setGeocodeRequestedListener(this);
  }

  @Override
  public void onGeocodeRequested(FixedLocationWidget fixedLocationWidgetArg, EditText editText) {
    this.locationText = editText.getText().toString();
    // Controls stay disabled until setLocationFromAddress re-enables them, which it does on
    // success and failure alike.
    fixedLocationWidget.setControlsEnabled(false);
    // initLoader alone would reuse an existing loader 1 and its old result; destroying it first
    // makes a new loader for the new text, and forceLoad starts it because AsyncTaskLoader does
    // not begin loading on its own.
    getLoaderManager().destroyLoader(1);
    getLoaderManager().initLoader(1, null, this).forceLoad();
    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
            Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(editText.getWindowToken(),
            InputMethodManager.HIDE_NOT_ALWAYS);
    WearUpdaterService.scheduleService(getActivity(), preferences.getRefreshInterval(), true);
  }

  private void setLocationFromAddress(Address address) {
    fixedLocationWidget.setControlsEnabled(true);
    if (address == null) {
      Toast.makeText(getActivity(), "Cannot retrieve location", Toast.LENGTH_LONG).show();
    } else {
      Toast.makeText(getActivity(), "Location set :)", Toast.LENGTH_LONG).show();
      fixedLocationWidget.setLocationCoords(address.getLatitude(), address.getLongitude());
      // Coordinates come from the geocoded address, while the saved name is the widget's text, not
      // the address.
      preferences.setFixedLocation(address.getLatitude(), address.getLongitude());
      preferences.setFixedLocationName(fixedLocationWidget.getText());
      // The service is rescheduled only after the new location has been saved.
      WearUpdaterService.scheduleService(getActivity(), preferences.getRefreshInterval(), true);
    }
  }

  @Override
  public void onCheckedChanged(PrefWidget widget, RadioGroup group, int checkedId) {
    // This check runs before any other branch; checkedId 1 means a fixed location, matching
    // updateWidgets.
    if (widget.getId() == locationProvider.getId()) {
      boolean checked = checkedId == 1;
      fixedLocationWidget.setControlsEnabled(checked);
    }

    // A time or temperature format change sends both formats together as one UserConfiguration and
    // returns, so it never reaches the branches or the exception below.
    for(PrefWidget userConfWidget : userConfWidgets) {
      if(userConfWidget.getId() == widget.getId()) {
        UserConfiguration configuration = buildUserConfiguration();
        ConfigSender.sendUserConfiguration(apiClient, configuration);
        return;
      }
    }

    if (weatherRefresh.getId() == widget.getId()) {
      // The selected position indexes the enum's constants, e.g. position 2 selects
      // RefreshInterval.values()[2], so each widget's option order must match its enum's
      // declaration order.
      RefreshInterval interval = RefreshInterval.values()[widget.getSelectedItemPosition()];
      preferences.setRefreshInterval(interval);
      WearUpdaterService.scheduleService(getActivity(), interval, true);
    } else if (weatherProvider.getId() == widget.getId()) {
      WeatherProvider provider = WeatherProvider.values()[widget.getSelectedItemPosition()];
      preferences.setWeatherProvider(provider);
      WearUpdaterService.scheduleService(getActivity(), preferences.getRefreshInterval(), false);
    } else if (widget.getId() == locationProvider.getId()) {
      boolean checked = checkedId == 1;
      if (!checked) {
        preferences.clearFixedLocation();
      }
    } else if (widget.getId() == phoneDisconnectedVibrations.getId()) {
      ConfigSender.sendPhoneDisconnectedVibrations(apiClient,PhoneDisconnectedVibrations.values()[widget.getSelectedItemPosition()]);
    } else if (widget.getId() == wearVibration.getId()) {
      ConfigSender.sendWearVibration(apiClient, WearVibration.values()[widget.getSelectedItemPosition()]);
    } else if (widget.getId() == flavor.getId()) {
      // The selected position is used as an index into PreferenceViewIds.flavors.
      ConfigSender.sendFlavor(apiClient, PreferenceViewIds.flavors[widget.getSelectedItemPosition()]);
    } else {
      // Reached only by a widget that has this fragment as listener but no branch above.
      throw new RuntimeException("unhandled changed checkbox.");
    }
  }

  @Override
  public void onLoaderReset(Loader<Object> loader) {

  }

  @Override
  public void onStart() {
    super.onStart();
    // A fresh client is built on every start, so it is never connected yet and connect always
    // runs; its onConnected starts loader 2.
    buildApiClient();
    if(!apiClient.isConnected()) {
      apiClient.connect();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    // apiClient is still null if onStart() never ran. A client still connecting is disconnected
    // too.
    if (apiClient != null) {
      apiClient.disconnect();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
  }

  private void buildApiClient() {
    apiClient = new GoogleApiClient.Builder(getActivity())
            .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
              @Override
              public void onConnected(Bundle bundle) {
                // Each connection makes loader 2 read the wearable data again: initLoader reuses
                // an existing loader and forceLoad reruns it.
                getLoaderManager().initLoader(2, null, SettingsFragment.this).forceLoad();
              }

              // Suspension and connection failure are ignored, so the widgets keep the values from
              // preferences.
              @Override
              public void onConnectionSuspended(int i) {
              }
            })
            .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
              @Override
              public void onConnectionFailed(ConnectionResult connectionResult) {
              }
            })
            .addApi(Wearable.API).build();
  }

  /**
   * Needs a non-null result with userConfiguration, phoneDisconnectedVibration and wearVibration
   * set, as each is dereferenced here.
   */
  private void showDataResult(FromDataApiResult result) {
    showUserConfiguration(result.userConfiguration);

    phoneDisconnectedVibrations.setSelectedItem(result.phoneDisconnectedVibration.ordinal());
    wearVibration.setSelectedItem(result.wearVibration.ordinal());

    // Only updated when visible, i.e. when onViewCreated did not hide it for a null flavors array.
    if(flavor.getVisibility() == View.VISIBLE) {
      int selectedItem = 0;
      if(!TextUtils.isEmpty(result.flavor)) {
        // The loop does not stop at a match, so the last equal entry wins; an empty or unmatched
        // flavor leaves position 0.
        for (int i = 0; i < PreferenceViewIds.flavors.length; i++) {
          if (TextUtils.equals(result.flavor, PreferenceViewIds.flavors[i])) {
            selectedItem = i;
          }
        }
      }
        flavor.setSelectedItem(selectedItem);
    }

    // With no weather data the widget is hidden, and since this check needs it visible, later
    // results within the same view do not show it again.
    if(lastWeatherData.getVisibility() == View.VISIBLE) {
      if (result.weatherData == null) {
        lastWeatherData.setVisibility(View.GONE);
      } else {
        // The temperature format passed along is the one from the same result's user
        // configuration.
        lastWeatherData.setWeatherData(result.weatherData, result.userConfiguration.getTempFormat());
          if(result.locationData != null) {
              lastWeatherData.setLocationData(result.locationData);
          }
      }
    }
  }

  private void showUserConfiguration(UserConfiguration result) {
    timeFormat.setSelectedItem(result.getHoursFormat().ordinal());
    tempFormat.setSelectedItem(result.getTempFormat().ordinal());
  }

  private UserConfiguration buildUserConfiguration() {
    // Positions map to enum ordinals, the reverse of showUserConfiguration; the standby mode is
    // always NORMAL here.
    UserConfiguration.TempFormat tempFormat =
            UserConfiguration.TempFormat.values()[this.tempFormat.getSelectedItemPosition()];
      UserConfiguration.HoursFormat hoursFormat =
              UserConfiguration.HoursFormat.values()[this.timeFormat.getSelectedItemPosition()];
      return new UserConfiguration(hoursFormat, tempFormat,
              UserConfiguration.StandbyMode.NORMAL);
  }

  @OnClick(R.id.btn_browsermoreapps) public void onClickBrowseMoreApps(View view) {
    // The handlers that post analytics use action tap and category button, with a label naming the
    // button.
    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    bus.post(AnalyticsEvent.builder()
        .setAction("tap").setCategory("button")
        .setLabel("browse-more-apps").build()
    );
    new BrowseAppsDialog().show(getFragmentManager(), "browseapps");
  }

  @OnClick(R.id.btn_browsermorefaces) public void onClickBrowseMoreFaces(View view) {
    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

    // Throws ClassCastException unless getParentFragment() returns a MainFragment.
    MainFragment mainFragment = (MainFragment) getParentFragment();
    // Selects index 1 of the parent's indicator; this button posts no analytics event.
    mainFragment.indicator.setCurrentItem(1);
  }

  @OnClick(R.id.btn_contactus) public void onClickContactUs(View view) {
    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    bus.post(AnalyticsEvent.builder()
        .setAction("tap").setCategory("button")
        .setLabel("contact-us").build()
        );
    // The dialog is built from the button's context with the app name from resources.
    SupportEmailDialog.create(view.getContext(), "support@studio.example",
            getString(R.string.app_name)).show();
  }

  @OnClick(R.id.btn_facebook) public void onClickFollowUsOnFacebook(View view) {
    bus.post(AnalyticsEvent.builder()
        .setAction("tap").setCategory("button")
        .setLabel("facebook").build()
    );
    // The app-specific URI is tried first; any exception from startActivity, such as no app
    // handling that scheme, falls back to the regular page URL through openUrl.
    try {
      Intent facebookIntent = new Intent(Intent.ACTION_VIEW,
              Uri.parse("fb://facewebmodal/f?href=" + "https://www.facebook.com/examplestudio"));
      startActivity(facebookIntent);
    }catch(Exception e) {
      openUrl("https://www.facebook.com/examplestudio");
    }
  }

  @OnClick(R.id.btn_google_plus) public void onClickFollowUsOnGplus(View view) {
    bus.post(AnalyticsEvent.builder()
        .setAction("tap").setCategory("button")
        .setLabel("google-plus").build()
    );
    openUrl("https://plus.google.com/100000000000000000000/posts");
  }

  private void openUrl(String url) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    // NEW_TASK with MULTIPLE_TASK opens the viewer in a new task instead of this app's task.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
    intent.setData(Uri.parse(url));
    startActivity(intent);
  }

  /**
   * Registered only between onResume and onPause; forwards blending mode and overlay color changes
   * to the wearable, reading the new value back from AppPreferences, and ignores other keys.
   */
  final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
      if (AppPreferences.KEY_BLENDINGMODE.equals(key)) {
        int blendingMode = preferences.getBlendingMode();
        // The stored int is used as an ordinal into PorterDuff.Mode.values(), as in updateWidgets.
        ConfigSender.sendBlendingMode(apiClient, PorterDuff.Mode.values()[blendingMode]);
      } else if (AppPreferences.KEY_OVERLAYCOLOR.equals(key)) {
        ConfigSender.sendOverlayColor(apiClient, preferences.getOverlayColor());
      }
    }
  };
}
