/*
 * Starts Android activities from SDK code: a generic view intent for a URL, an intent the caller
 * built, or the SDK's own landing-page activity. Before it opens the landing page, it copies the
 * configured cookie string into the shared WebView cookie store so the page loaded there can see
 * it. Each launch path catches activity-resolution failures and reports them in the log or a
 * boolean result rather than throwing them.
 */
package com.yahoo.gemini.ads.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.yahoo.gemini.ads.Constants.LogSensitivity;
import com.yahoo.gemini.ads.YGeminiAdSettings;
import com.yahoo.gemini.ads.activity.YAdActivity;
import com.yahoo.gemini.ads.components.YBaseConfigManager;
import com.yahoo.gemini.ads.factory.ConfigFactory;

public class AndroidUtil {

	/**
	 * Fires an ACTION_VIEW intent and returns nothing, so any failure shows up only as a log
	 * warning. NEW_TASK is always set because the context may be an application context.
	 */
	public static void launchActivity(final String url, final String mimeType, final Context context) {
		YLog.i("ygemini_ads", "AndroidUtil: Trying to open the default viewer for the given url: " + url, LogSensitivity.YAHOO_SENSITIVE);
		final Intent ourIntent = new Intent(Intent.ACTION_VIEW);
		ourIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// setData would clear any type, so a given MIME type has to be set in the same call as the
		// data.
		if (mimeType != null) {
			ourIntent.setDataAndType(Uri.parse(url), mimeType);
		} else {
			ourIntent.setData(Uri.parse(url));
		}
		try {
			// Resolving first means a URL with no handler is logged here instead of reaching
			// startActivity and throwing.
			if (ourIntent.resolveActivity(context.getPackageManager()) != null) {
				context.startActivity(ourIntent);
			} else {
				YLog.w("ygemini_ads", "AndroidUtil: There's no app present for viewing the given URL!!!", LogSensitivity.YAHOO_SENSITIVE);
			}
		} catch (final ActivityNotFoundException error) {
			YLog.w("ygemini_ads", "AndroidUtil: There's no default matching activity for viewing the given URL!!!", LogSensitivity.YAHOO_SENSITIVE,
					error);
		} catch (final Exception error) {
			YLog.w("ygemini_ads", "AndroidUtil: Following exception occured while starting activity!!!", LogSensitivity.YAHOO_SENSITIVE, error);
		}
	}

	/**
	 * Returns true once startActivity returns. Only ActivityNotFoundException is caught, so other
	 * exceptions reach the caller. The flag is added to the caller's own intent and stays on it
	 * afterwards.
	 */
	public static boolean launchActivity(final Context contetx, final Intent intent) {
		boolean rv = false;
		// On Android, starting an activity from a context that is not an Activity requires the
		// NEW_TASK flag.
		if (!(contetx instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			contetx.startActivity(intent);
			rv = true;
		} catch (final ActivityNotFoundException e) {
			YLog.w("ygemini_ads", "AndroidUtil: There's no default matching activity for viewing the given URL!!!", LogSensitivity.YAHOO_SENSITIVE, e);
		}
		return rv;
	}

	/**
	 * True when at least one installed activity can view the URL; nothing is launched.
	 */
	public static boolean canLaunchURI(final Context context, final String url) {
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		return intent.resolveActivity(context.getPackageManager()) != null;
	}

	/**
	 * Returns false for a null or empty URL, or when starting the activity throws. The URL, the
	 * title and the current full-screen state travel as extras under "URL", "title" and
	 * "isLPFullScreen".
	 */
	public static boolean launchYAdActivity(final Context context, final String url, final String title) {
		boolean successful = false;
		final Bundle bundle = new Bundle();

		if (url != null && url.length() > 0) {
			YLog.i("ygemini_ads", "AndroidUtil: Got URL for showing Landing Page: " + url, LogSensitivity.YAHOO_SENSITIVE);
			bundle.putString("URL", url);
			bundle.putBoolean("isLPFullScreen", MiscUtils.isActivityInFullScreenMode(context));
			bundle.putString("title", title);
			// The cookie is pushed before the activity starts so it is already in the store when
			// the page loads.
			updateCookieInWebView(context);

			final Intent intent = new Intent(context, YAdActivity.class);
			intent.putExtras(bundle);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				context.startActivity(intent);
				YLog.i("ygemini_ads", "AndroidUtil: Showing Ad Landing Page...", LogSensitivity.WHOLE_WORLD);
				successful = true;
			} catch (final Exception e) {
				YLog.w("ygemini_ads", "AndroidUtil: Some problem occured while starting YAdActivity!!!", LogSensitivity.YAHOO_SENSITIVE, e);
			}
		} else {
			YLog.w("ygemini_ads", "AndroidUtil: Not able to load the landing page since url passed is null or empty!!!", LogSensitivity.YAHOO_SENSITIVE);
		}
		return successful;
	}

	@SuppressWarnings("depre")
	private static void updateCookieInWebView(final Context context) {
		final YBaseConfigManager configManager = ConfigFactory.getInstance().getConfigManager(YGeminiAdSettings.getSDKId());
		final String cookie = configManager.getCookieString();
		if (!StringUtil.isEmpty(cookie)) {
			try {
				// getInstance throws when no instance exists yet, and the catch then creates one
				// for this context.
				CookieSyncManager.getInstance();
			} catch (final Exception error) {
				CookieSyncManager.createInstance(context);
			}
			YLog.i("ygemini_ads", "AndroidUtil: Got Cookie for sharing with webview", LogSensitivity.YAHOO_SENSITIVE);
			CookieManager.getInstance().setCookie("yahoo.com", cookie);
		}
	}
}
