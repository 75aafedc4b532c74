/*
 * Preference row for a colour and a blending mode. It shows a tinted swatch and a mode label. A
 * tap on either row asks the registered ColorCustomizeListener to open the matching picker.
 * setColor and setBlendingMode update what the row shows.
 */
package com.quavonex.microwearapps.widgets;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quavonex.microwearapps.geneve.R;

public class CustomizeColorWidget extends BasePrefWidget {
	@Bind(R.id.prefcolor) ImageView colorView;
	@Bind(R.id.blendingmode) TextView blendingMode;
	/**
	 * Must be set with setListener before the user can tap a row, since both click handlers call
	 * it directly.
	 */
	private ColorCustomizeListener listener;

	public String getBlendingModeText() {
		return blendingMode.getText().toString();
	}

	public void setListener( final ColorCustomizeListener listener ) {
		this.listener = listener;
	}

	@OnClick(R.id.ll_colorwidget_color) public void onClickColor(final View view) {
		// Gives the same haptic tick as a key press before the picker is requested.
		view.performHapticFeedback( HapticFeedbackConstants.VIRTUAL_KEY );
		listener.showColorPicker();
	}

	@OnClick(R.id.ll_colorwidget_blendingmode) public void onClickBlendingMode(final View view) {
		view.performHapticFeedback( HapticFeedbackConstants.VIRTUAL_KEY );
		listener.showBlendingModeDialog();
	}

	public CustomizeColorWidget( final Context context ) {
		this(context, null);
	}

	public CustomizeColorWidget( final Context context, final AttributeSet attrs ) {
		this(context, attrs, 0);
	}

	public CustomizeColorWidget( final Context context, final AttributeSet attrs, final int defStyleAttr ) {
		super( context, attrs, defStyleAttr );
	}

	@Override public void inflateContent( final ViewGroup rootview, final Context context ) {
		// Adds the colour row layout to the widget itself, after the base row, rather than into
		// rootview.
		LayoutInflater.from( context ).inflate( R.layout.layout_colorwidget, this, true );
	}

	public void setBlendingMode( final String blendingModeText ) {
		blendingMode.setText( blendingModeText );
	}

	public void setColor( final int color ) {
		// SRC_ATOP paints the colour over the swatch image only where the image is opaque, so the
		// swatch keeps its shape.
		colorView.setColorFilter( new PorterDuffColorFilter( color, PorterDuff.Mode.SRC_ATOP ) );
		// Forces a redraw with the new filter.
		colorView.invalidate();
	}
}
