/*
 * scheduleService sets the repeating alarm that starts this service, and each start does its work
 * on a new worker thread. The fields carry the broadcast action, its PendingIntent and the
 * connected client between onStartCommand, run() and the receiver, so onStartCommand fills the
 * first two before the thread begins. Location comes from settings, from a recent fix, or from a
 * fresh single update. The geocoded address, the weather result and the battery level all go out
 * through ConfigSender on the same client.
 */
package com.quavonex.microwearapps;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.IBinder;

import com.squareup.okhttp.OkHttpClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;
import com.quavonex.facescollection.library.beans.LocationHolder;
import com.quavonex.facescollection.library.beans.WeatherDataHolder;
import com.quavonex.microwearapps.weather.WeatherRequestBuilder;
import com.quavonex.microwearapps.weather.WeatherSource;
import com.quavonex.microwearapps.geneve.R;

import java.io.IOException;
import java.util.List;

import timber.log.Timber;

/**
 * Started service whose work runs on its own thread: connect the client, locate, fetch weather,
 * send the battery level, then stop; while a fresh fix is awaited, it stops once the fix is handled.
 */
public class WearUpdaterService extends Service implements Runnable {

    /**
     * Built in onStartCommand with locationUpdateAction. requestSingleUpdate fires it, and the
     * broadcast reaches locationReceiver through that same action.
     */
    PendingIntent locationPendingIntent;

    protected BroadcastReceiver locationReceiver = new LocationUpdateReceiver(this);
    private final Criteria locationCriteria = new Criteria();
    private String locationUpdateAction;
    private GoogleApiClient googleClient;
    /** Raised once a fresh fix is asked for: the receiver's thread then ends the run, not run(). */
    private volatile boolean awaitingLocation;

    public WearUpdaterService() {
        this.locationCriteria.setAccuracy(Criteria.ACCURACY_FINE);
    }

    private int getRefreshMinutes() {
        // Fixed at 15 minutes for the staleness test in requestLocation, whatever interval
        // scheduleService was given.
        return 15;
    }

    public static void scheduleService(Context context, RefreshInterval refreshInterval, boolean forceSet) {
        Timber.d("scheduleService, RefreshTime: %s - forceSet: %s", refreshInterval, forceSet);
        boolean enabled = context.getResources().getBoolean(R.bool.wearserviceenabled);
        if (enabled) {
            Intent weatherUpdaterIntent = new Intent(context, WearUpdaterService.class);
            // FLAG_NO_CREATE returns null when no PendingIntent with request code 1 and this
            // intent exists, and that null is what triggers setting the alarm.
            PendingIntent serviceIntent = PendingIntent.getService(context, 1, weatherUpdaterIntent, PendingIntent.FLAG_NO_CREATE);
            if (serviceIntent == null || forceSet) {
                AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent before making a new one.
                // Request code 1 matches the lookup above, so the next lookup finds this one.
                serviceIntent = PendingIntent.getService(context, 1, weatherUpdaterIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                // A trigger time of 0 is already past, so the first start comes at once. For
                // example, getMins() of 30 gives 30 * 60 * 1000 = 1,800,000 ms between starts,
                // which the system may shift.
                alarm.setInexactRepeating(
                        AlarmManager.ELAPSED_REALTIME,
                        0,
                        refreshInterval.getMins() * 60 * 1000,
                        serviceIntent
                );
            }
        } else {
            Timber.d("Service not re-scheduled cause of boolean flag set to false!");
        }
    }

    void fetchWeatherForLocation(final Location lastLocation) {
        // Runs first and blocks on the Geocoder. Its IOException is caught inside, so the weather
        // request below goes ahead either way.
        reverseGeocode(lastLocation);
        final AppPreferences preferences = new AppPreferences(this);
        // Only OPENWEATHER selects WeatherSource.OPENSTREETMAP; any other setting, including null,
        // selects YAHOO.
        boolean openweather = WeatherProvider.OPENWEATHER.equals(preferences.getWeatherProvider());
        WeatherSource source = openweather ? WeatherSource.OPENSTREETMAP : WeatherSource.YAHOO;
        // Subscribed on WeatherScheduler.create(); the success action also receives the location
        // and preferences.
        WeatherRequestBuilder.builder().
                setClient(new OkHttpClient()).
                setLatitude(lastLocation.getLatitude()).
                setLongitude(lastLocation.getLongitude()).
                setAppId("com.quavonex.microwearapps.geneve").
                setSource(source).build().
                prepare().
                subscribeOn(WeatherScheduler.create()).subscribe(
                WeatherSuccessAction.create(this, lastLocation, preferences),
                WeatherErrorAction.create(this),
                WeatherCompleteAction.create(this));
    }

    void onWeatherReceived(Location lastLocation, AppPreferences preferences, WeatherDataHolder weatherDataHolder) {
        preferences.updateLastFetch();
        com.quavonex.wearconfig.ConfigSender.send(googleClient, weatherDataHolder);
    }

    private void requestLocation(AppPreferences preferences) {
        if (!preferences.useFixedLocation()) {
            Timber.d("Fetching data from Location providers");
            // The cut-off is now minus 15 * 60 * 1000 = 900,000 ms.
            long latestLocationTimestamp = System.currentTimeMillis() - getRefreshMinutes() * 60 * 1000;
            Location lastLocation = getLastKnownLocation(latestLocationTimestamp);
            // getLastKnownLocation can hand back an older fix as a fallback, so the age is checked
            // again here. Such a fix, like no fix at all, leads to a fresh request.
            if (lastLocation == null || lastLocation.getTime() < latestLocationTimestamp) {
                // Schedule a new location fix.
                IntentFilter locFilter = new IntentFilter(this.locationUpdateAction);
                this.awaitingLocation = true;
                // The receiver is registered before requestSingleUpdate, so a broadcast that comes
                // quickly is not missed.
                this.registerReceiver(this.locationReceiver, locFilter);
                LocationManager locMgr = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                locMgr.requestSingleUpdate(this.locationCriteria, this.locationPendingIntent);
            } else {
                // Else, fetch the weather for the last location.
                this.fetchWeatherForLocation(lastLocation);
            }
        } else {
            Timber.d("Using fixed location");
            Location location = preferences.getFixedLocation();
            fetchWeatherForLocation(location);
        }
    }

    void onFetchError(Throwable throwable) {
        stopSelf();
    }

    /** Ends the run: the client it connected is disconnected, then the service stops. */
    void finishRun() {
        googleClient.disconnect();
        stopSelf();
    }

    private static Boolean isHolderPresent(WeatherDataHolder weatherDataHolder) {
        return weatherDataHolder != null;
    }

    private void initGoogleClient() {
        this.googleClient = new GoogleApiClient.Builder(this).addApi(Wearable.API).build();

        // blockingConnect holds the calling thread until the connection succeeds or fails, and it
        // is only called from run()'s worker thread. A failed result is only logged, and the run
        // continues.
        ConnectionResult connectionResult = googleClient.blockingConnect();
        Timber.d("Connection result: %s", connectionResult);
        Timber.d("Connection success: %s", connectionResult.isSuccess());
        Timber.d("Connection errorCode: %d", connectionResult.getErrorCode());
    }

    private void reverseGeocode(Location location) {
        Geocoder geocoder = new Geocoder(this);
        try {
            // Asks for at most one address; a null or empty list sends nothing.
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                Timber.d("Address is %s", address);
                LocationHolder locationHolder = new LocationHolder(address);
                // After the holder is built from the address, it gets the fix's own coordinates.
                locationHolder.setLatitude(location.getLatitude());
                locationHolder.setLongitude(location.getLongitude());
                com.quavonex.wearconfig.ConfigSender.send(googleClient, locationHolder);
            } else {
                Timber.d("No results :(");
            }
        } catch (IOException e) {
            Timber.e(e, "reverseGeocode?");
        } finally {
            Timber.d("reverseGeocoding end");
        }
    }

