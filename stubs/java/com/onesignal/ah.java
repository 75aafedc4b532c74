package com.onesignal;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the push SDK (its short names are the ones the app calls): a(context).a()
 * initialises it, a(key, value) sends a tag. No push server is reached; the tags are kept.
 */
public final class ah {
    private static final Map<String, String> TAGS = new HashMap<>();

    private ah() {
    }

    public static Builder a(final Context context) {
        return new Builder();
    }

    public static synchronized void a(final String key, final String value) {
        TAGS.put(key, value);
    }

    public static synchronized Map<String, String> getTags() {
        return new HashMap<>(TAGS);
    }

    public static final class Builder {
        public void a() {
            synchronized (ah.class) {
                TAGS.clear();
            }
        }
    }
}
