/*
 * Passes a WebView's full-screen content requests to an optional listener and answers JavaScript
 * dialogs without showing any UI. onShowCustomView hands the view and callback to the listener and
 * keeps the callback. onHideCustomView then tells the listener to leave full-screen and releases
 * the page's custom view through that stored callback.
 */
package com.cydevia.utils;

import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cydevia.debug.Diagnostics;

public class CbsWebChromeClient extends WebChromeClient {
	private final static String TAG = "CbsWebChromeClient";

	private ISupportFullScreenWebContent mFullScreenListener;
	private CustomViewCallback customViewCallback;

	public CbsWebChromeClient() {}

	public CbsWebChromeClient(ISupportFullScreenWebContent listener) {
		mFullScreenListener = listener;
	}

	public void setFullScreenListener(ISupportFullScreenWebContent listener) {
		mFullScreenListener = listener;
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		// An exception from the listener is logged and not rethrown. It also skips storing the
		// callback, so a later hide will not call it.
		try {
			if (mFullScreenListener != null)
				mFullScreenListener.startFullScreenMode(view, callback);

			customViewCallback = callback;

		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
	}

	@Override
	public void onHideCustomView() {
		super.onHideCustomView();

		if (mFullScreenListener != null)
			mFullScreenListener.endFullScreenMode();

		if (customViewCallback != null)
			customViewCallback.onCustomViewHidden();
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		callback.invoke(origin, true, false);
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		// The alert is logged and confirmed as if the user dismissed it. Returning true tells the
		// WebView the client handled it, so no default dialog appears.
		Diagnostics.w(TAG, "onJsAlert: " + message);
		result.confirm();
		return true;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
		// Confirm dialogs are cancelled without being shown, so the page's confirm() receives
		// false.
		result.cancel();
		return true;
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
		// Prompts are cancelled the same way, so the page's prompt() receives null.
		result.cancel();
		return true;
	}

	public interface ISupportFullScreenWebContent {
		void startFullScreenMode(View view, CustomViewCallback callback);
		void endFullScreenMode();
	}
}
