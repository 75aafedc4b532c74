package com.quavonex.microwearapps;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.IBinder;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;
import com.quavonex.wearconfig.ConfigSender;

/**
 * Keeps the watch told of the phone's battery level: sends it when the service starts (the
 * sticky battery broadcast) and on every battery change after that.
 */
public class PhoneBatteryUpdaterService extends Service {
    private GoogleApiClient googleClient;

    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            final int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // 0.5 when either extra is missing, as WearUpdaterService sends it.
            ConfigSender.send(googleClient, level != -1 && scale > 0 ? (float) level / scale : 0.5f);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        googleClient = new GoogleApiClient.Builder(this).addApi(Wearable.API).build();
        googleClient.connect();
        // Registering delivers the sticky ACTION_BATTERY_CHANGED at once, so the level goes out now.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(batteryReceiver);
        googleClient.disconnect();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }
}
