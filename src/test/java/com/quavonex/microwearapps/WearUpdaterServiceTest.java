/*
 * Runs the watch updater service against a local stub server and checks what it sends to the
 * watch: place name, coordinates, weather and battery level, plus the last update time kept in the
 * app preferences. The service is started as its alarm would start it, works on a worker thread
 * and stops itself, so the tests poll with await until the battery value or the stop appears.
 * Which location is used depends on the preferences and on the age of the last known fix. A stale
 * fix makes the service wait for a new one.
 */
package com.quavonex.microwearapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.quavonex.facescollection.library.beans.WeatherCondition;
import com.quavonex.microwearapps.fragments.FromDataApiResult;
import com.quavonex.stubserver.StubServer;
import com.quavonex.wearconfig.ConfigSender;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WearUpdaterServiceTest.TownGeocoder.class)
public class WearUpdaterServiceTest {
    /** Every point is in "Town". */
    @Implements(Geocoder.class)
    public static class TownGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.US);
            address.setLocality("Town");
            return Collections.singletonList(address);
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The store ConfigSender writes for the watch; the battery fraction is read from it directly.
     */
    private final SharedPreferences watch = app.getSharedPreferences(ConfigSender.STORE, Context.MODE_PRIVATE);
    private final AppPreferences prefs = new AppPreferences(app);
    private final LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    /**
     * Started lazily by startAwaitingBattery unless a test has already created its own, and
     * stopped after each test.
     */
    private HttpServer server;

    /** A battery broadcast without level or scale, as the phone always has one. */
    @Before
    public void unknownBattery() {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Starts the service as its alarm does and waits until its worker has sent the battery level and stopped it. */
    private void start() throws Exception {
        WearUpdaterService service = startAwaitingBattery();
        await(() -> shadowOf(service).isStoppedBySelf());
    }

    private WearUpdaterService startAwaitingBattery() throws Exception {
        // Only a null field starts the stub, so a test that set up its own server first keeps it.
        if (server == null) {
            server = StubServer.start(StubServer.port());
        }
        WearUpdaterService service = Robolectric.buildService(WearUpdaterService.class).create().startCommand(0, 1).get();
        // The battery value is written early in the run, before any wait for a fix, so its
        // presence shows the service has started its work.
        await(() -> watch.contains("battery"));
        return service;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times at 50 ms, about ten seconds. It then runs the main looper once so
        // work posted there is done before the final check, which fails the test if the condition
        // still doesn't hold.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    private static Location fix(double latitude, double longitude, long ageMinutes) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Backdates the fix by whole minutes, e.g. 20 minutes sets its time 1,200,000 ms before
        // now.
        location.setTime(System.currentTimeMillis() - ageMinutes * 60000);
        return location;
    }

    private FromDataApiResult onWatch() {
        return ConfigSender.readFromDataApi(new GoogleApiClient.Builder(app).build());
    }

    @Test
    public void fixedLocationSendsPlaceWeatherAndBattery() throws Exception {
        prefs.setFixedLocation(46.2, 6.14);
        // The temperature check below tells this London fix apart from the fixed location, which
        // must win. The battery extras give 45/100 = 0.45.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(51.5, -0.12, 1));
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100));

        start();

        FromDataApiResult result = onWatch();
        assertEquals("Town", result.locationData.getCityName());
        assertEquals(46.2, result.locationData.getLatitude(), 1e-9);
        assertEquals(6.14, result.locationData.getLongitude(), 1e-9);
        assertEquals(4.2f, result.weatherData.getCurrentTemp(), 1e-4); // Geneva, not London
        assertEquals(WeatherCondition.SNOW, result.weatherData.getThirdDayCondition());
        assertEquals(1765869600000L, result.weatherData.getSunrise().getTime());
        assertEquals(0.45f, watch.getFloat("battery", 0), 1e-6);
        // A successful run records its time; the failed fetch further down leaves it at 0.
        assertTrue(prefs.getLastUpdateTime().getTime() > 0);
    }

    @Test
    public void recentLastKnownFixIsUsedAndUnknownBatteryIsHalf() throws Exception {
        // A five-minute-old fix is recent enough to use as is, whereas the twenty-minute one in
        // the next test is not. With the extras-free broadcast from unknownBattery, the level
        // counts as half.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(51.5, -0.12, 5));

        start();

        assertEquals(51.5, onWatch().locationData.getLatitude(), 1e-9);
        assertEquals(8.3f, onWatch().weatherData.getCurrentTemp(), 1e-4); // London
        assertEquals(0.5f, watch.getFloat("battery", 0), 1e-6);
    }

    @Test
    public void staleFixAsksForOneAndGoesOnWhenItComes() throws Exception {
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(51.5, -0.12, 20));

        WearUpdaterService service = startAwaitingBattery();
        Thread.sleep(200); // the worker has ended
        assertFalse(watch.contains("weatherdata"));
        assertFalse(shadowOf(service).isStoppedBySelf()); // it waits for the fix

        // Delivering a fresh fix to the registered listener resumes the run. Idling hands it over
        // on the main looper, and the service then sends the weather and stops.
        shadowOf(locations).simulateLocation(fix(45.46, 9.19, 0));
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> watch.contains("weatherdata") && shadowOf(service).isStoppedBySelf());

        assertEquals(45.46, onWatch().locationData.getLatitude(), 1e-9);
        assertEquals(5.0f, onWatch().weatherData.getCurrentTemp(), 1e-4); // Milan
        assertTrue(prefs.getLastUpdateTime().getTime() > 0);
    }

    @Test
    public void openWeatherAsksOpenStreetMapAndFailedFetchRecordsNothing() throws Exception {
        final String[] query = new String[1];
        // Binds on the stub's port in place of the stub, so start() finds the field set and uses
        // this server. It records the query and answers an error status with a valid weather body.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), StubServer.port()), 0);
        server.createContext("/weather", exchange -> {
            query[0] = exchange.getRequestURI().getQuery();
            byte[] weather = ("{\"conditions\":[\"RAIN\",\"RAIN\",\"RAIN\",\"RAIN\"],\"minTemp\":1,\"maxTemp\":2,"
                    + "\"currentTemp\":1,\"pressure\":1,\"humidity\":1,\"moonPhase\":\"FULL\",\"sunrise\":1,\"sunset\":2}").getBytes();
            exchange.sendResponseHeaders(503, weather.length); // a weather body, but an error status
            exchange.getResponseBody().write(weather);
            exchange.close();
        });
        server.start();
        prefs.setWeatherProvider(WeatherProvider.OPENWEATHER);
        prefs.setFixedLocation(46.2, 6.14);

        start();

        // The query carries the fixed coordinates, a key of word characters and dots, and
        // OPENSTREETMAP as source. Passing the query as the message shows it on failure.
        assertTrue(query[0], query[0].matches("lat=46.2&lon=6.14&appid=[\\w.]+&source=OPENSTREETMAP"));
        // An error status counts as a failed fetch despite the body: nothing reaches the watch and
        // the last update time stays 0.
        assertNull(onWatch().weatherData);
        assertEquals(0, prefs.getLastUpdateTime().getTime());
    }
}
