/*
 * Stand-in for the ad service's InterstitialAd: the ad library is served by no registry reachable
 * here, and there is no ad network. loadAd makes an ad count as loaded, show uses it up, and
 * nothing is shown; both are logged under the tag "Ads".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		Log.i("Ads", "loaded " + adUnitId);
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		Log.i("Ads", "shown " + adUnitId);
	}
}
