// Stands in for the in-house ad library's UpdateAdsConfig (com.cysario.adlib; not in the sources), which
// downloads the ad configuration that AdsConfig reads. Ad SDK stand-in: the ad server can't be reached here,
// so nothing is fetched and AdsConfig keeps the values already stored.
package com.cysario.adlib;

import android.content.Context;

public class UpdateAdsConfig {

	public UpdateAdsConfig(Context context, String productName) {
	}

	/** Nothing is ever downloaded, so there is no last update to reset. */
	public static void resetLastUpdate() {
	}
}
