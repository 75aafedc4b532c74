package com.quavonex.microwearapps.widgets;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds the preview widget's frame and preview images.
 */
public class PreviewWidget$$ViewBinder<T extends com.quavonex.microwearapps.widgets.PreviewWidget> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Both views are required: previewwidget.xml must hold icon2 (the frame) and icon (the preview).
		view = finder.findRequiredView(source, android.R.id.icon2, "field 'foreground'");
		target.foreground = finder.castView(view, android.R.id.icon2, "field 'foreground'");
		view = finder.findRequiredView(source, android.R.id.icon, "field 'preview'");
		target.preview = finder.castView(view, android.R.id.icon, "field 'preview'");
	}

	@Override
	public void unbind(T target) {
		target.foreground = null;
		target.preview = null;
	}
}
