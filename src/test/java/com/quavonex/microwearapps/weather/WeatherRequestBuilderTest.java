/*
 * Serves a weather request from a local HTTP server whose body cannot be parsed. It expects the
 * request's observable to emit no value and to fail with a JSONException.
 */
package com.quavonex.microwearapps.weather;

import static org.junit.Assert.assertTrue;

import com.quavonex.stubserver.StubServer;
import com.squareup.okhttp.OkHttpClient;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class WeatherRequestBuilderTest {
    @Test
    public void answerThatIsNotWeatherIsAnError() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), StubServer.port()), 0);
        server.createContext("/weather", exchange -> {
            // The body stops before its array and object close, so parsing it must fail.
            byte[] body = "{\"conditions\":[\"CLEAR_SKY\"".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        TestSubscriber<Object> subscriber = new TestSubscriber<>();
        try {
            // The assertions run after the server stops, so they rely on the request having
            // finished by the time subscribe returns.
            WeatherRequestBuilder.builder().setClient(new OkHttpClient()).setLatitude(1).setLongitude(2)
                    .setAppId("app").setSource(WeatherSource.YAHOO).build().prepare().subscribe(subscriber);
        } finally {
            // Stopping in finally frees the port even if building the request throws.
            server.stop(0);
        }
        subscriber.assertNoValues();
        assertTrue(subscriber.getOnErrorEvents().get(0) instanceof JSONException);
    }
}
