/*
 * Each send method commits one key at once, primitives as plain preferences and other values as
 * Java-serialized bytes in Base64 through put. readFromDataApi decodes those keys through get and
 * uses fixed defaults for any key not yet written. A stored value that cannot be decoded throws
 * IllegalStateException.
 */
package com.quavonex.wearconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.util.Base64;

import com.google.android.gms.common.api.GoogleApiClient;
import com.quavonex.facescollection.library.beans.LocationHolder;
import com.quavonex.facescollection.library.beans.PhoneDisconnectedVibrations;
import com.quavonex.facescollection.library.beans.UserConfiguration;
import com.quavonex.facescollection.library.beans.WearVibration;
import com.quavonex.facescollection.library.beans.WeatherDataHolder;
import com.quavonex.microwearapps.fragments.FromDataApiResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Stand-in for the watch's side of the wearable data layer. What the phone sends is kept as the
 * watch would hold it, in the "wearable_data_layer" preferences of the client's context; the
 * settings read it back through readFromDataApi. Objects are kept serialized, as a data item
 * would carry them.
 */
public final class ConfigSender {
    public static final String STORE = "wearable_data_layer";

    private ConfigSender() {
    }

    private static SharedPreferences store(final GoogleApiClient client) {
        return client.getContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    private static void put(final GoogleApiClient client, final String key, final Serializable value) {
        try {
            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            final ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            store(client).edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).commit();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(final GoogleApiClient client, final String key, final T absent) {
        final String data = store(client).getString(key, null);
        if (data == null) {
            return absent;
        }
        try {
            return (T) new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP))).readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void sendOverlayColor(final GoogleApiClient client, final int color) {
        store(client).edit().putInt("overlaycolor", color).commit();
    }

    public static void sendBlendingMode(final GoogleApiClient client, final PorterDuff.Mode mode) {
        put(client, "blendingmode", mode);
    }

    public static void sendUserConfiguration(final GoogleApiClient client, final UserConfiguration configuration) {
        put(client, "userconfiguration", configuration);
    }

    public static void sendPhoneDisconnectedVibrations(final GoogleApiClient client, final PhoneDisconnectedVibrations vibrations) {
        put(client, "phonedisconnectedvibrations", vibrations);
    }

    public static void sendWearVibration(final GoogleApiClient client, final WearVibration vibration) {
        put(client, "wearvibration", vibration);
    }

    public static void sendFlavor(final GoogleApiClient client, final String flavor) {
        store(client).edit().putString("flavor", flavor).commit();
    }

    public static void send(final GoogleApiClient client, final WeatherDataHolder weatherData) {
        put(client, "weatherdata", weatherData);
    }

    public static void send(final GoogleApiClient client, final LocationHolder location) {
        put(client, "locationdata", location);
    }

    public static void send(final GoogleApiClient client, final float batteryLevel) {
        store(client).edit().putFloat("battery", batteryLevel).commit();
    }

    /** What the watch holds; its own defaults where the phone has sent nothing yet. */
    public static FromDataApiResult readFromDataApi(final GoogleApiClient client) {
        final FromDataApiResult result = new FromDataApiResult();
        result.userConfiguration = get(client, "userconfiguration", new UserConfiguration(
                UserConfiguration.HoursFormat.H24, UserConfiguration.TempFormat.CELSIUS,
                UserConfiguration.StandbyMode.NORMAL));
        result.phoneDisconnectedVibration = get(client, "phonedisconnectedvibrations", PhoneDisconnectedVibrations.NONE);
        result.wearVibration = get(client, "wearvibration", WearVibration.NEVER);
        result.flavor = store(client).getString("flavor", null);
        result.weatherData = get(client, "weatherdata", (WeatherDataHolder) null);
        result.locationData = get(client, "locationdata", (LocationHolder) null);
        return result;
    }
}
