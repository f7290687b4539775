// Stand-in for the Amazon Mobile Ads SDK's interstitial: no ad server is reachable here, so every request fails.
package com.amazon.device.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
	private DefaultAdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setListener(DefaultAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		loadAd(new AdTargetingOptions());
	}

	public void loadAd(AdTargetingOptions options) {
		listener.onAdFailedToLoad(this, new AdError("no ad server reachable"));
	}

	public void showAd() {
	}
}
