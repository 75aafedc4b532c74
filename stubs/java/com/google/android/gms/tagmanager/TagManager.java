package com.google.android.gms.tagmanager;

import android.content.Context;

import com.google.android.gms.common.api.PendingResult;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Stand-in for Google Tag Manager. There is no network: a container loads from its default
 * container in res/raw, and the data layer keeps what is pushed.
 */
public class TagManager {
    private static TagManager instance;

    private final Context context;
    private final DataLayer dataLayer = new DataLayer();

    private TagManager(final Context context) {
        this.context = context;
    }

    /** One per application; a new application gets a new one. */
    public static synchronized TagManager getInstance(final Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new TagManager(context.getApplicationContext());
        }
        return instance;
    }

    public DataLayer getDataLayer() {
        return dataLayer;
    }

    /** Loads the container from its default container resource. */
    public PendingResult<ContainerHolder> loadContainerPreferNonDefault(final String containerId, final int defaultContainerResId) {
        try (InputStream in = context.getResources().openRawResource(defaultContainerResId)) {
            final String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            return new PendingResult<>(new ContainerHolder(new Container(containerId, json)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
