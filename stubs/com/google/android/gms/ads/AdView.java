// Stand-in for the Google Mobile Ads SDK's AdView: no ad server is reachable here, so every request fails.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private AdListener listener;
	private AdRequest request;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize size) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** The last request loaded, kept so that a test can read what was asked for. */
	public AdRequest getAdRequest() {
		return request;
	}

	public void loadAd(AdRequest request) {
		this.request = request;
		// Fails at once; the SDK answers asynchronously.
		listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
	}
}
