/*
 * Stand-in for the ad service's AdRequest: the ad library is served by no registry reachable here,
 * so this holds only what the game activities call.
 */
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
