/*
 * Generated binder that runs the base binding first. It then looks up the colour swatch and
 * blending-mode label on a CustomizeColorWidget and routes taps on their two rows to onClickColor
 * and onClickBlendingMode. Unbind clears the two fields again.
 */
package com.quavonex.microwearapps.widgets;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.quavonex.microwearapps.geneve.R;

// Generated code from Butter Knife. Do not modify!
public class CustomizeColorWidget$$ViewBinder<T extends com.quavonex.microwearapps.widgets.CustomizeColorWidget> extends com.quavonex.microwearapps.widgets.BasePrefWidget$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the id is absent from the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.prefcolor, "field 'colorView'");
    target.colorView = finder.castView(view, R.id.prefcolor, "field 'colorView'");
    view = finder.findRequiredView(source, R.id.blendingmode, "field 'blendingMode'");
    target.blendingMode = finder.castView(view, R.id.blendingmode, "field 'blendingMode'");
    view = finder.findRequiredView(source, R.id.ll_colorwidget_color, "method 'onClickColor'");
    // Butter Knife's debouncing listener ignores taps that arrive in quick succession after one it
    // has just passed on.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickColor(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_colorwidget_blendingmode, "method 'onClickBlendingMode'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickBlendingMode(p0);
        }
      });
  }

  /**
   * The click listeners on the rows stay attached; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.colorView = null;
    target.blendingMode = null;
  }
}
