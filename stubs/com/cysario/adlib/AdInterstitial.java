// Stands in for the in-house ad library's AdInterstitial (com.cysario.adlib; not in the sources).
// Ad SDK stand-in: no interstitial is ever loaded; each request reports a failure to its listener on the
// main thread.
package com.cysario.adlib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class AdInterstitial {

	public interface AdInterstitialListener {
		void onSetTargetParams(HashMap<String, String> params);
		void onInterstitialRequestFailed(int errorCode, String errorMessage);
		void onInterstitialReceived();
		void onInterstitialDisplayed();
		void onInterstitialClosed(HashMap<String, Object> state);
	}

	public static void onLaunch(Activity activity, AdInterstitialListener listener) {
		request(listener);
	}

	public static void onScreenChange(Activity activity, AdInterstitialListener listener) {
		request(listener);
	}

	private static void request(final AdInterstitialListener listener) {
		if (listener == null) return;
		new Handler(Looper.getMainLooper()).post(() ->
				listener.onInterstitialRequestFailed(AdView.ERROR_NO_FILL, "No ad available"));
	}
}
