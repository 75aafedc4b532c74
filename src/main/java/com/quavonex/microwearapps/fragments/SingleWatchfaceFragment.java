/*
 * Shows the detail sheet for one watchface: name, description, large preview, feature list, extra
 * variants, a buy button and sharing. newInstance stores the watchface and the full feature set in
 * the arguments, and every later read takes them back from there. Injection happens in onAttach,
 * views are bound and the toolbar fade is wired in onViewCreated, and onResume fills the views and
 * posts a navigation path on the bus. Menu items toggle the preview's dimming and shape, and taps
 * post analytics events before acting.
 */
package com.quavonex.microwearapps.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.plus.PlusOneButton;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavonex.microwearapps.dagger.Injector;
import com.quavonex.microwearapps.geneve.R;
import com.quavonex.microwearapps.net.beans.Feature;
import com.quavonex.microwearapps.net.beans.Features;
import com.quavonex.microwearapps.net.beans.WatchfaceData;
import com.quavonex.microwearapps.ui.HeaderAlphaController;
import com.quavonex.microwearapps.utils.AnalyticsEvent;
import com.quavonex.microwearapps.utils.NavigationEvent;
import com.quavonex.microwearapps.widgets.NotifyingScrollView;
import com.quavonex.microwearapps.widgets.PreviewWidget;
import com.quavonex.microwearapps.widgets.WatchfaceCardWidget;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class SingleWatchfaceFragment extends Fragment {

	/**
	 * Request code handed to the +1 button; onActivityResult matches on it to log the +1 tap.
	 */
	private static final int REQCODE_PLUS_ONE = 1011;

	@Bind(R.id.tv_title) TextView title;
	@Bind(R.id.tv_description) TextView description;
	@Bind(R.id.previewWidget) PreviewWidget previewWidget;
	@Bind(R.id.plus_one_button) PlusOneButton plusOneButton;
	@Bind(R.id.btn_go) Button btnGo;
	@Bind(R.id.tv_includedVariationsText) TextView includedVariationsText;
	@Bind(R.id.ll_variations) ViewGroup variationsContainer;
	@Bind(R.id.ll_sharecontent) ViewGroup shareContainer;
	@Bind(R.id.features_container) ViewGroup featuresContainer;
	@Bind(R.id.nsv) NotifyingScrollView notifyingScrollView;

	@Inject Bus bus;
	@Inject Toolbar toolbar;
	@Inject ImageLoader imageLoader;

	/**
	 * Without this flag the host would not call onCreateOptionsMenu or onOptionsItemSelected for
	 * this fragment.
	 */
	public SingleWatchfaceFragment() {
		setHasOptionsMenu(true);
	}

	private String getWatchfaceId() {
		return getWatchfaceData().getPackageName();
	}

	private WatchfaceData getWatchfaceData() {
		return getArguments().getParcelable("WATCHFACE");
	}

	/**
	 * The keys "WATCHFACE" and "FEATURES" must match the ones read back in getWatchfaceData and
	 * bindWatchfaceData; a fragment built without this method has no arguments to read.
	 */
	public static SingleWatchfaceFragment newInstance(WatchfaceData watchfaceData,
													  Features features) {
		SingleWatchfaceFragment fragment = new SingleWatchfaceFragment();

		Bundle args = new Bundle();
		args.putParcelable("WATCHFACE", watchfaceData);
		args.putParcelable("FEATURES", features);
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Builds one row per extra variant, each showing its name with a round and a square preview.
	 * The container is emptied first because bindWatchfaceData runs on every resume, and rows
	 * would otherwise pile up.
	 */
	private void addVariationViews(WatchfaceData.Variant[] variants) {
		variationsContainer.removeAllViews();

		LayoutInflater layoutInflater = LayoutInflater.from(variationsContainer.getContext());

		// Starts at 1 because the first variant is the one shown in the main preview; with three
		// variants, two rows are added.
		for (int i = 1; i < variants.length; i++) {
			View rowView = layoutInflater.inflate(R.layout.layout_row_variations,
												  variationsContainer, false);
			((TextView)ButterKnife.findById(rowView, R.id.variant_name)).setText(variants[i].getName());

			WatchfaceCardWidget variantPreviewRound =
					ButterKnife.findById(rowView, R.id.variant_preview_round);
			WatchfaceCardWidget variantPreviewRect =
					ButterKnife.findById(rowView, R.id.variant_preview_rect);

			variantPreviewRect.setRoundWFMaskActive(false);

			variantPreviewRect.setTitle(getString(R.string.square));
			variantPreviewRound.setTitle(getString(R.string.round));

			variantPreviewRound.loadIcon(imageLoader, variants[i].getPreviewUrl(true, false));
			variantPreviewRect.loadIcon(imageLoader, variants[i].getPreviewUrl(false, false));

			variationsContainer.addView(rowView);
		}
	}

	@Override public void onResume() {
		super.onResume();
		bindWatchfaceData();
		toolbar.setVisibility(View.VISIBLE);

		WatchfaceData wfData = getArguments().getParcelable("WATCHFACE");
		bus.post(NavigationEvent.builder().setPath("/single/" + wfData.getName()).build());
	}

	/**
	 * Reads both parcels from the arguments and writes them into the views bound in onViewCreated;
	 * it can run more than once, since the list containers are cleared before being refilled.
	 */
	public void bindWatchfaceData() {

		WatchfaceData watchfaceData = getArguments().getParcelable("WATCHFACE");
		Features features = getArguments().getParcelable("FEATURES");

		title.setText(watchfaceData.getName());
		description.setText(watchfaceData.getDescription());

		// Variant 0 supplies the main preview; the second argument picks the dimmed image, false
		// for normal and true for dimmed, both in the round shape here.
		previewWidget.setPreviewUrl(watchfaceData.getVariants()[0].getPreviewUrl(true, false));
		previewWidget.setDimmedPreviewUrl(watchfaceData.getVariants()[0].getPreviewUrl(true, true));

		previewWidget.showPreview();

		if (watchfaceData.isInApp()) {
			btnGo.setText(getString(R.string.cta_inapp));
		}
		else {
			btnGo.setText(getString(R.string.cta_buy));
		}


		// The watchface picks its own features out of the full set passed in; the result is listed
		// as icon and name rows.
		Feature[] watchfaceFeatures = watchfaceData.getFeatures(features);
		addFeatureViews(watchfaceFeatures);

		plusOneButton.initialize(getMarketUrl(), REQCODE_PLUS_ONE);


		// show variations if any
		if (watchfaceData.getVariants().length > 1) {
			includedVariationsText.setVisibility(View.VISIBLE);
			addVariationViews(watchfaceData.getVariants());
		}
		else {
			includedVariationsText.setVisibility(View.GONE);
		}
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
									   Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_content_wf_sheet, container, false);
	}

	public String getMarketUrl() {
		return String.format("https://market.android.com/details?id=%s", getWatchfaceId());
	}

	/**
	 * Any result for the +1 request code is logged, whatever its result code.
	 */
	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQCODE_PLUS_ONE) {
			bus.post(AnalyticsEvent.builder().setCategory("tap").setAction("plus-one").setLabel(getWatchfaceData().getName()).build());
		}
	}

	@Override public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Injection runs here so the bus, toolbar and image loader are set before onViewCreated
		// and onResume use them.
		Injector.inject(this);
	}

	@Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		inflater.inflate(R.menu.menu_singlewatchface, menu);
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);

		HeaderAlphaController headerAlphaController =
				new HeaderAlphaController(toolbar, previewWidget, notifyingScrollView);

		headerAlphaController.setFadeStartRatio(0.5f);
		headerAlphaController.setFadeEndRatio(0.6f);

		toolbar.getBackground().setAlpha(headerAlphaController.getToolbarAlpha());

		notifyingScrollView.getViewTreeObserver()
						   .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
							   @Override public void onGlobalLayout() {
								   // The listener removes itself so only the first layout pass
								   // resets the scroll to the top; left in place, every relayout
								   // would jump the sheet back up.
								   notifyingScrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
								   notifyingScrollView.scrollTo(0, 0);
							   }
						   });
	}

	/**
	 * Like addVariationViews, clears the container first so repeated binds do not duplicate rows;
	 * each row loads its icon through the shared image loader and shows the feature name.
	 */
	void addFeatureViews(Feature[] features) {
		featuresContainer.removeAllViews();

		for (int i = 0; i < features.length; i++) {
			View v = LayoutInflater.from(featuresContainer.getContext()).inflate(
					R.layout.layout_singlefeature, featuresContainer, false);

			ImageView icon = ButterKnife.findById(v, android.R.id.icon);
			TextView text = ButterKnife.findById(v, android.R.id.text1);

			imageLoader.displayImage(features[i].getIconUrl(), icon);
			text.setText(features[i].getName());

			featuresContainer.addView(v);
		}
	}

	/**
	 * Returns false for items other than the two toggles, so they are left to other handlers.
	 */
	@Override public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;

		if (item.getItemId() == R.id.menu_item_toggle_dimmed) {
			bus.post(AnalyticsEvent.builder().setCategory("tap").setAction("menu").setLabel("toggle-dimmed").build());

			previewWidget.toggleDimmed();
		}
		else if (item.getItemId() == R.id.menu_item_toggle_viewtype) {
			bus.post(AnalyticsEvent.builder().setCategory("tap").setAction("menu").setLabel("toggle-round-square").build());

			previewWidget.toggleShape();

			// After the shape flips, both preview URLs are rebuilt with the new roundness, then
			// whichever of the dimmed or normal image was showing is shown again.
			WatchfaceData watchfaceData = getWatchfaceData();
			previewWidget.setPreviewUrl(watchfaceData.getVariants()[0].getPreviewUrl(previewWidget.isRound(), false));
			previewWidget.setDimmedPreviewUrl(
					watchfaceData.getVariants()[0].getPreviewUrl(previewWidget.isRound(), true));

			if (previewWidget.isDimmed()) {
				previewWidget.showDimmed();
			}
			else {
				previewWidget.showPreview();
			}
		}
		else {
			handled = false;
		}
		return handled;
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	@OnClick(R.id.btn_go) public void onClickBuy() {

		String watchfaceId = getWatchfaceId();

		bus.post(AnalyticsEvent.builder().setCategory("tap").setAction("buy").setLabel(getWatchfaceData().getName()).build());

		// Tries the store app's market: link first; if no activity handles it, the same package id
		// is opened as a web page.
		try {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + watchfaceId)));
		}
		catch(ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + watchfaceId)));
		}

	}

	@OnClick(R.id.ll_sharecontent) public void onClickShare(View v) {
		bus.post(AnalyticsEvent.builder().setCategory("tap").setAction("button").setLabel("share").build());
		v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The shared subject is built from the title text on screen and the body is the market URL
		// from getMarketUrl; the chooser lets the user pick the target app.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

		intent.putExtra(Intent.EXTRA_SUBJECT,
				getString(R.string.share_wf_template_title, title.getText().toString()));

		intent.putExtra(Intent.EXTRA_TEXT, getMarketUrl());

		startActivity(Intent.createChooser(intent, "Share"));
	}
}
