package com.quavonex.microwearapps.widgets;

import android.widget.RadioGroup;

/**
 * Passes a PrefWidget's option changes to the widget's listener, leaving out the changes the
 * widget makes itself (while its ignoreCheckEvents is raised).
 */
public class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
	private final PrefWidget widget;

	public RadioCheckedListener( final PrefWidget widget ) {
		this.widget = widget;
	}

	@Override public void onCheckedChanged( final RadioGroup group, final int checkedId ) {
		if ( !widget.ignoreCheckEvents ) {
			widget.listener.onCheckedChanged( widget, group, checkedId );
		}
	}
}
