package com.onesignal;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the push SDK: startInit(context).init() initialises it, sendTag(key, value) sends a
 * tag. No push server is reached; the tags are kept.
 */
public final class OneSignal {
    private static final Map<String, String> TAGS = new HashMap<>();

    private OneSignal() {
    }

    public static Builder startInit(final Context context) {
        return new Builder();
    }

    public static synchronized void sendTag(final String key, final String value) {
        TAGS.put(key, value);
    }

    public static synchronized Map<String, String> getTags() {
        return new HashMap<>(TAGS);
    }

    public static final class Builder {
        public void init() {
            synchronized (OneSignal.class) {
                TAGS.clear();
            }
        }
    }
}
