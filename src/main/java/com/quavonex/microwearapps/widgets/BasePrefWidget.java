/*
 * Base for preference rows. Each instance inflates a shared row layout with a title and lets the
 * subclass add its content. It then binds views and sets the title from android:text. Subclasses
 * add their own views through inflateContent and can rely on them being bound once the constructor
 * finishes.
 */
package com.quavonex.microwearapps.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavonex.microwearapps.geneve.R;

public abstract class BasePrefWidget extends LinearLayout {
	@Bind(android.R.id.title) TextView title;
	FrameLayout contentFrame;

	/**
	 * Called from the base constructor, so the subclass's field initializers and constructor body
	 * have not run yet.
	 */
	public abstract void inflateContent( ViewGroup rootview, Context context );

	public BasePrefWidget( final Context context ) {
		this(context, null);
	}

	public BasePrefWidget( final Context context, AttributeSet attrs ) {
		this(context, attrs, 0);
	}

	public BasePrefWidget( final Context context, AttributeSet attrs, int defStyleAttr ) {
		super( context, attrs, defStyleAttr );

		LayoutInflater.from( context )
					.inflate( R.layout.layout_baseprefitem, this, true );
		contentFrame = findViewById(R.id.fl);
		// Content must be inflated before ButterKnife.bind, so the subclass's @Bind targets are
		// present when binding runs.
		inflateContent( contentFrame, context );

		ButterKnife.bind( this );

		// The title comes from android:text and falls back to app_name, also when built in code
		// without attributes.
		final int titleId = attrs == null ? R.string.app_name : attrs.getAttributeResourceValue( "http://schemas.android.com/apk/res/android", "text", R.string.app_name);

		setTitle( context.getString(titleId) );
    }

	/**
	 * The title view is available only after ButterKnife.bind in the constructor.
	 */
	public final void setTitle( final String title ) {
		this.title.setText( title );
	}
}
