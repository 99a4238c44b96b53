/*
 * Attaches behaviour to an ad's WebView: a WebViewClient that asks the user about certificate
 * errors and routes each tapped link, and a DownloadListener that hands downloads to an outside
 * activity. Link routing checks connectivity first. It then sends video-file links to a player,
 * market links to MarketUtil, and tel:, sms: and mailto: links to UrlUtil.raiseSchemeBasedIntent,
 * and loads any other link in the same view.
 */
package com.yahoo.gemini.ads.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yahoo.gemini.ads.Constants;

/**
 * Utils class for WebView
 */
public class WebViewUtils {

	/**
	 * Sets the Web View client for the WebView used in the ad.
	 */
	public static void setWebViewClient(WebView webView, Context context, Activity activity) {
		webView.setWebViewClient(new WebViewClient()  {
			@Override
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
			}

			@Override
			public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError error) {
				// The WebView holds the load until proceed or cancel is called on the handler, so
				// each button calls one of them.
				YLog.i("ygemini_ads", "WebViewUtils: Received SSL Error: " + error.toString(), Constants.LogSensitivity.YAHOO_SENSITIVE);
				// Needs a context able to show a dialog, such as an Activity; an exception from
				// building or showing the dialog is not caught here.
				AlertDialog.Builder sslErrorPromptBuilder = new AlertDialog.Builder(context);
				sslErrorPromptBuilder.setTitle("Confirm").setMessage("The site's security certificate is not trusted. " +
						"Connect anyway?").setPositiveButton("Proceed Anyway", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						sslErrorHandler.proceed();
					}
				}).setNegativeButton("Don't Proceed", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// Cancelling also clears the SSL choices the view has remembered, so a
						// later error prompts again.
						sslErrorHandler.cancel();
						webView.clearSslPreferences();
					}
				});
				// Back key and outside taps cannot dismiss the prompt, so the user must pick a
				// button.
				sslErrorPromptBuilder.setCancelable(false);
				sslErrorPromptBuilder.create();
				sslErrorPromptBuilder.show();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true tells the WebView the app has handled the link, so it does not
				// load it itself; offline taps and caught errors also return true and are simply
				// dropped.
				boolean result = true;
				YLog.i("ygemini_ads", "WebViewUtils: Received Click URL: " + url, Constants.LogSensitivity.YAHOO_SENSITIVE);

				Uri uri;
				try {
					// Offline taps are ignored entirely: nothing is launched or loaded.
					if(YNotificationReceiver.isNetworkConnectionAvailableNow(view.getContext().getApplicationContext())) {

                        if (UrlUtil.isUrlAVideoFileLink(url)){
						//If it is a video file link, launch it as a media object.
                            AndroidUtil.launchActivity(url, "video/*", context);
                            YLog.i("ygemini_ads", "WebViewUtils: Playing video which is part of the Ad Creative...", Constants.LogSensitivity.WHOLE_WORLD);
                        } else {
                            try {
                                uri = Uri.parse(url);
                            } catch (Exception e) {
                                YLog.e("ygemini_ads", "WebViewUtils: the url received doesn't seem proper..Doing nothing..." , Constants.LogSensitivity.YAHOO_SENSITIVE, e);
                                // The only path that returns false, letting the WebView try to
                                // load the URL itself.
                                return false;
                            }
                            if(MarketUtil.isMarketUri(uri)) {
                                MarketUtil.launchMarket(context, uri);
                            } else if (url.contains("tel:") || url.contains("sms:") || url.contains("mailto:")){
                                UrlUtil.raiseSchemeBasedIntent(url,context);
                            } else {
                                YLog.v("ygemini_ads", "WebViewUtils: Loading the URL:" + url, Constants.LogSensitivity.YAHOO_SENSITIVE);
                                // Ordinary links are loaded into this same view here; because true
                                // is returned, the WebView does not load them a second time.
                                view.loadUrl(url);
                            }
                        }

					} else {
						YLog.w("ygemini_ads", "WebViewUtils: the data network is not connected. Not honouring the tap!!!", Constants.LogSensitivity.YAHOO_SENSITIVE);
					}
				} catch(Exception e) {
					YLog.e("ygemini_ads", "WebViewUtils: Following exception occured while honouring the tap: " , Constants.LogSensitivity.YAHOO_SENSITIVE, e);
				}
				return result;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

		});
	}

	/**
	 * Adds Download Listener to the WebView
	 * Eg: if the ad is to render an asset like a video, this
	 * listener gets to kick in and through an intent the asset
	 * will be rendered in the context of the media player.
	 */
	public static void setDownloadListener(WebView webView, final Context context) {
		webView.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
				if(mimeType.contains("video")) {
					YLog.i("ygemini_ads", "WebViewUtils: Got mime type as video for the object...", 
							Constants.LogSensitivity.YAHOO_SENSITIVE);
					AndroidUtil.launchActivity(url, "video/*", context);
				} else {
					YLog.i("ygemini_ads", "WebViewUtils: Mime type of the object:" + mimeType, 
							Constants.LogSensitivity.YAHOO_SENSITIVE);
					AndroidUtil.launchActivity(url, mimeType, context);
				}
			}		
		});
	}

}
