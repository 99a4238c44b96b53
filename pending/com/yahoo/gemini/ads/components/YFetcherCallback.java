/*
 * Callback for ad fetches: it receives fetched ads with their policy, a failed fetch, or a stored
 * policy that arrives ahead of the ads.
 */
package com.yahoo.gemini.ads.components;

import com.yahoo.gemini.ads.YAd;
import com.yahoo.gemini.ads.YGeminiAdPolicy;

import java.util.ArrayList;

public interface YFetcherCallback {
	public void onAdAvailable(final YGeminiAdPolicy pPolicy, final ArrayList<YAd> pAds);

	public void onAdNotAvailable();

	public void onAdPolicyPresent(final YGeminiAdPolicy pPolicy);
}
