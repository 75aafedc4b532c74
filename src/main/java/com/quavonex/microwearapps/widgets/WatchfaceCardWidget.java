/*
 * Builds a card view that inflates its own layout, binds four child views and exposes setters for
 * title, icon, round mask and free ribbon. Circular clipping starts on and can be switched with
 * setRoundWFMaskActive. An icon comes from a resource id or from a URL through the caller's
 * ImageLoader.
 */
package com.quavonex.microwearapps.widgets;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavonex.microwearapps.geneve.R;

/**
 * Card showing a watch face icon and title, with an optional "free" ribbon.
 */
public class WatchfaceCardWidget extends CardView {

	@Bind(android.R.id.title)
	TextView title;

	@Bind(android.R.id.icon)
	ImageView icon;

	@Bind(R.id.roundedclippingviewgroup)
	RoundedClippingViewGroup clippingViewGroup;

	@Bind(R.id.ribbon_free)
	ImageView ribbonFree;

	public WatchfaceCardWidget(Context context) {
		this(context, null);
	}

	public WatchfaceCardWidget(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WatchfaceCardWidget(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Attaching to this card adds the layout's children here, and it must precede bind so the
		// ids can be found.
		LayoutInflater.from(context).inflate(R.layout.layout_watchface_card, this, true);
		ButterKnife.bind(this);
		// Needs bind to have filled clippingViewGroup first.
		clippingViewGroup.setCircularClippingActive(true);
	}

	public void loadIcon(ImageLoader imageLoader, String url) {
		imageLoader.displayImage(url, icon);
	}

	public String getTitle() {
		return title.getText().toString();
	}

	public void setFreeBackground(boolean isFree) {
		if (isFree) {
			ribbonFree.setVisibility(VISIBLE);
		} else {
			// INVISIBLE keeps the ribbon's layout space, unlike GONE.
			ribbonFree.setVisibility(INVISIBLE);
		}
	}

	public void setIcon(int resId) {
		icon.setImageResource(resId);
	}

	public void setRoundWFMaskActive(boolean isActive) {
		clippingViewGroup.setCircularClippingActive(isActive);
	}

	public void setTitle(int resId) {
		title.setText(resId);
	}

	public void setTitle(String title) {
		this.title.setText(title);
	}
}
