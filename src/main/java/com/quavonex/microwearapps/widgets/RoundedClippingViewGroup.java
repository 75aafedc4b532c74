package com.quavonex.microwearapps.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that clips its children to the largest centred circle while circular clipping is
 * on, so a preview looks like a round watch.
 */
public class RoundedClippingViewGroup extends FrameLayout {
	private final Path circle = new Path();
	private boolean circularClippingActive;

	public RoundedClippingViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCircularClippingActive(boolean active) {
		circularClippingActive = active;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (!circularClippingActive) {
			super.dispatchDraw(canvas);
			return;
		}
		circle.reset();
		circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(circle);
		super.dispatchDraw(canvas);
		canvas.restore();
	}
}
