/*
 * Fills MainFragment's four view fields from a source view. bind looks up each view by its
 * resource id and casts it to the field's type. unbind sets the same four fields back to null, so
 * the fragment keeps no views once its hierarchy is gone.
 */
package com.quavonex.microwearapps.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quavonex.microwearapps.geneve.R;

public class MainFragment$$ViewBinder<T extends com.quavonex.microwearapps.fragments.MainFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup requires the view to exist; the quoted text names the field in the failure
    // reported when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.header_settings, "field 'headerSettings'");
    target.headerSettings = finder.castView(view, R.id.header_settings, "field 'headerSettings'");
    view = finder.findRequiredView(source, R.id.header_collection, "field 'headerCollection'");
    target.headerCollection = finder.castView(view, R.id.header_collection, "field 'headerCollection'");
  }

  /**
   * The fields cleared here match the fields bind sets.
   */
  @Override public void unbind(T target) {
    target.pager = null;
    target.indicator = null;
    target.headerSettings = null;
    target.headerCollection = null;
  }
}
