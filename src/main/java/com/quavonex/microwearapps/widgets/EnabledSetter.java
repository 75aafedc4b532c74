package com.quavonex.microwearapps.widgets;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Enables or disables each view it is applied to.
 */
public class EnabledSetter implements ButterKnife.Setter<View, Boolean> {
	@Override public void set( final View view, final Boolean enabled, final int index ) {
		view.setEnabled( enabled );
	}
}
