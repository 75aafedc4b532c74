package com.quavonex.microwearapps.widgets;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class BasePrefWidget$$ViewBinder<T extends com.quavonex.microwearapps.widgets.BasePrefWidget> implements ViewBinder<T> {
  /**
   * Binds the title shared by every preference widget; the subclasses' binders call this first.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.title, "field 'title'");
    target.title = finder.castView(view, android.R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.title = null;
  }
}
