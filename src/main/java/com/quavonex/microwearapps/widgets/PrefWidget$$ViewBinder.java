/*
 * Generated binder that runs the base binding, then attaches the options RadioGroup of a
 * PrefWidget to optionsContainer. Unbind clears it after the base unbind. A missing
 * options_container id makes bind fail with the quoted description.
 */
package com.quavonex.microwearapps.widgets;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.quavonex.microwearapps.geneve.R;

// Generated code from Butter Knife. Do not modify!
public class PrefWidget$$ViewBinder<T extends com.quavonex.microwearapps.widgets.PrefWidget> extends com.quavonex.microwearapps.widgets.BasePrefWidget$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.options_container, "field 'optionsContainer'");
    target.optionsContainer = finder.castView(view, R.id.options_container, "field 'optionsContainer'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.optionsContainer = null;
  }
}
