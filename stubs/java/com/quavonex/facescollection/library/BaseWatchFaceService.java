package com.quavonex.facescollection.library;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.wearable.watchface.l;

import com.quavonex.common.settings.ChangeAction;

import java.io.File;

/**
 * Stand-in for the maker's watch face engine, which the Wear OS host runs and which can't be had:
 * when created it builds the style from buildConfig() and makes the storage folder; each setting
 * change it is given goes to handleSettingChange. Nothing is drawn.
 */
public abstract class BaseWatchFaceService extends Service {
    private l style;
    private File storage;

    protected abstract File getStorageDirectory();

    public abstract l buildConfig();

    public abstract ChangeAction handleSettingChange(String watchStyle, Object propertyValue);

    @Override
    public void onCreate() {
        super.onCreate();
        style = buildConfig();
        storage = getStorageDirectory();
        storage.mkdirs();
    }

    public l getStyle() {
        return style;
    }

    /** The storage folder made at creation. */
    public File getStorage() {
        return storage;
    }

    /** A setting changed on the watch. */
    public ChangeAction onSettingChanged(final String watchStyle, final Object propertyValue) {
        return handleSettingChange(watchStyle, propertyValue);
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }
}
