// Stand-in for the Amazon Mobile Ads SDK's banner view: no ad server is reachable here, so every request fails.
package com.amazon.device.ads;

import android.content.Context;
import android.view.View;

public class AdLayout extends View implements Ad {
	private DefaultAdListener listener;

	public AdLayout(Context context) {
		super(context);
	}

	/**
	 * Ignored, unlike the SDK's timeout.
	 */
	public void setTimeout(int milliseconds) {
	}

	public void setListener(DefaultAdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdTargetingOptions options) {
		listener.onAdFailedToLoad(this, new AdError("no ad server reachable"));
	}

	public void destroy() {
	}
}
