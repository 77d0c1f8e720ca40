// Stand-in for the ad service's SDK, which is not rebuilt here: it serves no ad.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A banner that layouts can hold. No ad is ever served, so it stays empty. */
public class AdView extends FrameLayout implements Ad {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Empty here, while the SDK's loadAd requests an ad and shows it in the banner.
	 */
	public void loadAd(AdRequest adRequest) {
	}
}
