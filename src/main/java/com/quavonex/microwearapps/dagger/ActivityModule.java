package com.quavonex.microwearapps.dagger;

import android.support.v7.widget.Toolbar;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the main screen's toolbar to the fragments that show or hide it.
 */
@Module(library = true)
public class ActivityModule {
    private Toolbar toolbar;

    public void setupToolbar(final Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Provides ActivityModule provideActivityModule() {
        return this;
    }

    @Provides Toolbar provideToolbar() {
        return toolbar;
    }
}
