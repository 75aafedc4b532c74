/*
 * Runs as a JUnit test under Robolectric. Steps from standard input are parsed by play and
 * dispatched by step, and settle then starts any requested services and idles the main looper.
 * find looks for views by id first and by text second, searching the newest dialog before the
 * activity. print lists the same windows oldest first and then save draws them into one bitmap.
 * PhoneGeocoder.answer is static and shared, so each geocoder step replaces the answer for every
 * later lookup.
 */
package com.quavonex.phone;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quavonex.facescollection.library.BaseWatchFaceService;
import com.quavonex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric plays the phone. Starts the server stand-in, creates the application,
 * launches the launcher activity, prints the screen and saves it as target/screen.png, then reads
 * steps from standard input and prints the screen after each one:
 * tap ID|TEXT, type ID TEXT, choose ID POSITION, menu ID, back, location LAT LON,
 * geocoder LAT LON NAME | geocoder none, battery LEVEL, alarms, rotate, watchface [STYLE VALUE],
 * wait [SECONDS], quit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Phone.PhoneGeocoder.class)
public class Phone {
    /** The geocoder answers what the last geocoder step set, by name and by position alike. */
    @Implements(Geocoder.class)
    public static class PhoneGeocoder {
        static List<Address> answer = new ArrayList<>();

        /**
         * Unlike Android's Geocoder, which looks the name up and returns at most maxResults
         * addresses, this ignores both arguments and returns the same shared list object on every
         * call.
         */
        @Implementation
        protected List<Address> getFromLocationName(final String name, final int maxResults) {
            return answer;
        }

        /**
         * The coordinates and maxResults are ignored here too, whereas Android's Geocoder searches
         * near the given point.
         */
        @Implementation
        protected List<Address> getFromLocation(final double latitude, final double longitude, final int maxResults) {
            return answer;
        }
    }

    private ActivityController<? extends Activity> controller;
    private int toasts;
    private final List<Service> services = new ArrayList<>();
    private BaseWatchFaceService watchFace;

    public static void main(final String[] args) throws Exception {
        StubServer.start(StubServer.port());
        System.exit(new JUnitCore().run(Phone.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        step(app, new String[]{"battery", "80"});
        final Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        controller = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup();
        settle(1);
        print();
        final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            final String[] w = line.trim().split("\\s+", 3);
            if (w[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + line.trim());
            try {
                step(app, w);
            } catch (RuntimeException e) {
                System.out.println("step failed: " + e);
            }
            print();
        }
    }

    private void step(final Application app, final String[] w) throws Exception {
        switch (w[0]) {
            case "tap": {
                final View view = find(w.length > 2 ? w[1] + " " + w[2] : w[1]);
                if (view.getParent() instanceof AdapterView) {
                    final AdapterView<?> list = (AdapterView<?>) view.getParent();
                    final int position = list.getPositionForView(view);
                    list.performItemClick(view, position, list.getItemIdAtPosition(position));
                } else {
                    view.performClick();
                }
                break;
            }
            case "type":
                ((EditText) find(w[1])).setText(w.length > 2 ? w[2] : "");
                break;
            case "choose": {
                final RadioGroup group = (RadioGroup) find(w[1]).findViewById(app.getResources()
                        .getIdentifier("options_container", "id", app.getPackageName()));
                group.getChildAt(Integer.parseInt(w[2])).performClick();
                break;
            }
            case "menu":
                shadowOf(controller.get()).clickMenuItem(id(w[1]));
                break;
            case "back": {
                // The latest dialog that back can close takes it; steps act behind the licence dialog.
                Dialog top = null;
                for (Dialog dialog : shown()) {
                    top = top == null && shadowOf(dialog).isCancelable() ? dialog : top;
                }
                if (top == null) {
                    controller.get().onBackPressed();
                } else {
                    top.onBackPressed();
                }
                break;
            }
            case "location": {
                final String[] latLon = (w[1] + " " + w[2]).split("\\s+");
                final Location location = new Location(LocationManager.GPS_PROVIDER);
                location.setLatitude(Double.parseDouble(latLon[0]));
                location.setLongitude(Double.parseDouble(latLon[1]));
                location.setAccuracy(10);
                location.setTime(System.currentTimeMillis());
                location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                shadowOf((LocationManager) app.getSystemService(LocationManager.class)).simulateLocation(location);
                break;
            }
            case "geocoder": {
                final List<Address> answer = new ArrayList<>();
                if (!w[1].equals("none")) {
                    final String[] rest = w[2].split("\\s+", 2);
                    final Address address = new Address(Locale.ENGLISH);
                    address.setLatitude(Double.parseDouble(w[1]));
                    address.setLongitude(Double.parseDouble(rest[0]));
                    address.setLocality(rest.length > 1 ? rest[1] : "");
                    answer.add(address);
                }
                PhoneGeocoder.answer = answer;
                break;
            }
            case "battery":
                app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                        .putExtra(BatteryManager.EXTRA_LEVEL, Integer.parseInt(w[1]))
                        .putExtra(BatteryManager.EXTRA_SCALE, 100));
                break;
            case "alarms": {
                final ShadowAlarmManager alarms = shadowOf(app.getSystemService(android.app.AlarmManager.class));
                for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                    if (alarm.getTriggerAtMs() <= SystemClock.elapsedRealtime()) {
                        alarms.fireAlarm(alarm);
                    }
                }
                break;
            }
            case "rotate": {
                // The other orientation; the activity is recreated, as on any configuration change,
                // and the old activity's dialogs go with its windows.
                final List<Dialog> old = shown();
                RuntimeEnvironment.setQualifiers(controller.get().getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_LANDSCAPE ? "+port" : "+land");
                controller.recreate();
                for (Dialog dialog : old) {
                    dialog.dismiss();
                }
                break;
            }
            case "watchface": {
                // The watch host's part: finds the app's watch face by its intent filter, creates it
                // once, and hands it a setting change when one is given.
                if (watchFace == null) {
                    final List<ResolveInfo> found = app.getPackageManager().queryIntentServices(
                            new Intent("android.service.wallpaper.WallpaperService").setPackage(app.getPackageName())
                                    .addCategory("com.google.android.wearable.watchface.category.WATCH_FACE"), 0);
                    if (found.isEmpty()) {
                        System.out.println("  no watch face");
                        break;
                    }
                    watchFace = Robolectric.buildService(Class.forName(found.get(0).serviceInfo.name)
                            .asSubclass(BaseWatchFaceService.class)).create().get();
                }
                System.out.println("  watch face: " + watchFace.getClass().getName());
                for (Map.Entry<String, Object> value : watchFace.getStyle().values().entrySet()) {
                    System.out.println("    style " + value.getKey() + " = " + value.getValue());
                }
                System.out.println("    folder " + watchFace.getStorage().getName()
                        + (watchFace.getStorage().isDirectory() ? ": exists" : ": missing"));
                if (w.length > 2) {
                    final Object value = w[2].matches("-?\\d+") ? (Object) Integer.valueOf(w[2]) : w[2];
                    System.out.println("    setting " + w[1] + " = " + w[2] + ": " + watchFace.onSettingChanged(w[1], value));
                }
                break;
            }
            case "wait":
                settle(w.length > 1 ? Integer.parseInt(w[1]) : 3);
                return;
            default:
                System.out.println("unknown step: " + w[0]);
        }
        settle(1);
    }

