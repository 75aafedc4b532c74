package android.support.wearable.watchface;

import android.app.Service;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the wearable support library's watch face style builder (its short names are the
 * ones the app calls). No watch renders the style here: each setter keeps its value under its own
 * name, for the host to read.
 */
public class l {
    private final Map<String, Object> values = new TreeMap<>();

    public l(final Service service) {
    }

    private l set(final String setter, final Object value) {
        values.put(setter, value);
        return this;
    }

    public Object value(final String setter) {
        return values.get(setter);
    }

    /** Every value set, by setter name. */
    public Map<String, Object> values() {
        return values;
    }

    public l a(final int value) {
        return set("a(int)", value);
    }

    public l b(final int value) {
        return set("b(int)", value);
    }

    public l c(final int value) {
        return set("c(int)", value);
    }

    public l d(final int value) {
        return set("d(int)", value);
    }

    public l e(final int value) {
        return set("e(int)", value);
    }

    public l f(final int value) {
        return set("f(int)", value);
    }

    public l h(final int value) {
        return set("h(int)", value);
    }

    public l i(final int value) {
        return set("i(int)", value);
    }

    public l a(final boolean value) {
        return set("a(boolean)", value);
    }

    public l b(final boolean value) {
        return set("b(boolean)", value);
    }
}
