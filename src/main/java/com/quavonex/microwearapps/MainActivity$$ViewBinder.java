/*
 * Finds two required views by ID in the source and stores them in a MainActivity's toolbar and
 * contentFrame fields; unbind sets both back to null.
 */
package com.quavonex.microwearapps;

import android.view.View;

import butterknife.ButterKnife;

import com.quavonex.microwearapps.geneve.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the ID is absent, and the quoted field text only goes into that
    // error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.content_frame, "field 'contentFrame'");
    target.contentFrame = finder.castView(view, R.id.content_frame, "field 'contentFrame'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.contentFrame = null;
  }
}