    private float getBatteryLevel() {
        // Passing a null receiver returns the sticky ACTION_BATTERY_CHANGED intent without
        // registering anything.
        Intent batteryStatus = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        float batteryLevel = 0.5f;

        // For example, level 45 and scale 100 give 0.45, and if either extra is missing the result
        // stays 0.5. A scale of 0 passes this test, and float division then gives Infinity, or NaN
        // for 0/0.
        if (level != -1 && scale != -1)
            batteryLevel = (float) level / scale;

        return batteryLevel;
    }

    private void sendBatteryLevel() {
        com.quavonex.wearconfig.ConfigSender.send(googleClient, getBatteryLevel());
    }

    /**
     * Prefers the most accurate fix newer than minTime. Until such a fix is found, it keeps the
     * newest older fix. A fix timed exactly at minTime matches neither branch. Returns null when
     * no provider has a fix.
     */
    public Location getLastKnownLocation(long minTime) {
        Location bestResult = null;
        // Float.MAX_VALUE marks that no fresh fix has been taken yet. The older-fix branch leaves
        // it unchanged, so once a fresh fix is chosen, no older fix can replace it.
        float bestAccuracy = Float.MAX_VALUE;
        long bestTime = Long.MIN_VALUE;

        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        // Iterate through all the providers on the system, keeping
        // note of the most accurate result within the acceptable time limit.
        // If no result is found within maxTime, return the newest Location.
        List<String> matchingProviders = locationManager.getAllProviders();
        for (String provider : matchingProviders) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                float accuracy = location.getAccuracy();
                long time = location.getTime();

                // For example, fresh fixes with accuracy 50 and then 20 end on the 20 m one. A fix
                // with no accuracy reports 0 and so wins.
                if ((time > minTime && accuracy < bestAccuracy)) {
                    bestResult = location;
                    bestAccuracy = accuracy;
                    bestTime = time;
                } else if (time < minTime && bestAccuracy == Float.MAX_VALUE && time > bestTime) {
                    bestResult = location;
                    bestTime = time;
                }
            }
        }

        return bestResult;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        this.locationUpdateAction = this.getPackageName() + ".SINGLE_LOCATION_UPDATE_ACTION";
        Intent locationIntent = new Intent(locationUpdateAction);
        this.locationPendingIntent = PendingIntent.getBroadcast(this, 0, locationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Each start launches its own thread running run(). Both fields above are set first
        // because run() reads them.
        new Thread(this).start();
        // If the process is killed, the service is not restarted until something starts it again,
        // such as the alarm.
        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void run() {
        AppPreferences preferences = new AppPreferences(this);
        Timber.d("Pre init google client");
        // Connected before any step below, since reverseGeocode, onWeatherReceived and
        // sendBatteryLevel all send through this client.
        initGoogleClient();
        Timber.d("Post init google client. Connected? %s", this.googleClient.isConnected());
        requestLocation(preferences);
        sendBatteryLevel();
        if (!awaitingLocation) {
            finishRun();
        }
    }
}
