/*
 * Adapts WebView chrome events for an in-app browser. Page titles and load progress go to a
 * ChromeClientCallback, and geolocation requests become an OK/Cancel dialog. Full-screen HTML5
 * video is swapped in place of the page content. When the web view offers a custom view, the
 * container and its callback are stored in fields, the page view is hidden and the
 * SetContentViewCallback is asked to show the container. Completion, media error, the back key and
 * onHideCustomView all lead to resetOriginalContent, which undoes the swap and clears those
 * fields.
 */
package com.yahoo.gemini.ads.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.yahoo.gemini.ads.Constants;

/**
 * This is generic class to handles WebChrome Client related call backs.
 * It records following:
 * 1. Title: Page title.
 * 2. Progress: Progress while loading the webpages
 * 3. Video related: This is intercepted and handled to allow the HTML to control the UI of video view and handling of the events.
 * 4. Geo - Location related popups.
 *
 */
public class MiniBrowserWebChromeClient extends WebChromeClient implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

	/**
	 * A ProgressBar built on first need and reused by getVideoLoadingProgressView on later calls.
	 */
	private View mVideoProgressView;

	// Reference to video view opened 
	private VideoView mCustomVideoView = null;
	/**
	 * Set together with mCustomViewCallback while a custom view is active; resetOriginalContent
	 * does nothing unless both are non-null.
	 */
	private FrameLayout mCustomViewContainer = null;
	/**
	 * Nulled by cleanup(), after which geolocation requests are refused without a dialog.
	 */
	private Context mActivityContext;
	/**
	 * Hidden while the custom view shows and made visible again on reset; it is dereferenced
	 * without null checks, so it must be non-null.
	 */
	private View mContentView = null;
	private WebChromeClient.CustomViewCallback mCustomViewCallback = null;
	/**
	 * Performs the actual view swap for the host; when null, handleCustomView declines every
	 * custom view.
	 */
	private SetContentViewCallback mSetContentViewCallback = null;
	private ChromeClientCallback mChromeClientCallback = null;

	public interface SetContentViewCallback {
		/**
		 * On show it receives the container, the page content and the web view's callback; on
		 * restore it receives the content's root view, the content and a null callback.
		 */
		void setContentView(View customView, View originalView, CustomViewCallback customViewCallback);
	}

	public interface ChromeClientCallback {
		public void onReceivedTitle(String title);
		public void onProgressChanged(int newProgress);
	}

	public MiniBrowserWebChromeClient(Context activityContext, View contentView, SetContentViewCallback setContentViewCallback, ChromeClientCallback chromeClientCallback) {
		super();
		mActivityContext = activityContext;
		mContentView = contentView;
		mSetContentViewCallback = setContentViewCallback;
		mChromeClientCallback = chromeClientCallback;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		YLog.i("ygemini_ads",
				"MiniBrowserWebChromeClient: Page Title: " + title, Constants.LogSensitivity.YAHOO_SENSITIVE);
		if(mChromeClientCallback!=null){
			mChromeClientCallback.onReceivedTitle(title);
		}
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
		YLog.i("ygemini_ads",
				"MiniBrowserWebChromeClient: Received Geolocation show prompt... ",
				Constants.LogSensitivity.YAHOO_SENSITIVE);
		super.onGeolocationPermissionsShowPrompt(origin, callback);
		if (mActivityContext == null) {
			// Without a context no dialog can be built, so the request is denied and retain=false
			// keeps that answer from being remembered.
			callback.invoke(origin, false, false);
			return;
		}
		try {
			new AlertDialog.Builder(mActivityContext)
					.setMessage(origin + " wants to use your device location.")
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Grants for this request only; retain=false means the page is asked
							// again next time.
							callback.invoke(origin, true, false);
						}
					})
					.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							callback.invoke(origin, false, false);
						}
					})
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							// Dismissing with back or an outside touch counts as a refusal, so the
							// callback is answered on every path.
							callback.invoke(origin, false, false);
						}
					})
					.show();
		} catch (Exception e) {
			YLog.e("ygemini_ads", "MiniBrowserWebChromeClient: Not able to show Geolocation prompt...", Constants.LogSensitivity.YAHOO_SENSITIVE, e);
			// Any failure while building or showing the dialog still answers the request, with a
			// denial.
			callback.invoke(origin, false, false);
		}
	}

	@Override
	public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
		super.onShowCustomView(view, callback);
		YLog.i("ygemini_ads",
				"MiniBrowserWebChromeClient: onShowCustomView called...", Constants.LogSensitivity.YAHOO_SENSITIVE);
		try {
			// Play the video only if data network is present.
			if(YNotificationReceiver.isNetworkConnectionAvailableNow(mActivityContext)) {
				// A view that is not a FrameLayout is only logged; nothing is stored.
				if(view instanceof FrameLayout) {
					mCustomViewContainer = (FrameLayout) view;
					mCustomViewCallback = callback;
					// The playable view is taken to be the container's focused child.
					View focusedChild = mCustomViewContainer.getFocusedChild();
					if (focusedChild == null) {
						YLog.e("ygemini_ads",
								"MiniBrowserWebChromeClient: Custom view container has no focused child", Constants.LogSensitivity.YAHOO_SENSITIVE);
						mCustomViewContainer = null;
						mCustomViewCallback = null;
						// Tells the web view the custom view is already gone, so it does not stay
						// in full-screen state.
						callback.onCustomViewHidden();
						return;
					}
					// Names are matched as substrings of getClass().toString(), which has the form
					// "class <fully qualified name>". This also admits platform full-screen video
					// views that do not extend VideoView.
					if (focusedChild instanceof VideoView || focusedChild.getClass().toString().contains("HTML5VideoFullScreen") ||
							focusedChild.getClass().toString().contains("ContentVideoView")) {
						handleCustomView(focusedChild, callback);
					} else
						YLog.e("ygemini_ads",
								"MiniBrowserWebChromeClient: Child of custom view container is not a VideoView or HTML5FullScreen video view", Constants.LogSensitivity.YAHOO_SENSITIVE);
				}
			} else {
				YLog.w("ygemini_ads", "Data network not present for playing the video..",
						Constants.LogSensitivity.WHOLE_WORLD);
			}
		}
		catch (Exception e) {
			YLog.e("ygemini_ads", "MiniBrowserWebChromeClient: Following exception occured while handling the custom view created...", Constants.LogSensitivity.YAHOO_SENSITIVE, e);
		}
	}

	// View the ad with FrameLayout (hiding original app content)
	private void handleCustomView(View focusedChild, final CustomViewCallback callback) {
		// Without a SetContentViewCallback nothing can show the custom view, so the page is kept
		// and the web view is told the view was dismissed.
		if (mSetContentViewCallback == null) {
			mCustomViewContainer = null;
			mCustomViewCallback = null;
			callback.onCustomViewHidden();
			return;
		}
		// The container is shown and the page hidden before the host is asked to swap views.
		mCustomViewContainer.setVisibility(View.VISIBLE);
		// We hide the original content before displaying custom video view
		mContentView.setVisibility(View.GONE);
		YLog.i("ygemini_ads", "MiniBrowserWebChromeClient: Saving and removing current content. Setting custom VideoView as contentView..", Constants.LogSensitivity.YAHOO_SENSITIVE);
		if (focusedChild instanceof VideoView) {
			// Only a real VideoView is kept in mCustomVideoView. So only it gets the completion
			// and error listeners and the explicit start. Views matched by class name return only
			// through the back key or onHideCustomView.
			mCustomVideoView = (VideoView) focusedChild;
			mCustomVideoView.setOnCompletionListener(this);
			mCustomVideoView.setOnErrorListener(this);
		}
		mSetContentViewCallback.setContentView(mCustomViewContainer, mContentView, callback);

		focusedChild.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean ret = false;
				// Acting only on ACTION_UP runs the reset once per press, and returning true
				// consumes the key so the activity does not also handle back.
				if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_UP) {
					//If the user presses the back button, we reset the content view and remove the video view.
					YLog.i("ygemini_ads", "MiniBrowserWebChromeClient: Back button pressed...", Constants.LogSensitivity.YAHOO_SENSITIVE);
					resetOriginalContent();
					ret = true;
				}
				return ret;
			}
		});
		if(mCustomVideoView!=null)
			mCustomVideoView.start();
	}

	@Override
	// Handling video error
	public boolean onError(MediaPlayer mp, int what, int extra) {
		YLog.i("ygemini_ads",
				"MiniBrowserWebChromeClient: Received error in media player...",
				Constants.LogSensitivity.YAHOO_SENSITIVE);
		// Returning false reports the error as unhandled; if a completion callback follows, the
		// null guard in resetOriginalContent makes it a no-op.
		this.resetOriginalContent();
		return false;
	}

	@Override
	// Video Completed...
	public void onCompletion(MediaPlayer mp) {
		YLog.i("ygemini_ads",
				"MiniBrowserWebChromeClient: Video Completed...",
				Constants.LogSensitivity.YAHOO_SENSITIVE);
		this.resetOriginalContent();
	}

	// Resets the video related stuff & goes back to original content
	private void resetOriginalContent() {

		// This guard makes repeated calls harmless: after the first successful reset, both fields
		// are null.
		if (mCustomViewContainer != null && mCustomViewCallback != null) {
			YLog.i("ygemini_ads",
					"MiniBrowserWebChromeClient: Restoring the original content and removing the VideoView!!!", Constants.LogSensitivity.YAHOO_SENSITIVE);
			try {
				if (mCustomVideoView != null) {
					// Playback is stopped before the view is detached from the container.
					mCustomVideoView.stopPlayback();
					mCustomViewContainer.removeView(mCustomVideoView);
				}
				// Hide the custom view.
				mCustomViewContainer.setVisibility(View.GONE);
				// Show the previous content
				mContentView.setVisibility(View.VISIBLE);
				// Only below KITKAT (API 19) does this path notify the web view that the custom
				// view is hidden.
				if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
					mCustomViewCallback.onCustomViewHidden();
				}
				// Clearing the fields here, before the host call, is why the host receives a null
				// callback.
				mCustomVideoView = null;
				mCustomViewCallback = null;
				mCustomViewContainer = null;
				// Hands the host the root view of the page content, so the normal layout is shown
				// again.
				mSetContentViewCallback.setContentView(mContentView.getRootView(), mContentView, mCustomViewCallback);
			} catch (Exception e) {
				// An exception thrown before the fields are cleared leaves them set, so a later
				// reset attempt runs the restore again.
				YLog.e("ygemini_ads",
					"MiniBrowserWebChromeClient: Following exception occured while restoring the original content and removing the VideoView:", Constants.LogSensitivity.YAHOO_SENSITIVE, e);
			}
		}
	}

	@Override
	// Uses the default video poster.
	public Bitmap getDefaultVideoPoster() {
		return super.getDefaultVideoPoster();
	}

	@Override
	// Provides the video loading progress view
	public View getVideoLoadingProgressView() {
		// The platform's own loading view is used when there is one; the ProgressBar is only a
		// fallback.
		View progressView = super.getVideoLoadingProgressView();

		if (progressView == null) {
			try {
				YLog.i("ygemini_ads", "MiniBrowserWebChromeClient: No default video loading progress view present.. creating one...", Constants.LogSensitivity.YAHOO_SENSITIVE);
				// creating it dynamically
				if (mVideoProgressView == null) {
					// The content view's context is preferred; the stored activity context is used
					// only when it is null.
					if (mContentView.getContext() != null) {
						mVideoProgressView = new ProgressBar(mContentView.getContext());
					}
					else {
						if (mActivityContext != null) {
							mVideoProgressView = new ProgressBar(mActivityContext);
						}
						else {
							YLog.i("ygemini_ads", "MiniBrowserWebChromeClient: Not able to get Context reference, hence not setting the video loading progress view!!!", Constants.LogSensitivity.YAHOO_SENSITIVE);
							// progressView is null here, so the web view gets no loading view.
							return progressView;
						}
					}
					((ProgressBar)mVideoProgressView).setIndeterminate(true);
					mVideoProgressView.setVisibility(View.VISIBLE);
				}
			} catch(Exception e) {
				YLog.i("ygemini_ads", "MiniBrowserWebChromeClient: Not able to provide video loading progress view!!!", Constants.LogSensitivity.YAHOO_SENSITIVE, e);
			}
			// The same ProgressBar is handed out on every request, and a view may have only one
			// parent. So it is detached from its previous parent before being returned.
			if(mVideoProgressView != null) {
				// If this mVideoProgressView already has a parent, remove it
				ViewGroup parent = (ViewGroup) mVideoProgressView.getParent();

				if (parent != null) {
					parent.removeView(mVideoProgressView);
				}
			}
			// Still null if creating the ProgressBar failed.
			progressView = mVideoProgressView;
		}
		return progressView;
	}
	

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		if(mChromeClientCallback!=null){
			mChromeClientCallback.onProgressChanged(newProgress);
		}
	}

	@Override
	public void onHideCustomView() {
		YLog.i("ygemini_ads",
				"MiniBrowserWebChromeClient: onHideCustomView Called...",
				Constants.LogSensitivity.YAHOO_SENSITIVE);
		// The web view's own request to leave full screen takes the same restore path as
		// completion and the back key.
		this.resetOriginalContent();
	}

	public void cleanup() {
		// Only the context is dropped; the content view and callbacks stay referenced.
		mActivityContext = null;
	}

}
