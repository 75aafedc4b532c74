/*
 * Copies four child views of a WatchfaceCardWidget into its fields and clears them again. bind
 * looks up each id in the source, casts the view to the field's type and assigns it. unbind sets
 * the same four fields to null. Fields are unset until bind has run.
 */
package com.quavonex.microwearapps.widgets;

import android.view.View;

import butterknife.ButterKnife;

import com.quavonex.microwearapps.geneve.R;

/**
 * Binds the widget's xml elements to its logic class.
 */
public class WatchfaceCardWidget$$ViewBinder<T extends com.quavonex.microwearapps.widgets.WatchfaceCardWidget> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails rather than returning null when the id is missing, and the quoted
		// field name labels that failure.
		view = finder.findRequiredView(source, android.R.id.icon, "field 'icon'");
		target.icon = finder.castView(view, android.R.id.icon, "field 'icon'");
		view = finder.findRequiredView(source, R.id.roundedclippingviewgroup, "field 'clippingViewGroup'");
		target.clippingViewGroup = finder.castView(view, R.id.roundedclippingviewgroup, "field 'clippingViewGroup'");
		view = finder.findRequiredView(source, android.R.id.title, "field 'title'");
		target.title = finder.castView(view, android.R.id.title, "field 'title'");
		view = finder.findRequiredView(source, R.id.ribbon_free, "field 'ribbonFree'");
		target.ribbonFree = finder.castView(view, R.id.ribbon_free, "field 'ribbonFree'");
	}

	@Override
	public void unbind(T target) {
		// Dropping every reference leaves the widget holding none of its child views.
		target.icon = null;
		target.clippingViewGroup = null;
		target.title = null;
		target.ribbonFree = null;
	}
}
