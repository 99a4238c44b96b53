/*
 * Registers the recommends product with the shared config factory and starts ad prefetching once
 * that product's configuration is ready. register() sets the SDK id and maps it to the recommends
 * config manager, so it has to run before fetchAds(), which looks the manager up by that id.
 * fetchAds() caches an application context and the manager in static fields and hands the request
 * map to prefetchAds(), either at once or from the config initialization callback.
 */
package com.yahoo.gemini.ads;

import android.content.Context;

import com.yahoo.gemini.ads.components.YBaseConfigManager;
import com.yahoo.gemini.ads.components.YBaseFetcher;
import com.yahoo.gemini.ads.components.YRecommendsConfigManager;
import com.yahoo.gemini.ads.components.YRecommendsFetcher;
import com.yahoo.gemini.ads.factory.ConfigFactory;
import com.yahoo.gemini.ads.response.RequestParams;
import com.yahoo.gemini.ads.utils.MiscUtils;
import com.yahoo.gemini.ads.utils.YLog;

import java.util.Map;

public class YRecommendsManager {
	/**
	 * Looked up lazily in fetchAds() and read again by prefetchAds(), which assumes it is already
	 * set.
	 */
	public static volatile YBaseConfigManager mConfigManager = null;
	private static volatile YBaseFetcher mAdFetcher = null;
	/**
	 * Kept from the first non-null context, so later calls may pass a null context and still
	 * proceed.
	 */
	private static volatile Context sApplicationContext = null;

	public static void register() {
		YGeminiAdSettings.setSDKId(YRecommendsConstants.ID);
		ConfigFactory.getInstance().registerProduct(YRecommendsConstants.ID,
				YRecommendsConfigManager.getInstance());
	}

	/**
	 * Returns true once the fetch path is entered, even if no ads are fetched: a null or empty map
	 * fetches nothing, and with an uninitialized config the prefetch happens later in the
	 * callback. Returns false only for an unsupported platform or when no context has ever been
	 * supplied.
	 */
	public static boolean fetchAds(Context sContext,
			final Map<String, RequestParams> preFetchParamList) {
		boolean isFetchCalled = false;

		if (!MiscUtils.isPlatformSupported()) {
			YLog.e(
					"ygemini_ads",
					"Gemini Ads are supported only on Android version 4.0 and above..",
					Constants.LogSensitivity.WHOLE_WORLD);
		} else if (sContext == null && sApplicationContext == null) {
			YLog.e(
					"ygemini_ads",
					"YGeminiAdManager: Please provide a valid activity reference or context...",
					Constants.LogSensitivity.WHOLE_WORLD);
		} else {

			if (sApplicationContext == null) {
				sApplicationContext = sContext.getApplicationContext();
			}
			YGeminiAdManager.start();
			if (mConfigManager == null) {
				mConfigManager = ConfigFactory.getInstance()
						.getConfigManager(YGeminiAdSettings.getSDKId());
			}

			// If initialization reports failure, the requests are logged and dropped rather than
			// retried.
			if (!mConfigManager.isConfigurationManagerInitialized()) {
				mConfigManager
						.initialize(
								sApplicationContext,
								new YBaseConfigManager.ConfigurationReadyReceiver() {

									public void onConfigurationManagerInitialized(
											boolean isInitialised) {
										if (isInitialised) {
											YLog.d(
													"ygemini_ads",
													"YGeminiAdManager: The config is ready now.. prefetching the ads now..",
													Constants.LogSensitivity.YAHOO_SENSITIVE);

											if (preFetchParamList != null
													&& !preFetchParamList
															.isEmpty())
												prefetchAds(preFetchParamList);
										} else {
											YLog.e(
													"ygemini_ads",
													"Internal error: Gemini Ads SDK can not pull its config. Cannot continue..",
													Constants.LogSensitivity.WHOLE_WORLD);
										}
									}
								});
			} else if (preFetchParamList != null && !preFetchParamList.isEmpty())
				prefetchAds(preFetchParamList);

			isFetchCalled = true;
		}

		return isFetchCalled;
	}

	/***************************************************************************************
	 * Fetches ads for the given request params unless the SDK is disabled.
	 */
	private static void prefetchAds(Map<String, RequestParams> preFetchParamList) {

		// The disabled flag is read at fetch time, so a disabled config blocks each prefetch made
		// while it holds.
		if (!mConfigManager.getDisableSDKStatus()) {
			mAdFetcher = YRecommendsFetcher.getInstance(sApplicationContext);
			mAdFetcher.fetchAds(preFetchParamList);
		}
	}

}
