/*
 * Shows a preview image inside a frame drawing that can be round or square, with a normal and a
 * dimmed image loaded from URLs. After the first layout pass, onGlobalLayout scales the two screen
 * areas from the frame's measured size and places the preview in the current shape. setRound and
 * toggleShape need those bounds, so they are usable only after that pass. The URLs must be set
 * before showPreview or showDimmed loads them.
 */
package com.quavonex.microwearapps.widgets;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavonex.microwearapps.dagger.Injector;
import com.quavonex.microwearapps.geneve.R;

import javax.inject.Inject;

public class PreviewWidget extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {
	@Bind(android.R.id.icon2) ImageView foreground;
	@Bind(android.R.id.icon) ImageView preview;
	@Inject ImageLoader imageLoader;
	private boolean dimmed = false;
	/**
	 * Set by onGlobalLayout. Its left and top hold the area's centre, not its corner.
	 */
	private transient Rect roundBounds;
	private transient Rect squareBounds;
	private String dimmedUrl;
	private String previewUrl;
	private boolean round = true;

	public PreviewWidget(Context context) {
		this(context, null);
	}

	public PreviewWidget(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PreviewWidget( final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from( context ).inflate( R.layout.previewwidget, this, true );
		ButterKnife.bind( this );
		Injector.inject( this );
		getViewTreeObserver().addOnGlobalLayoutListener( this );
	}

	public void toggleShape() {
		setRound( !round );
	}

	public void setRound(final boolean round) {
		this.round = round;

		Rect bounds;
		if ( this.round ) {
			bounds = roundBounds;
			foreground.setImageResource( R.drawable.preview_round );
		} else {
			bounds = squareBounds;
			foreground.setImageResource( R.drawable.preview_square );
		}

		//noinspection SuspiciousNameCombination
		preview.getLayoutParams().height = bounds.height();
		preview .getLayoutParams().width = bounds.width();
		preview.setLayoutParams( preview.getLayoutParams() );
		// Because left and top hold the centre, subtracting half the size centres the preview.
		// With a 540x400 frame, the round area is 204 wide at (270, 201), giving x 168 and y 99.
		preview.setX( bounds.left - bounds.width() / 2 );
		preview.setY( bounds.top - bounds.height() / 2 );
	}

	public void showPreview() {
		imageLoader.displayImage( previewUrl, preview );
		dimmed = false;
	}

	public void showDimmed() {
		imageLoader.displayImage( dimmedUrl, preview );
		dimmed = true;
	}

	/**
	 * Returns the new state, which is true once the dimmed image is shown.
	 */
	public boolean toggleDimmed() {
		if ( dimmed ) {
			showPreview();
		} else {
			showDimmed();
		}
		return dimmed;
	}

	public boolean isDimmed() {
		return dimmed;
	}

	public boolean isRound() {
		return round;
	}

	@Override public void onGlobalLayout() {
		// The listener is removed straight away, so the bounds are computed only once.
		getViewTreeObserver().removeOnGlobalLayoutListener( this );
		final int fgWidth = foreground.getWidth();
		final int fgHeight = foreground.getHeight();

		// preview areas are given relative to a 540x400 frame image
		final Point roundStartPoint = new Point( fgWidth * 270 / 540, fgHeight * 201 / 400 );
		// The size scales with the frame width only, so each area is square. Integer division
		// truncates.
		final int circleSize = fgWidth * 204 / 540;
		roundBounds = new Rect( roundStartPoint.x, roundStartPoint.y, roundStartPoint.x + circleSize, roundStartPoint.y + circleSize );

		final Point squareStartPoint = new Point( fgWidth * 270 / 540, fgHeight * 177 / 400 );
		// For a 540-wide frame, the square area is 156 pixels with its centre at (270, 177), so it
		// is placed 78 up and 78 left of that point.
		final int squareSize = fgWidth * 156 / 540;
		squareBounds = new Rect( squareStartPoint.x, squareStartPoint.y, squareStartPoint.x + squareSize, squareStartPoint.y + squareSize );
		setRound( round );
	}

	public void setDimmedPreviewUrl( final String dimmedPreviewUrl ) {
		dimmedUrl = dimmedPreviewUrl;
	}

	public void setPreviewUrl( final String previewUrl ) {
		this.previewUrl = previewUrl;
	}
}
