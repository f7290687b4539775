// Stand-in for the StartApp SDK's 3D banner: no ad server is reachable here, so it reports a failure.
package com.startapp.android.publish.ads.banner.banner3d;

import android.content.Context;
import android.view.View;

import com.startapp.android.publish.ads.banner.BannerListener;

public class Banner3D extends View {
	public Banner3D(Context context) {
		super(context);
	}

	public void setBannerListener(BannerListener listener) {
		// Fails at registration, unlike StartApp.
		listener.onFailedToReceiveAd(this);
	}
}
