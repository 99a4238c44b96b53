/*
 * Recognises app-store URIs and opens them, trying the store app first and falling back to a
 * browser. A URI counts as a store link through the market scheme, or through an http/https scheme
 * with one of two known hostnames. Two static lookup tables map these to a market type, which in
 * turn selects the store package to target. Market types and launch outcomes are separate sets of
 * int codes, and the two launchMarket overloads return codes from different sets.
 */
package com.yahoo.gemini.ads.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.yahoo.gemini.ads.Constants.LogSensitivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class MarketUtil {

	public static final String MARKET_APP_GOOGLE = "com.android.vending";
	public static final int MARKET_NONE = 1;
	public static final int MARKET_GOOGLE = 2;

	public static final int LAUNCH_MARKET_NONE = 0;
	public static final int LAUNCH_MARKET_NATIVE = 1;
	public static final int LAUNCH_MARKET_BROWSER = 2;

	private static final String SCHEME_GOOGLE = "market";
	private static final String HOSTNAME_GOOGLE_GPLAY = "play.google.com";
	private static final String HOSTNAME_GOOGLE_ANDROID = "market.android.com";

	/**
	 * Filled once in the static initializer and only read afterwards.
	 */
	private static final Map<String, Integer> marketTypeByHostname;
	private static final Map<String, Integer> marketTypeByScheme;

	static {
		marketTypeByHostname = new HashMap<String, Integer>();
		marketTypeByHostname.put(HOSTNAME_GOOGLE_ANDROID, Integer.valueOf(MARKET_GOOGLE));
		marketTypeByHostname.put(HOSTNAME_GOOGLE_GPLAY, Integer.valueOf(MARKET_GOOGLE));

		marketTypeByScheme = new HashMap<String, Integer>();
		marketTypeByScheme.put(SCHEME_GOOGLE, Integer.valueOf(MARKET_GOOGLE));
	}

	public static boolean isMarketUri(final Uri uri) {
		boolean rv = false;
		if (uri != null) {
			final String uriScheme = uri.getScheme();
			final String uriHostname = uri.getHost();
			// Scheme and host are compared exactly as given, without the lower-casing that
			// getMarketType applies.
			rv = (isWebScheme(uriScheme) && isMarketHost(uriHostname)) || isMarketScheme(uriScheme);
		}

		return rv;
	}

	public static boolean isMarketScheme(final String scheme) {
		return SCHEME_GOOGLE.equals(scheme);
	}

	public static boolean isMarketHost(final String hostname) {
		return HOSTNAME_GOOGLE_GPLAY.equals(hostname) || HOSTNAME_GOOGLE_ANDROID.equals(hostname);
	}

	public static boolean isWebScheme(final String scheme) {
		return "http".equals(scheme) || "https".equals(scheme);
	}

	/*
	 * A market scheme decides the market type directly; otherwise a web
	 * scheme with a known market hostname does.
	 */

	public static int getMarketType(final Uri uri) {
		int rv = MARKET_NONE;
		if (uri != null) {
			String uriScheme = uri.getScheme();
			String uriHostname = uri.getHost();

			// Force lowercase to take advantage of "not
			// case-sensitive" per RFC 3986 [section
			// 6.2.2.1]
			uriScheme = uriScheme == null ? null : uriScheme.toLowerCase(Locale.US);
			uriHostname = uriHostname == null ? null : uriHostname.toLowerCase(Locale.US);

			final Integer hostnameType = marketTypeByHostname.get(uriHostname);
			final Integer schemeType = marketTypeByScheme.get(uriScheme);
			if (schemeType != null) {
				rv = schemeType.intValue();
			} else if (isWebScheme(uriScheme) && hostnameType != null) {
				rv = hostnameType.intValue();
			}
		}
		return rv;
	}

	/*
	 * Detect the package name of the real application that would service a
	 * market URI on a particular device.
	 *
	 * Note: This function relies on getMarketType(Uri) to detect the intended
	 * market service.
	 */
	public static String getMarketAppPackageName(final Uri uri) {
		String marketPackage = null;
		final int marketType = getMarketType(uri);
		switch (marketType) {
		case MarketUtil.MARKET_GOOGLE:
			marketPackage = MarketUtil.MARKET_APP_GOOGLE;
			break;
		default:
			break;
		}

		return marketPackage;
	}

	/*
	 * Launch an Activity to service a market URI. If the user has the
	 * appropriate application installed, then launch this directly. If not,
	 * launch a web browser to show the market item using a web view.
	 */
	public static int launchMarket(final Context context, final Uri marketUri) {
		int rv = LAUNCH_MARKET_NONE;

		if (marketUri != null) {
			YLog.w("ygemini_ads", "MarketUtil: [launchMarket(c,u) uri=" + marketUri, LogSensitivity.YAHOO_SENSITIVE);
			final Intent intent = new Intent();
			intent.setData(marketUri);
			intent.setAction(Intent.ACTION_VIEW);

			String marketPackage = getMarketAppPackageName(marketUri);
			boolean launchSuccess = false;

			if (marketPackage != null) {
				intent.setPackage(marketPackage);
				launchSuccess = AndroidUtil.launchActivity(context, intent);
				if (launchSuccess) {
					rv = LAUNCH_MARKET_NATIVE;
				}
			}

			if (!launchSuccess && isWebScheme(marketUri.getScheme())) {
				// Clearing the package lets any matching activity handle the web URL. Flags added
				// during the first attempt stay on the intent.
				intent.setPackage(null);
				launchSuccess = AndroidUtil.launchActivity(context, intent);
				if (launchSuccess) {
					rv = LAUNCH_MARKET_BROWSER;
				}
			}
		}
		YLog.i("ygemini_ads", "MarketUtil: [launchMarket(c,u) launch result=" + rv, LogSensitivity.YAHOO_SENSITIVE);
		return rv;
	}

	/**
	 * Returns MARKET_GOOGLE when the store opened and MARKET_NONE otherwise, including for an
	 * empty package name or any other market type. Only ActivityNotFoundException is caught.
	 */
	public static int launchMarket(final Context context, final int marketType, String packageName) {
		int rv = MARKET_NONE;
		if (!StringUtil.isEmpty(packageName)) {
			try {
				// Encoding keeps the name a single query value: "com.example.app" is unchanged and
				// a space becomes "+". If encoding fails, the raw name is used.
				packageName = URLEncoder.encode(packageName, "UTF-8");
			} catch (final UnsupportedEncodingException e) {
				YLog.e("ygemini_ads", e.getMessage(), LogSensitivity.YAHOO_SENSITIVE, e);
			}
			switch (marketType) {
			case MARKET_GOOGLE:
				final String url = "market://details?id=" + packageName;
				final Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				try {
					context.startActivity(intent);
					rv = MARKET_GOOGLE;
				} catch (final ActivityNotFoundException e) {
					// ignore it
				}
				break;

			default:
				break;
			}
		}
		return rv;
	}

}
