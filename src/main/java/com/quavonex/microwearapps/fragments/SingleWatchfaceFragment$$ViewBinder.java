/*
 * Connects the fragment's view fields and click handlers to the views of an inflated layout, and
 * clears those fields again. bind looks up each required id in the source, casts it to the field's
 * type and stores it on the target. The buy button and share container also get click listeners
 * that forward to the target's methods. unbind sets every bound field back to null so the fragment
 * stops holding those views.
 */
package com.quavonex.microwearapps.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavonex.microwearapps.geneve.R;

public class SingleWatchfaceFragment$$ViewBinder<T extends SingleWatchfaceFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails for an id absent from the source, and the description string
   * names the field and method so that failure says what was being bound.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'description'");
    target.description = finder.castView(view, R.id.tv_description, "field 'description'");
    view = finder.findRequiredView(source, R.id.previewWidget, "field 'previewWidget'");
    target.previewWidget = finder.castView(view, R.id.previewWidget, "field 'previewWidget'");
    view = finder.findRequiredView(source, R.id.plus_one_button, "field 'plusOneButton'");
    target.plusOneButton = finder.castView(view, R.id.plus_one_button, "field 'plusOneButton'");
    view = finder.findRequiredView(source, R.id.btn_go, "field 'btnGo' and method 'onClickBuy'");
    target.btnGo = finder.castView(view, R.id.btn_go, "field 'btnGo'");
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap does not open the store twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClickBuy();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_includedVariationsText, "field 'includedVariationsText'");
    target.includedVariationsText = finder.castView(view, R.id.tv_includedVariationsText, "field 'includedVariationsText'");
    view = finder.findRequiredView(source, R.id.ll_variations, "field 'variationsContainer'");
    target.variationsContainer = finder.castView(view, R.id.ll_variations, "field 'variationsContainer'");
    view = finder.findRequiredView(source, R.id.ll_sharecontent, "field 'shareContainer' and method 'onClickShare'");
    target.shareContainer = finder.castView(view, R.id.ll_sharecontent, "field 'shareContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClickShare(v);
      }
    });
    view = finder.findRequiredView(source, R.id.features_container, "field 'featuresContainer'");
    target.featuresContainer = finder.castView(view, R.id.features_container, "field 'featuresContainer'");
    view = finder.findRequiredView(source, R.id.nsv, "field 'notifyingScrollView'");
    target.notifyingScrollView = finder.castView(view, R.id.nsv, "field 'notifyingScrollView'");
  }

  /**
   * Only the fields are reset here; the listeners set in bind are left on the views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.description = null;
    target.previewWidget = null;
    target.plusOneButton = null;
    target.btnGo = null;
    target.includedVariationsText = null;
    target.variationsContainer = null;
    target.shareContainer = null;
    target.featuresContainer = null;
    target.notifyingScrollView = null;
  }
}
