/*
 * Checks that the phone battery service writes the charge fraction, level divided by scale, into
 * the store read back as the watch's config. It does so when started and again on each battery
 * broadcast, and no longer once destroyed.
 */
package com.quavonex.microwearapps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Looper;

import com.quavonex.wearconfig.ConfigSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class PhoneBatteryUpdaterServiceTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Scale is fixed at 200, so a level of 60 gives 0.3. The broadcast is sticky, so a service
     * that registers later still receives the last one, and idling delivers it to receivers
     * already registered.
     */
    private void battery(int level) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 200));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sendsLevelOnStartAndOnEachChangeUntilDestroyed() {
        SharedPreferences watch = app.getSharedPreferences(ConfigSender.STORE, Context.MODE_PRIVATE);
        battery(60);

        ServiceController<PhoneBatteryUpdaterService> service =
                Robolectric.buildService(PhoneBatteryUpdaterService.class).create().startCommand(0, 1);
        assertEquals(0.3f, watch.getFloat("battery", 0), 1e-6);

        battery(150);
        assertEquals(0.75f, watch.getFloat("battery", 0), 1e-6);

        service.destroy();
        // Once destroyed the service no longer hears broadcasts, so 20/200 leaves the stored 0.75
        // in place.
        battery(20);
        assertEquals(0.75f, watch.getFloat("battery", 0), 1e-6);
    }
}
