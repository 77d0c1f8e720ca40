// Stand-in for the ad service's SDK, which is not rebuilt here: it serves no ad.
package com.google.ads;

import android.app.Activity;

/** A full-screen ad. No ad is ever served, so every request fails at once and show() shows nothing. */
public class InterstitialAd implements Ad {

	private AdListener adListener;

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Fails at once with NO_FILL, while the SDK requests an ad over the network.
	 */
	public void loadAd(AdRequest adRequest) {
		if (adListener != null) {
			adListener.onFailedToReceiveAd(this, AdRequest.ErrorCode.NO_FILL);
		}
	}

	public void show() {
	}
}
