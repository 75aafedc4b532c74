/*
 * This stub only keeps pushed maps in order, while Tag Manager's push merges them into its model.
 */
package com.google.android.gms.tagmanager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the tag manager's data layer: keeps every map pushed, in order.
 */
public class DataLayer {
    private final List<Map<String, Object>> pushed = new ArrayList<>();

    public static Map<String, Object> mapOf(final Object... keysAndValues) {
        final Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    public synchronized void push(final Map<String, Object> update) {
        pushed.add(update);
    }

    public synchronized List<Map<String, Object>> getPushed() {
        return new ArrayList<>(pushed);
    }
}
