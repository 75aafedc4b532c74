/*
 * Listens only on the loopback address, on the port that port() reads from config.xml. handle
 * answers non-GET requests with 405. A GET to /weather has its query parsed by query and passed to
 * weather, which picks the nearest row of weather.csv by distanceKm and formats it as JSON, or
 * gives 400 when a parameter is missing or unparsable. Any other path is served from data/, with
 * 404 for paths that resolve outside it or name no regular file. reply writes the status, the
 * content type and the body, and the exchange is always closed afterwards.
 */
package com.quavonex.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the maker's server. GET /weather?lat=&lon=&appid=&source= answers with the weather
 * of the place in data/weather.csv nearest to the point asked for; any other GET path serves the
 * file of that name under data/ (the watchfaces catalog and its images). The port is the one of
 * the app's server_base_url setting. Run: java stubs/server/com/quavonex/stubserver/StubServer.java
 */
public class StubServer {
    static final Path ROOT = Paths.get("stubs/server/data");

    public static void main(final String[] args) throws IOException {
        start(port());
        System.out.println("Stub server on port " + port());
    }

    /** The port of the server_base_url string in the app's resources. */
    public static int port() throws IOException {
        final String config = new String(Files.readAllBytes(Paths.get("src/main/res/values/config.xml")), StandardCharsets.UTF_8);
        final Matcher matcher = Pattern.compile("server_base_url\"[^>]*>http://[^:/]+:(\\d+)").matcher(config);
        if (!matcher.find()) {
            throw new IOException("no port in server_base_url");
        }
        return Integer.parseInt(matcher.group(1));
    }

    public static HttpServer start(final int port) throws IOException {
        final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        return server;
    }

    static void handle(final HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath();
        try {
            if (!"GET".equals(exchange.getRequestMethod())) {
                reply(exchange, 405, "text/plain", "GET only".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/weather")) {
                final String json = weather(query(exchange.getRequestURI().getRawQuery()));
                reply(exchange, json == null ? 400 : 200, "application/json",
                        (json == null ? "{\"error\":\"lat, lon, appid and source are required\"}" : json).getBytes(StandardCharsets.UTF_8));
            } else {
                final Path file = ROOT.resolve(path.substring(1)).normalize();
                if (!file.startsWith(ROOT) || !Files.isRegularFile(file)) {
                    reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    reply(exchange, 200, path.endsWith(".json") ? "application/json" : "image/png", Files.readAllBytes(file));
                }
            }
        } finally {
            exchange.close();
        }
    }

    static Map<String, String> query(final String rawQuery) throws IOException {
        final Map<String, String> params = new HashMap<>();
        if (rawQuery != null) {
            for (final String pair : rawQuery.split("&")) {
                final int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return params;
    }

    /**
     * The weather of the nearest place as JSON, or null when a parameter is missing. Each line of
     * weather.csv: place;lat;lon;four conditions;min;max;current;pressure;humidity;moon;sunrise;sunset.
     */
    static String weather(final Map<String, String> params) throws IOException {
        if (!params.containsKey("lat") || !params.containsKey("lon") || !params.containsKey("appid") || !params.containsKey("source")) {
            return null;
        }
        final double lat;
        final double lon;
        try {
            lat = Double.parseDouble(params.get("lat"));
            lon = Double.parseDouble(params.get("lon"));
        } catch (NumberFormatException e) {
            return null;
        }
        String[] nearest = null;
        double best = Double.MAX_VALUE;
        final List<String> lines = Files.readAllLines(ROOT.resolve("weather.csv"), StandardCharsets.UTF_8);
        for (final String line : lines.subList(1, lines.size())) {
            final String[] f = line.split(";");
            final double distance = distanceKm(lat, lon, Double.parseDouble(f[1]), Double.parseDouble(f[2]));
            if (distance < best) {
                best = distance;
                nearest = f;
            }
        }
        final StringBuilder conditions = new StringBuilder();
        for (final String condition : nearest[3].split(",")) {
            conditions.append(conditions.length() == 0 ? "\"" : ",\"").append(condition).append('"');
        }
        return String.format("{\"source\":\"%s\",\"place\":\"%s\",\"conditions\":[%s],\"minTemp\":%s,\"maxTemp\":%s,"
                        + "\"currentTemp\":%s,\"pressure\":%s,\"humidity\":%s,\"moonPhase\":\"%s\",\"sunrise\":%s,\"sunset\":%s}",
                params.get("source").replaceAll("[^A-Za-z]", ""), nearest[0], conditions, nearest[4], nearest[5], nearest[6],
                nearest[7], nearest[8], nearest[9], nearest[10], nearest[11]);
    }

    /** Great-circle distance. */
    static double distanceKm(final double lat1, final double lon1, final double lat2, final double lon2) {
        final double dLat = Math.toRadians(lat2 - lat1);
        final double dLon = Math.toRadians(lon2 - lon1);
        final double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static void reply(final HttpExchange exchange, final int status, final String type, final byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
