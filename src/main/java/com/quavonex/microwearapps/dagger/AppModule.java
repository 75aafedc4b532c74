/*
 * Dagger 1 module that provides the application as the Context, one shared Otto Bus, one
 * initialised ImageLoader and a new LicenseChecker per request. The injects list names the classes
 * that may be injected from this graph, and including ActivityModule puts the toolbar in the same
 * graph.
 */
package com.quavonex.microwearapps.dagger;

import android.app.Application;
import android.content.Context;

import com.google.android.vending.licensing.LicenseChecker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.quavonex.microwearapps.MainActivity;
import com.quavonex.microwearapps.fragments.CollectionFragment;
import com.quavonex.microwearapps.fragments.MainFragment;
import com.quavonex.microwearapps.fragments.SettingsFragment;
import com.quavonex.microwearapps.fragments.SingleWatchfaceFragment;
import com.quavonex.microwearapps.utils.TagManagerHandler;
import com.quavonex.microwearapps.weather.WeatherRequestBuilder;
import com.quavonex.microwearapps.widgets.PreviewWidget;
import com.squareup.otto.Bus;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The application's singletons: the event bus, the image loader, the licence checker and the
 * tag manager's handler.
 */
@Module(
        injects = {MainActivity.class, MainFragment.class, SettingsFragment.class, SingleWatchfaceFragment.class,
                CollectionFragment.class, PreviewWidget.class, TagManagerHandler.class, WeatherRequestBuilder.class},
        includes = ActivityModule.class,
        library = true)
public class AppModule {
    private final Application application;

    public AppModule(final Application application) {
        this.application = application;
    }

    @Provides Context provideContext() {
        return application;
    }

    // @Singleton makes the graph hand the same Bus to every injection point, so posters and
    // subscribers meet on one bus.
    @Provides @Singleton Bus provideBus() {
        return new Bus();
    }

    @Provides @Singleton ImageLoader provideImageLoader() {
        final ImageLoader imageLoader = ImageLoader.getInstance();
        // ImageLoader.getInstance is process-wide, so this guard skips init when the loader was
        // already set up elsewhere.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(application));
        }
        return imageLoader;
    }

    @Provides LicenseChecker provideLicenseChecker() {
        // Not @Singleton, so each injection gets its own checker.
        return new LicenseChecker(application);
    }
}