    /** Runs the services that were started, and lets the main thread and the workers go on. */
    private void settle(final int seconds) throws InterruptedException {
        final Application app = RuntimeEnvironment.getApplication();
        for (long end = System.currentTimeMillis() + seconds * 1000L; System.currentTimeMillis() < end; ) {
            for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
                try {
                    services.add(Robolectric.buildService(Class.forName(intent.getComponent().getClassName())
                            .asSubclass(Service.class), intent).create().startCommand(0, services.size() + 1).get());
                } catch (ClassNotFoundException e) {
                    System.out.println("no service " + intent.getComponent());
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    private int id(final String name) {
        final String pkg = RuntimeEnvironment.getApplication().getPackageName();
        final int id = controller.get().getResources().getIdentifier(name, "id", pkg);
        return id != 0 ? id : controller.get().getResources().getIdentifier(name, "id", "android");
    }

    /** The dialogs still showing, the latest first. */
    private static List<Dialog> shown() {
        final List<Dialog> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialogs.add(dialog);
            }
        }
        Collections.reverse(dialogs);
        return dialogs;
    }

    private List<View> roots() {
        final List<View> roots = new ArrayList<>();
        for (Dialog dialog : shown()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(controller.get().getWindow().getDecorView());
        return roots;
    }

    /** The shown view with that id name, else with that text; dialogs on top first. */
    private View find(final String idOrText) {
        final int id = id(idOrText);
        for (View root : roots()) {
            final View view = id != 0 ? root.findViewById(id) : null;
            if (view != null && view.isShown()) {
                return view;
            }
        }
        for (View root : roots()) {
            final View view = withText(root, idOrText);
            if (view != null) {
                return view;
            }
        }
        throw new IllegalArgumentException("no shown view " + idOrText);
    }

    private static View withText(final View view, final String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return clickable(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view itself, or the nearest clickable parent or list item that holds it. */
    private static View clickable(final View view) {
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.isClickable() || v.getParent() instanceof AdapterView) {
                return v;
            }
        }
        return view;
    }

    private void print() throws Exception {
        System.out.println("---- screen: " + (controller.get().isFinishing() ? "closed" : controller.get().getClass().getSimpleName()));
        final List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            if (i < roots.size() - 1) {
                System.out.println("  -- dialog on top:");
            }
            print(roots.get(i), "  ");
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        save(roots);
    }

    /** Prints the shown views that have an id name or a text; pages scrolled off to the side are not shown. */
    private void print(final View view, final String indent) {
        final int[] at = new int[2];
        view.getLocationOnScreen(at);
        if (!view.isShown() || at[0] >= view.getRootView().getWidth() || at[0] + view.getWidth() <= 0) {
            return;
        }
        String name = null;
        if (view.getId() != View.NO_ID) {
            try {
                name = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                name = null;
            }
        }
        final String text = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        if (name != null || (text != null && !text.isEmpty())) {
            System.out.println(indent + (name == null ? "" : name) + (text == null ? "" : ": \"" + text + "\"")
                    + (view instanceof CompoundButton && ((CompoundButton) view).isChecked() ? " (checked)" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + (name == null ? "" : "  "));
            }
        }
    }

    /** Draws the activity and the dialogs over it into target/screen.png. */
    private static void save(final List<View> roots) {
        try {
            final View base = roots.get(roots.size() - 1);
            final Bitmap bitmap = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            for (int i = roots.size() - 1; i >= 0; i--) {
                final View root = roots.get(i);
                canvas.save();
                canvas.translate((base.getWidth() - root.getWidth()) / 2f, (base.getHeight() - root.getHeight()) / 2f);
                root.draw(canvas);
                canvas.restore();
            }
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Exception | LinkageError e) {
            System.out.println("  (no screenshot: " + e + ")");
        }
    }
}
