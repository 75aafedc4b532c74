/*
 * Drives MainActivity under Robolectric and checks what start-up leaves behind: push tags, the
 * injected object graph, the main fragment with its two-page pager, the licence and ad dialogs,
 * and the paths pushed to the Tag Manager data layer. Most tests build the activity with setup(),
 * which takes it from creation to a resumed, visible state. They then reach the pager's pages
 * through the child fragment manager of the fragment tagged "mainfragment". Checks on what is on
 * screen idle the main looper first, so posted layout and fragment work has run.
 */
package com.quavonex.microwearapps;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.android.gms.tagmanager.TagManager;
import com.onesignal.OneSignal;
import com.quavonex.ads.AdManager;
import com.quavonex.microwearapps.dagger.Injector;
import com.quavonex.microwearapps.fragments.CollectionFragment;
import com.quavonex.microwearapps.fragments.MainFragment;
import com.quavonex.microwearapps.fragments.SettingsFragment;
import com.quavonex.microwearapps.geneve.R;
import com.quavonex.microwearapps.utils.TagManagerHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Reads the newest entry pushed to the data layer. With nothing pushed the index is -1 and
     * List.get throws, so call it only after an action that pushes.
     */
    private static Map<String, Object> lastPushed() {
        java.util.List<Map<String, Object>> pushed =
                TagManager.getInstance(RuntimeEnvironment.getApplication()).getDataLayer().getPushed();
        return pushed.get(pushed.size() - 1);
    }

    /**
     * A null result, when no fragment has the tag, surfaces as a NullPointerException in the
     * callers.
     */
    private static MainFragment mainFragment(MainActivity activity) {
        return (MainFragment) activity.getSupportFragmentManager().findFragmentByTag("mainfragment");
    }

    @Test
    public void startUpBuildsTheGraphAndSendsThePushTags() {
        // No activity is built in this test, so the tags and the graph checked here come from the
        // application that Robolectric creates before each test.
        Map<String, String> tags = OneSignal.getTags();
        assertEquals("com.quavonex.microwearapps.geneve", tags.get("app"));
        assertEquals("true", tags.get("watchface_app"));
        TagManagerHandler handler = Injector.get(TagManagerHandler.class);
        // Two lookups giving one object show the graph holds a single handler. Injecting the
        // application again builds a new graph with a new handler.
        assertSame(handler, Injector.get(TagManagerHandler.class));

        Injector.inject(RuntimeEnvironment.getApplication());
        assertNotSame(handler, Injector.get(TagManagerHandler.class));
    }

    @Test
    public void mainScreenAddsMainFragmentOnceAndHidesTheToolbar() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        MainFragment fragment = mainFragment(activity);
        assertTrue(fragment.isAdded());
        // The toolbar field is bound to the layout's view, and the main screen keeps it hidden.
        assertSame(activity.toolbar, activity.findViewById(R.id.toolbar));
        assertEquals(View.GONE, activity.toolbar.getVisibility());

        // After recreation the very same fragment object comes back and no second copy is added.
        // The two child fragments are the pager's pages, with settings, page 0, shown.
        controller.recreate();
        assertSame(fragment, mainFragment(controller.get()));
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        assertEquals(2, fragment.getChildFragmentManager().getFragments().size());
        assertShownPage(controller.get(), SettingsFragment.class);

        ((ViewPager) controller.get().findViewById(R.id.pager)).setCurrentItem(1, false);
        // Recreating after a jump to page 1 must restore the pager there, so the collection page
        // is the one laid out in view.
        controller.recreate();
        assertShownPage(controller.get(), CollectionFragment.class);
    }

    /** The pager shows the page of that type, laid out where the pager is scrolled to. */
    private static void assertShownPage(MainActivity activity, Class<?> type) {
        // Idling first runs posted fragment transactions and layout, without which the page view
        // could still be unmeasured.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.pager);
        View shown = null;
        // The last child whose class is exactly the given one wins, and subclasses don't match. If
        // none matches, shown stays null and the assertion below throws.
        for (Fragment page : mainFragment(activity).getChildFragmentManager().getFragments()) {
            shown = page.getClass() == type ? page.getView() : shown;
        }
        assertTrue(shown.isShown());
        assertTrue(shown.getWidth() > 0);
        // A page sits in view when its left edge equals the pager's horizontal scroll, e.g. page 1
        // of a pager scrolled by one page width.
        assertEquals(pager.getScrollX(), shown.getLeft());
    }

    @Test
    public void refusedLicenceOffersBuyAndQuit() {
        // The licence check refuses here, so setup alone already shows the unlicensed dialog with
        // a buy button.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.unlicensed_dialog_title), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.buy_button), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        // Buy opens the store listing for this package but leaves the dialog up, so the user can
        // still quit. The negative button finishes the activity once the looper has run.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.quavonex.microwearapps.geneve", store.getDataString());
        assertTrue(dialog.isShowing());

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void retryDismissesAndChecksAgain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Passed 1, the dialog offers retry instead of buy. Clicking retry dismisses it and runs
        // the check again, which shows a new unlicensed dialog rather than reusing the old one.
        activity.showLicenseDialog(1);
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.retry_button), retry.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(retry.isShowing());
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(retry, again);
        assertEquals(activity.getString(R.string.unlicensed_dialog_body), shadowOf(again).getMessage().toString());
    }

    @Test
    public void adShowsOnlyWhenDue() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Without a due ad the only dialog is the licence one shown at start. Once the ad manager
        // is marked due, the next activity also shows a dialog whose message holds the ad unit id.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        AdManager.getInstance().setAdDue(true);
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog ad = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(ad).getMessage().toString().contains(AdManager.getInstance().getAdUnitId()));
    }

    @Test
    public void pagerHoldsSettingsAsChildAndCrossfadesAndReportsPages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment main = mainFragment(activity);
        // The settings page's parent being the main fragment shows that the pages live in that
        // fragment's child manager, not the activity's.
        SettingsFragment settings = (SettingsFragment) main.getChildFragmentManager().getFragments().get(0);
        assertSame(main, settings.getParentFragment());
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(activity.getString(R.string.page_watchfaces), pager.getAdapter().getPageTitle(1));

        // A quarter of the way from page 0 to 1 the headers crossfade by that offset: settings
        // fades to 1 − 0.25 = 0.75 and collection rises to 0.25.
        main.onPageScrolled(0, 0.25f, 0);
        assertEquals(0.75f, activity.findViewById(R.id.header_settings).getAlpha(), 0.001f);
        assertEquals(0.25f, activity.findViewById(R.id.header_collection).getAlpha(), 0.001f);

        // Each selection adds a new entry, so lastPushed always sees the page just chosen.
        main.onPageSelected(1);
        assertEquals("/more-watchfaces", lastPushed().get("path"));
        main.onPageSelected(0);
        assertEquals("/", lastPushed().get("path"));
    }
}
