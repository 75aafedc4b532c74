package com.quavonex.microwearapps.dagger;

import android.app.Application;

import dagger.ObjectGraph;

/**
 * Holds the object graph. Injecting the application builds a new graph from it; any other object
 * gets its @Inject members from the current graph.
 */
public final class Injector {
    private static ObjectGraph objectGraph;

    private Injector() {
    }

    public static void inject(final Object target) {
        if (target instanceof Application) {
            objectGraph = ObjectGraph.create(new AppModule((Application) target), new ActivityModule());
        } else {
            objectGraph.inject(target);
        }
    }

    public static <T> T get(final Class<T> type) {
        return objectGraph.get(type);
    }
}
