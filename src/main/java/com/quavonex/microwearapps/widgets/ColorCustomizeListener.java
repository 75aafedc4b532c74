package com.quavonex.microwearapps.widgets;

/**
 * Told by CustomizeColorWidget when its colour swatch or its blending-mode label is tapped.
 */
public interface ColorCustomizeListener {
	void showColorPicker();

	void showBlendingModeDialog();
}
