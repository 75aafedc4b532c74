/*
 * Downloads catalog.json in an AsyncTaskLoader, parses it into WatchfaceData and Features, and
 * adds one card per watchface to the container. The loader returns either a Catalog or the
 * Exception that stopped it as a plain Object, and onLoadFinished tells them apart with
 * instanceof. View references are set in onViewCreated and cleared in onDestroyView, and a result
 * that arrives while they are null is dropped.
 */
package com.quavonex.microwearapps.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavonex.microwearapps.dagger.Injector;
import com.quavonex.microwearapps.geneve.R;
import com.quavonex.microwearapps.net.UserAgentInterceptor;
import com.quavonex.microwearapps.net.beans.Features;
import com.quavonex.microwearapps.net.beans.WatchfaceData;
import com.quavonex.microwearapps.widgets.WatchfaceCardWidget;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The maker's other watchfaces: loads catalog.json from the server in the background and shows a
 * card per watchface; tapping a card opens its detail sheet over the main screen.
 */
public class CollectionFragment extends Fragment implements LoaderManager.LoaderCallbacks<Object> {
    /**
     * Set by Injector.inject in onAttach, so it is ready before any card loads its icon.
     */
    @Inject ImageLoader imageLoader;

    private ViewGroup cardsContainer;
    private TextView message;

    /** The parsed catalog: the watchfaces in order and the features they refer to. */
    static class Catalog {
        final WatchfaceData[] watchfaces;
        final Features features;

        Catalog(final WatchfaceData[] watchfaces, final Features features) {
            this.watchfaces = watchfaces;
            this.features = features;
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        Injector.inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.collection, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cardsContainer = ButterKnife.findById(view, R.id.cards_container);
        message = ButterKnife.findById(view, R.id.tv_message);
        // Loader id 0; initLoader reuses an existing loader after a configuration change and
        // delivers its last result again instead of starting a new one.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<Object> onCreateLoader(final int id, final Bundle args) {
        // Takes the application context, so the loader holds no activity; the base URL is read
        // once here, while the fragment is attached.
        final Context context = getActivity().getApplicationContext();
        final String baseUrl = getString(R.string.server_base_url);
        return new AsyncTaskLoader<Object>(context) {
            @Override protected void onStartLoading() {
                // Calls forceLoad on every start, so each start fetches the catalog again.
                forceLoad();
            }

            // Returns the Catalog, or the exception that stopped the load.
            @Override public Object loadInBackground() {
                try {
                    final Request request = new Request.Builder().url(baseUrl + "catalog.json").build();
                    final Response response = new UserAgentInterceptor(new OkHttpClient(), context).performRequest(request);
                    // On a non-2xx status the body is closed before throwing, which releases the
                    // connection; the exception then becomes the loader's result.
                    if (!response.isSuccessful()) {
                        response.body().close();
                        throw new IllegalStateException("catalog: HTTP " + response.code());
                    }
                    // Malformed JSON or a missing watchfaces or features array throws
                    // JSONException, which also comes back as the result.
                    final JSONObject json = new JSONObject(response.body().string());
                    final JSONArray watchfacesJson = json.getJSONArray("watchfaces");
                    // Sized from the JSON, so an empty watchfaces array gives a catalog with no
                    // cards.
                    final WatchfaceData[] watchfaces = new WatchfaceData[watchfacesJson.length()];
                    for (int i = 0; i < watchfaces.length; i++) {
                        watchfaces[i] = WatchfaceData.fromJson(watchfacesJson.getJSONObject(i), baseUrl);
                    }
                    return new Catalog(watchfaces, Features.fromJson(json.getJSONArray("features"), baseUrl));
                } catch (Exception e) {
                    return e;
                }
            }
        };
    }

    @Override
    public void onLoadFinished(final Loader<Object> loader, final Object data) {
        // A result can arrive after onDestroyView has cleared the views; it is ignored then.
        if (cardsContainer == null) {
            return;
        }
        // Old cards are removed first, so a result delivered again does not add duplicates.
        cardsContainer.removeAllViews();
        if (!(data instanceof Catalog)) {
            // Anything that is not a Catalog is the Exception from loadInBackground, which the
            // cast relies on.
            Timber.w((Throwable) data, "catalog load failed");
            message.setVisibility(View.VISIBLE);
            return;
        }
        message.setVisibility(View.GONE);
        final Catalog catalog = (Catalog) data;
        for (final WatchfaceData watchface : catalog.watchfaces) {
            final WatchfaceCardWidget card = new WatchfaceCardWidget(getActivity());
            card.setTitle(watchface.getName());
            // Uses only the first variant's preview, so each watchface needs at least one variant
            // or this line throws.
            card.loadIcon(imageLoader, watchface.getVariants()[0].getPreviewUrl(true, false));
            card.setFreeBackground(watchface.isFree());
            card.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(final View v) {
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.content_frame, SingleWatchfaceFragment.newInstance(watchface, catalog.features))
                            .addToBackStack(null)
                            .commit();
                }
            });
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 8 dp in pixels: at density 2.0 that is 16 px, with any fraction dropped by the int
            // cast.
            final int margin = (int) (8 * getResources().getDisplayMetrics().density);
            // No bottom margin, so the gap between cards comes from each card's top margin.
            params.setMargins(margin, margin, margin, 0);
            cardsContainer.addView(card, params);
        }
    }

    @Override
    public void onLoaderReset(final Loader<Object> loader) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the views lets onLoadFinished see there is no view and stops the fragment
        // holding destroyed views.
        cardsContainer = null;
        message = null;
    }
}
