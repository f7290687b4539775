// Stand-in for the Google Mobile Ads SDK's AdRequest: it keeps the network extras it is built with.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
	public static final int ERROR_CODE_INTERNAL_ERROR = 0;
	public static final int ERROR_CODE_INVALID_REQUEST = 1;
	public static final int ERROR_CODE_NETWORK_ERROR = 2;
	public static final int ERROR_CODE_NO_FILL = 3;

	private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

	public Bundle getNetworkExtrasBundle(Class<?> adapter) {
		return networkExtras.get(adapter);
	}

	public static class Builder {
		private final AdRequest request = new AdRequest();

		public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
			request.networkExtras.put(adapter, extras);
			return this;
		}

		public AdRequest build() {
			return request;
		}
	}
}
