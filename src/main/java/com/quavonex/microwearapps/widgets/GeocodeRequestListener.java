package com.quavonex.microwearapps.widgets;

import android.widget.EditText;

/**
 * Told by FixedLocationWidget when its button asks to geocode the place typed in editText.
 */
public interface GeocodeRequestListener {
	void onGeocodeRequested( FixedLocationWidget widget, EditText editText );
}
