// Stand-in for the Amazon Mobile Ads SDK's interstitial: no ad server is reachable here, so every request fails,
// answered later on the main looper as a real load is.
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
	private DefaultAdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setListener(DefaultAdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdTargetingOptions options) {
		new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(this, new AdError("no ad server reachable")));
	}

	/**
	 * Shows nothing, unlike the SDK.
	 */
	public void showAd() {
	}
}
