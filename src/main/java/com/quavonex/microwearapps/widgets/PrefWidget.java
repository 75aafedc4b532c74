/*
 * Preference row offering a single choice from a list of strings as radio buttons. Each button's
 * id equals its position, so the checked id doubles as the selected index. Options come from the
 * android:entries array at construction and can be replaced with setOptions. Selection changes
 * made by code, and state restore, set ignoreCheckEvents for their duration.
 */
package com.quavonex.microwearapps.widgets;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.quavonex.microwearapps.geneve.R;

public class PrefWidget extends BasePrefWidget {

	@Bind(R.id.options_container) RadioGroup optionsContainer;
	CheckedChangeListener listener;
	/**
	 * True only while code, not the user, is changing the check, so callbacks fired synchronously
	 * during that time can read it.
	 */
	boolean ignoreCheckEvents = false;

	public PrefWidget( final Context context ) {
		this(context, null);
	}

	public PrefWidget( final Context context, final AttributeSet attrs ) {
		this(context, attrs, 0);
	}

	public PrefWidget( final Context context, final AttributeSet attrs, int defStyleAttr ) {
		super( context, attrs, defStyleAttr );

		optionsContainer.setOnCheckedChangeListener( new RadioCheckedListener( this ) );

		// Options come from android:entries, defaulting to arr_temperatureformat, also when built in
		// code without attributes.
		int resId = attrs == null ? R.array.arr_temperatureformat : attrs.getAttributeResourceValue( "http://schemas.android.com/apk/res/android", "entries", R.array.arr_temperatureformat );
		setOptions( getResources().getStringArray( resId ), 0 );

		// The weather refresh row starts on its last option: with four entries, selection is 3.
		if ( getId() == R.id.pw_weatherrefresh ) {
			final int selection = optionsContainer.getChildCount() - 1;
			setSelectedItem( selection );
		}
	}

	/**
	 * pos is a child index. GONE hides the button but keeps it in the group, so later ids and
	 * positions are unchanged.
	 */
	public void hideOption( final int pos ) {
		optionsContainer.getChildAt( pos ).setVisibility( View.GONE );
	}

	@Override
	public void inflateContent( final ViewGroup rootview, final Context context ) {
		LayoutInflater.from( context )
					.inflate( R.layout.layout_prefitem, rootview, true );
	}

	public void setOptions( final String[] options, final int selected ) {
		// Old buttons are cleared so ids restart at 0 and still equal positions. Their check is
		// cleared first: a position still held as checked would not be checked again below.
		setSelectedItem( -1 );
		optionsContainer.removeAllViews();

		for ( int i = 0; i < options.length; i++ ) {

			final RadioButton radioButton = (RadioButton) LayoutInflater.from( optionsContainer.getContext() )
																.inflate( R.layout.singleradiobutton, optionsContainer, false );
			// the button id doubles as its position
			radioButton.setId( i );
			radioButton.setText( options[i] );

			optionsContainer.addView( radioButton );
		}
		setSelectedItem( selected );
	}

	/**
	 * Without the flag, restoring the children's checked state would look like changes made by the
	 * user.
	 */
	@Override protected void dispatchRestoreInstanceState( final SparseArray<Parcelable> container ) {
		ignoreCheckEvents = true;
		super.dispatchRestoreInstanceState( container );
		ignoreCheckEvents = false;
	}

	/**
	 * Returns -1 when nothing is checked, since RadioGroup reports -1 in that case.
	 */
	public int getSelectedItemPosition() {
		return optionsContainer.getCheckedRadioButtonId();
	}

	public void setOnCheckedChangeListener( final CheckedChangeListener listener ) {
		this.listener = listener;
	}

	/**
	 * -1 always passes the test, since the count is never below 0, and check(-1) clears the
	 * selection. A position at or beyond the count is ignored and the current choice stays. With 3
	 * options, 3 does nothing and 2 checks the last one.
	 */
	public void setSelectedItem( final int pos ) {
		if ( optionsContainer.getChildCount() > pos ) {
			ignoreCheckEvents = true;
			optionsContainer.check( pos );
			ignoreCheckEvents = false;
		}
	}
}
