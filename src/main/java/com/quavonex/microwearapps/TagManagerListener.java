/*
 * Receives the loaded ContainerHolder, logs its container ID with the package name, then hands it
 * to the TagManagerHandler from the injected graph.
 */
package com.quavonex.microwearapps;

import android.content.Context;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.quavonex.microwearapps.dagger.Injector;
import com.quavonex.microwearapps.utils.TagManagerHandler;

import timber.log.Timber;

/**
 * Hands the loaded tag manager container to TagManagerHandler.
 */
public class TagManagerListener implements ResultCallback<ContainerHolder> {
    private final Context context;

    public TagManagerListener(final Context context) {
        this.context = context;
    }

    @Override
    public void onResult(final ContainerHolder containerHolder) {
        Timber.d("Container %s loaded for %s", containerHolder.getContainer().getContainerId(), context.getPackageName());
        // Injector.get reads the static graph built when the Application is injected; before that
        // the graph is null and this call throws NullPointerException.
        Injector.get(TagManagerHandler.class).setContainerHolder(containerHolder);
    }
}
