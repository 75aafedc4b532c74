/*
 * Collects a position, an app id, a weather source and an HTTP client; build() turns them into a
 * GET URL on the weather endpoint and wraps it in a WeatherRequest. prepare() returns a lazy
 * Observable that runs the call and parses the JSON reply into a WeatherDataHolder. The setters
 * must be called before build(), and the client must be set for the call to run.
 */
package com.quavonex.microwearapps.weather;

import android.content.Context;

import com.quavonex.facescollection.library.beans.MoonPhase;
import com.quavonex.facescollection.library.beans.WeatherCondition;
import com.quavonex.facescollection.library.beans.WeatherDataHolder;
import com.quavonex.microwearapps.dagger.Injector;
import com.quavonex.microwearapps.geneve.R;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Observable;

/**
 * Builds a request for the weather at a point from the maker's weather endpoint (server_base_url
 * + "weather"). The built request's Observable emits the parsed report, or an error for a non-2xx
 * answer or a bad body.
 */
public class WeatherRequestBuilder {
    private final String baseUrl;
    private OkHttpClient client;
    private double latitude;
    private double longitude;
    private String appId;
    private WeatherSource source;

    @Inject
    public WeatherRequestBuilder(final Context context) {
        // server_base_url must end in a slash for "weather" to become its own path segment. It
        // must also parse as an http or https URL, or build() cannot produce a URL.
        this.baseUrl = context.getString(R.string.server_base_url) + "weather";
    }

    public static WeatherRequestBuilder builder() {
        return Injector.get(WeatherRequestBuilder.class);
    }

    public WeatherRequestBuilder setClient(final OkHttpClient client) {
        this.client = client;
        return this;
    }

    public WeatherRequestBuilder setLatitude(final double latitude) {
        this.latitude = latitude;
        return this;
    }

    public WeatherRequestBuilder setLongitude(final double longitude) {
        this.longitude = longitude;
        return this;
    }

    public WeatherRequestBuilder setAppId(final String appId) {
        this.appId = appId;
        return this;
    }

    public WeatherRequestBuilder setSource(final WeatherSource source) {
        this.source = source;
        return this;
    }

    /**
     * Unset coordinates are sent as 0.0, and source must be set because source.name() is called on
     * it. Example: lat 46.5, lon 6.6 and source YAHOO give
     * ...weather?lat=46.5&lon=6.6&appid=<id>&source=YAHOO, with HttpUrl percent-encoding the
     * values.
     */
    public WeatherRequest build() {
        final HttpUrl url = HttpUrl.parse(baseUrl).newBuilder()
                .addQueryParameter("lat", String.valueOf(latitude))
                .addQueryParameter("lon", String.valueOf(longitude))
                .addQueryParameter("appid", appId)
                .addQueryParameter("source", source.name())
                .build();
        return new WeatherRequest(client, new Request.Builder().url(url).build());
    }

    /**
     * One weather request, sent when its Observable is subscribed to.
     */
    public static class WeatherRequest {
        private final OkHttpClient client;
        private final Request request;

        WeatherRequest(final OkHttpClient client, final Request request) {
            this.client = client;
            this.request = request;
        }

        public Observable<WeatherDataHolder> prepare() {
            // fromCallable defers the work, so nothing is sent until something subscribes, and
            // each subscription sends the request again. The blocking execute runs on whatever
            // scheduler the caller subscribes on, and any exception reaches onError.
            return Observable.fromCallable(new Callable<WeatherDataHolder>() {
                @Override
                public WeatherDataHolder call() throws Exception {
                    final Response response = client.newCall(request).execute();
                    // The body is read before the status check so that a failed answer's text goes
                    // into the exception message.
                    final String body = response.body().string();
                    if (!response.isSuccessful()) {
                        throw new IOException("Weather request failed: HTTP " + response.code() + " " + body);
                    }
                    return parse(new JSONObject(body));
                }
            });
        }

        /** Sunrise and sunset come in Unix seconds. */
        static WeatherDataHolder parse(final JSONObject json) throws Exception {
            final JSONArray names = json.getJSONArray("conditions");
            // Exactly the first four names are read: fewer than four throws JSONException, extra
            // names are ignored, and an unknown or differently cased name makes valueOf throw.
            final WeatherCondition[] conditions = new WeatherCondition[4];
            for (int i = 0; i < conditions.length; i++) {
                conditions[i] = WeatherCondition.valueOf(names.getString(i));
            }
            // The doubles are narrowed to float. Sunrise and sunset are multiplied by 1000 to turn
            // seconds into Date's milliseconds (e.g. 1000 becomes 1000000), in long arithmetic so
            // the result cannot overflow an int.
            return new WeatherDataHolder(conditions,
                    (float) json.getDouble("minTemp"),
                    (float) json.getDouble("maxTemp"),
                    (float) json.getDouble("currentTemp"),
                    (float) json.getDouble("pressure"),
                    (float) json.getDouble("humidity"),
                    MoonPhase.valueOf(json.getString("moonPhase")),
                    new Date(json.getLong("sunrise") * 1000),
                    new Date(json.getLong("sunset") * 1000));
        }
    }
}
