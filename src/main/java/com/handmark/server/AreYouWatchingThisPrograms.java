/*
 * Requests the programs feed for a fixed station and treats a 404 as the signal to switch to a
 * fallback provider, recording that switch in preferences. attempt counts the doRequest calls on
 * this instance, so the fallback flag is cleared only when the first request is not a 404.
 */
package com.handmark.server;

import com.cydevia.api.Api;
import com.handmark.data.TvGuideCache;
import com.handmark.utils.AdobePassHelper;
import com.handmark.utils.Preferences;

import java.io.IOException;
import java.net.HttpURLConnection;

public class AreYouWatchingThisPrograms extends AreYouWatchingThisBase {
	public static final String PREF_PROVIDER_FALLBACK = "prefProviderFallback";

	int attempt = 0;
	
	public AreYouWatchingThisPrograms(HttpRequestListener listener,
			String providerId) {
		super(listener, providerId);
		baseUrl = Api.getHost() + "/api/programs.xml?";
		dataCache = TvGuideCache.getTempInstance();
		mZeroBytesAllowed = false;
		if (AdobePassHelper.isSignedIn()) {
			mRetryCount = 1;
		}
	}

	@Override
	public int doRequest(String strURL, boolean do_post, String post_params) throws IOException {
		attempt++;
		
		int ret = super.doRequest(strURL, do_post, post_params);
		if (getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
			// A 404 is reported as a client timeout and 0 is returned instead of the super result.
			// providerId becomes "DITV", so any later constructUrl on this instance uses it.
			mResponseCode = HttpURLConnection.HTTP_CLIENT_TIMEOUT;
			providerId = "DITV";
			Preferences.setSimplePref(PREF_PROVIDER_FALLBACK, true);
			ret = 0;
		} else if (attempt == 1) {
			Preferences.setSimplePref(PREF_PROVIDER_FALLBACK, false);
		}
		return ret;
	}

	@Override
	protected void addAdditionalParams(StringBuilder sb) {
		super.addAdditionalParams(sb);
		sb.append("&stationID=16365");
	}

}
