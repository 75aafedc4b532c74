/*
 * Preference row for a fixed location. The user types a place into the edit field and taps the
 * button, which hands the widget and the field to the registered GeocodeRequestListener.
 * Coordinates are shown with setLocationCoords. setControlsEnabled switches all four bound views
 * together, and getProgressButton exposes the button.
 */
package com.quavonex.microwearapps.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavonex.microwearapps.geneve.R;

import java.util.List;
import java.util.Locale;

public class FixedLocationWidget extends BasePrefWidget {
	/**
	 * Shared by all instances. ButterKnife.apply passes it each view in allViews together with the
	 * flag.
	 */
	private static ButterKnife.Setter<View, Boolean> enabledSetter = new EnabledSetter();
	/**
	 * Title, edit field, coordinate label and button, grouped so they can be switched together.
	 */
	@Bind({android.R.id.title, android.R.id.edit, android.R.id.text1, android.R.id.button1}) List<View> allViews;
	@Bind(android.R.id.edit) EditText editText;
	@Bind(android.R.id.text1) TextView locationCoords;
	private GeocodeRequestListener geocodeListener;
	@Bind(android.R.id.button1) Button button;

	public void setLocationCoords( final double latitude, final double longitude ) {
		// Locale.ENGLISH keeps a dot as the decimal separator on any device: 48.8566, 2.3522 shows
		// as "48.85660, 2.35220".
		locationCoords.setText( String.format( Locale.ENGLISH, "%.5f, %.5f", latitude, longitude ) );
	}

	@Override public void inflateContent( final ViewGroup rootview, final Context context ) {
		LayoutInflater.from( context ).inflate( R.layout.layout_fixedlocationitem, rootview, true );
	}

	public FixedLocationWidget( final Context context ) {
		this(context, null);
	}

	public FixedLocationWidget( final Context context, final AttributeSet attrs ) {
		this(context, attrs, 0);
	}

	public FixedLocationWidget( final Context context, final AttributeSet attrs, final int defStyleAttr ) {
		super( context, attrs, defStyleAttr );
	}

	public Button getProgressButton() {
		return button;
	}

	public String getText() {
		return editText.getText().toString();
	}

	/**
	 * Requires setGeocodeRequestedListener to have been called first.
	 */
	@OnClick(android.R.id.button1) void onBtnClick() {
		geocodeListener.onGeocodeRequested( this, editText );
	}

	public void setControlsEnabled( final boolean enabled ) {
		ButterKnife.apply( allViews, enabledSetter, enabled );
	}

	public void setEditTextContent( final String text ) {
		editText.setText( text );
	}

	public void setGeocodeRequestedListener( final GeocodeRequestListener geocodeListener ) {
		this.geocodeListener = geocodeListener;
	}
}
