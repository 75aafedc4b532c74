/*
 * Registers itself on the injected bus when constructed. After that, each AnalyticsEvent or
 * NavigationEvent posted there becomes one map pushed to the tag manager's data layer, with an
 * "event" key of "analytics" or "navigation".
 */
package com.quavonex.microwearapps.utils;

import android.content.Context;

import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Pushes every analytics and navigation event posted on the bus into the tag manager's data
 * layer.
 */
@Singleton
public class TagManagerHandler {
    private final TagManager tagManager;
    private ContainerHolder containerHolder;

    @Inject
    public TagManagerHandler(final Context context, final Bus bus) {
        tagManager = TagManager.getInstance(context);
        // Without this registration the @Subscribe methods below are never called.
        bus.register(this);
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    public void setContainerHolder(final ContainerHolder containerHolder) {
        this.containerHolder = containerHolder;
    }

    @Subscribe public void onAnalyticsEvent(final AnalyticsEvent event) {
        // mapOf takes keys and values alternately, so each key must stay directly followed by its
        // value.
        tagManager.getDataLayer().push(DataLayer.mapOf("event", "analytics", "category", event.getCategory(),
                "action", event.getAction(), "label", event.getLabel()));
    }

    @Subscribe public void onNavigationEvent(final NavigationEvent event) {
        tagManager.getDataLayer().push(DataLayer.mapOf("event", "navigation", "path", event.getPath()));
    }
}
