/*
 * Start-up for the process: injects dependencies, sets up the ad manager, loads a tag container,
 * and registers with OneSignal, tagging the device with app and platform key/values.
 */
package com.quavonex.microwearapps;

import android.app.Application;
import android.os.Build;

import com.onesignal.OneSignal;
import com.quavonex.ads.AdManager;
import com.quavonex.microwearapps.dagger.Injector;
import com.quavonex.microwearapps.geneve.R;
import com.quavonex.microwearapps.utils.TagManagerHandler;

import java.util.concurrent.TimeUnit;

public class MyApplication extends Application {

    private void initTagManager() {
        TagManagerHandler tagManagerHandler = Injector.get(TagManagerHandler.class);
        // Loads the container, with a bundled raw resource as fallback, and passes the result to
        // TagManagerListener, waiting at most 2 seconds.
        tagManagerHandler.getTagManager().
                loadContainerPreferNonDefault("GTM-XXXXXXX", R.raw.gtmm5jdh8_v2).
                setResultCallback(new TagManagerListener(this), 2L, TimeUnit.SECONDS);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Injector.inject(this);

        AdManager.getInstance().init(this);

        initTagManager();

        // OneSignal.startInit(this).init() runs before the key/value calls below. Every value is a
        // string, so the SDK level goes through String.valueOf.
        OneSignal.startInit(this).init();
        String packageName = "com.quavonex.microwearapps.geneve";
        // Every tag value is a fixed string except the SDK level and Build.BRAND, which come from
        // the device.
        OneSignal.sendTag("app", packageName);
        OneSignal.sendTag("api_version", String.valueOf(Build.VERSION.SDK_INT));
        OneSignal.sendTag("app_version", "2.5.5");
        OneSignal.sendTag("brand", Build.BRAND);
        OneSignal.sendTag("watchface_app", "true");
        OneSignal.sendTag("wearable_app", "true");
    }
}
