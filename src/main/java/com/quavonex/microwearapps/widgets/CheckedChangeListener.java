package com.quavonex.microwearapps.widgets;

import android.widget.RadioGroup;

/**
 * Told when the user checks another option of a PrefWidget; checkedId is the option's position.
 */
public interface CheckedChangeListener {
	void onCheckedChanged( PrefWidget widget, RadioGroup group, int checkedId );
}
