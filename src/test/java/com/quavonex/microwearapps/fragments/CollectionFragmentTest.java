/*
 * Opens the collection page of the main screen against a local stub server that serves the watch
 * face catalogue and preview images. It then checks the cards, their images and the detail sheet a
 * tap opens. Images load asynchronously, so checks poll while idling the main looper, and they
 * identify an image by its pixels: the centre colour and whether a corner is transparent. The
 * After method stops the server and resets the image loader, so neither carries over to the next
 * test.
 */
package com.quavonex.microwearapps.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavonex.microwearapps.MainActivity;
import com.quavonex.microwearapps.geneve.R;
import com.quavonex.microwearapps.widgets.WatchfaceCardWidget;
import com.quavonex.stubserver.StubServer;
import com.sun.net.httpserver.HttpServer;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CollectionFragmentTest {
    /** Centre colour of Ember's preview images (stubs/server/data/previews). */
    private static final int EMBER = 0xFFD84315;
    private HttpServer server;
    private MainActivity activity;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
        // The image loader is a static singleton: later tests would get its cached images.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app, swipes to the collection page and waits for its cards or its message. */
    private View openCollection(boolean serverUp) throws Exception {
        // With serverUp false nothing listens on the port, so the catalogue load fails and the
        // page shows its message instead of cards.
        if (serverUp) {
            server = StubServer.start(StubServer.port());
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment main = (MainFragment) activity.getSupportFragmentManager().findFragmentByTag("mainfragment");
        // Moving the pager to page 1 brings up the collection page; idling runs that transaction
        // so its view exists.
        main.pager.setCurrentItem(1);
        idle();
        View page = null;
        // Takes the collection fragment's view among the child pages. If it is missing, page stays
        // null and cards(page) below throws.
        for (Fragment f : main.getChildFragmentManager().getFragments()) {
            page = f instanceof CollectionFragment ? f.getView() : page;
        }
        // Polls up to 200 times at 50 ms until cards arrive or the message shows. It returns
        // either way, so each test asserts the outcome it expected.
        for (int i = 0; i < 200 && cards(page).getChildCount() == 0
                && page.findViewById(R.id.tv_message).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            idle();
        }
        return page;
    }

    /** Waits for the view to show the server's image of that centre colour and shape. */
    private static void assertShows(int colour, boolean round, ImageView view) throws InterruptedException {
        String shown = null;
        // Wanted and shown have the same form, e.g. 0xFF4A148C on a square image gives "ff4a148c
        // square", so one equality covers both colour and shape.
        String wanted = Integer.toHexString(colour) + (round ? " round" : " square");
        // Up to 100 polls of 50 ms. A drawable that is not a BitmapDrawable leaves shown unchanged
        // and is tried again.
        for (int i = 0; i < 100 && !wanted.equals(shown); i++) {
            Thread.sleep(50);
            idle();
            if (view.getDrawable() instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
                // Pixel (16, 16) gives the centre colour. A fully transparent corner pixel, value
                // 0, marks a round image whose corners are cut away.
                shown = Integer.toHexString(bitmap.getPixel(16, 16)) + (bitmap.getPixel(0, 0) == 0 ? " round" : " square");
            }
        }
        assertEquals(wanted, shown);
    }

    private static ViewGroup cards(View page) {
        return page.findViewById(R.id.cards_container);
    }

    /** Opens the collection and taps the card at that position. */
    private SingleWatchfaceFragment openSheet(int position) throws Exception {
        // Card positions follow the catalogue order served by the stub: 0 is Ember and 1 the
        // in-app watch face.
        cards(openCollection(true)).getChildAt(position).performClick();
        idle();
        // The sheet replaces the main fragment in the activity's content frame, so it is found
        // there and not in the pager.
        return (SingleWatchfaceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void collectionShowsTheCatalogAndOpensTheTappedWatchface() throws Exception {
        ViewGroup cards = cards(openCollection(true));
        // The stub catalogue yields three cards. The first is paid, so its free ribbon is hidden
        // but keeps its space; the third is free.
        assertEquals(3, cards.getChildCount());
        WatchfaceCardWidget ember = (WatchfaceCardWidget) cards.getChildAt(0);
        assertEquals("Ember", ember.getTitle());
        assertEquals(View.INVISIBLE, ember.findViewById(R.id.ribbon_free).getVisibility());
        assertEquals(View.VISIBLE, cards.getChildAt(2).findViewById(R.id.ribbon_free).getVisibility());
        assertShows(EMBER, true, (ImageView) ember.findViewById(android.R.id.icon));

        // Opening the sheet shows the toolbar that the main screen hides. Back returns to the main
        // fragment with the toolbar gone again.
        ember.performClick();
        idle();
        SingleWatchfaceFragment sheet = (SingleWatchfaceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertEquals("Ember", sheet.title.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar).getVisibility());
        activity.onBackPressed();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MainFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());
        // The sheet's transparent toolbar leaves the header of the same colour opaque.
        assertEquals(255, ((View) activity.findViewById(R.id.header_settings).getParent()).getBackground().getAlpha());
    }

    @Test
    public void failedLoadShowsTheMessageInPlaceOfTheCards() throws Exception {
        View page = openCollection(false);
        assertEquals(0, cards(page).getChildCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_message).getVisibility());
    }

    @Test
    public void sheetShowsTheWatchfaceAndBuysAndShares() throws Exception {
        SingleWatchfaceFragment sheet = openSheet(0);
        assertEquals("A warm analog dial with weather and moon phase.", sheet.description.getText().toString());
        assertEquals(activity.getString(R.string.cta_buy), sheet.btnGo.getText().toString());
        // The sheet lists three features, the third being the moon phase with its own icon image,
        // and one included variant whose preview is square.
        assertEquals(3, sheet.featuresContainer.getChildCount());
        View feature = sheet.featuresContainer.getChildAt(2);
        assertEquals("Moon phase", ((TextView) feature.findViewById(android.R.id.text1)).getText().toString());
        assertShows(0xFFFDD835, true, (ImageView) feature.findViewById(android.R.id.icon));
        assertEquals(View.VISIBLE, sheet.includedVariationsText.getVisibility());
        assertEquals(1, sheet.variationsContainer.getChildCount());
        View row = sheet.variationsContainer.getChildAt(0);
        assertEquals("Ember Night", ((TextView) row.findViewById(R.id.variant_name)).getText().toString());
        assertShows(0xFF4A148C, false, (ImageView) row.findViewById(R.id.variant_preview_rect).findViewById(android.R.id.icon));

        // Toggling dimmed swaps the preview for the dimmed image, with a different centre colour
        // but still round.
        shadowOf(activity).clickMenuItem(R.id.menu_item_toggle_dimmed);
        assertShows(0xFF361005, true, preview(sheet));

        // Buy opens the market link for the watch face's package. Sharing starts a chooser whose
        // wrapped intent carries the subject and the sheet's market URL. getNextStartedActivity
        // hands intents back in start order, so each check sees its own.
        sheet.btnGo.performClick();
        idle();
        assertEquals("market://details?id=com.quavonex.microwearapps.ember",
                shadowOf(activity).getNextStartedActivity().getDataString());
        sheet.shareContainer.performClick();
        idle();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Have a look at the Ember watchface", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(sheet.getMarketUrl(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static ImageView preview(SingleWatchfaceFragment sheet) {
        return sheet.previewWidget.findViewById(android.R.id.icon);
    }

    @Test
    public void inAppWatchfaceWithOneVariantHasNoVariationsAndTheInAppLabel() throws Exception {
        SingleWatchfaceFragment sheet = openSheet(1);
        // Card 1 is sold in-app, so the button gets the in-app label. With a single variant, the
        // variations heading is gone and the list is empty.
        assertEquals(activity.getString(R.string.cta_inapp), sheet.btnGo.getText().toString());
        assertEquals(View.GONE, sheet.includedVariationsText.getVisibility());
        assertEquals(0, sheet.variationsContainer.getChildCount());
    }

    @Test
    public void buyFallsBackToTheStorePageWhenNoAppTakesMarketLinks() throws Exception {
        SingleWatchfaceFragment sheet = openSheet(0);
        // Only the https store page resolves, to a bare browser entry. With checkActivities on,
        // starting the market link throws ActivityNotFoundException, and the sheet must open the
        // store page instead.
        String storePage = "https://play.google.com/store/apps/details?id=com.quavonex.microwearapps.ember";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(storePage)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        sheet.btnGo.performClick();
        idle();
        assertEquals(storePage, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void toggleShapeSwitchesTheFrameAndThePreviews() throws Exception {
        SingleWatchfaceFragment sheet = openSheet(0);
        // Switching to the square view type changes the frame drawable and reloads the preview as
        // the square image of the same colour.
        shadowOf(activity).clickMenuItem(R.id.menu_item_toggle_viewtype);
        ImageView frame = sheet.previewWidget.findViewById(android.R.id.icon2);
        assertEquals(R.drawable.preview_square, shadowOf(frame.getDrawable()).getCreatedFromResId());
        assertShows(EMBER, false, preview(sheet));
    }
}
