/*
 * Binds FixedLocationWidget's title, text field, coordinates label and button, sends button clicks
 * to onBtnClick, and fills allViews. unbind clears the same fields, so the widget holds no views
 * afterwards.
 */
package com.quavonex.microwearapps.widgets;

import android.view.View;

import butterknife.ButterKnife.Finder;

// Generated code from Butter Knife. Do not modify!
public class FixedLocationWidget$$ViewBinder<T extends com.quavonex.microwearapps.widgets.FixedLocationWidget> extends com.quavonex.microwearapps.widgets.BasePrefWidget$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // Binds the inherited title first; unbind likewise calls super to clear it.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the layout lacks the id, so each of these views must be present
    // in the widget's layout.
    view = finder.findRequiredView(source, android.R.id.edit, "field 'editText'");
    target.editText = finder.castView(view, android.R.id.edit, "field 'editText'");
    view = finder.findRequiredView(source, android.R.id.text1, "field 'locationCoords'");
    target.locationCoords = finder.castView(view, android.R.id.text1, "field 'locationCoords'");
    // The view found here is the button, so the click listener set below goes on it.
    view = finder.findRequiredView(source, android.R.id.button1, "field 'button' and method 'onBtnClick'");
    target.button = finder.castView(view, android.R.id.button1, "field 'button'");
    // A double tap within one main-thread turn asks for one geocode only.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBtnClick();
        }
      });
    // The same views as the single fields, with the title first, in the @Bind order.
    target.allViews = Finder.listOf(
        finder.<View>findRequiredView(source, android.R.id.title, "field 'allViews'"),
        finder.<View>findRequiredView(source, android.R.id.edit, "field 'allViews'"),
        finder.<View>findRequiredView(source, android.R.id.text1, "field 'allViews'"),
        finder.<View>findRequiredView(source, android.R.id.button1, "field 'allViews'")
    );
  }

  @Override public void unbind(T target) {
    // Once the fields are cleared, using them before the next bind throws NullPointerException.
    super.unbind(target);

    target.allViews = null;
    target.editText = null;
    target.locationCoords = null;
    target.button = null;
  }
}
