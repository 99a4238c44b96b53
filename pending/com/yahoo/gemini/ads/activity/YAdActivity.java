/*
 * Shows an ad landing page in a WebView under a custom navigation bar with back, title, close and
 * progress views. onCreate reads the URL, title and full-screen flag from the intent extras, picks
 * a theme, and builds a vertical layout of the bar over the WebView; with no extras, no content
 * view is built at all. The activity is the click listener for the bar's buttons and passes itself
 * to the chrome client as its callback, and onProgressChanged and onReceivedTitle update the bar
 * from page progress and titles. Lifecycle methods forward pause and resume to the WebView,
 * dismiss any custom view before leaving, and destroy the WebView on teardown.
 */
package com.yahoo.gemini.ads.activity;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yahoo.gemini.ads.Constants;
import com.yahoo.gemini.ads.utils.MiniBrowserWebChromeClient;
import com.yahoo.gemini.ads.utils.MiscUtils;
import com.yahoo.gemini.ads.utils.WebViewUtils;
import com.yahoo.gemini.ads.utils.YLog;

@SuppressLint("SetJavaScriptEnabled")
public final class YAdActivity extends Activity implements View.OnClickListener,
		MiniBrowserWebChromeClient.ChromeClientCallback {
	/**
	 * These ids serve twice: RelativeLayout rules position the title between the buttons by id,
	 * and onClick finds the clicked button by id.
	 */
	private final static int BACK_BUTTON_ID = 1;
	private final static int TITLE_TEXT_ID = 2;
	private final static int CLOSE_BUTTON_ID = 3;
	private TextView mBackButton;
	private TextView mCloseButton;
	private TextView mTitleText;
	/**
	 * Stays null when the intent has no extras, which is why the lifecycle methods null-check it.
	 */
	private WebView mWebView = null;
	private LinearLayout mLinearLayout = null;
	private ProgressBar mProgressBar;
	/**
	 * Created with the WebView and set to null in onDestroy after cleanup; the close, back and
	 * pause paths ask it to hide any custom view first.
	 */
	private MiniBrowserWebChromeClient mWebChromeClient;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Bundle bundle = getIntent().getExtras();

		if (null != bundle) {
			final String url = bundle.getString("URL");
			String title = bundle.getString("title");

			YLog.d("ygemini_ads",
					"YAdActivity: Got url to open landing page: " + url,
					Constants.LogSensitivity.YAHOO_SENSITIVE);

			// A missing key reads as false, so the default is the theme that keeps the status bar.
			final boolean isAdViewActivityFullScreen = bundle
					.getBoolean("isLPFullScreen");

			// Window features must be requested before any content is added, so this runs before
			// setContent builds the views.
			if (!requestWindowFeature(Window.FEATURE_NO_TITLE))
				YLog.w(
						"ygemini_ads",
						"YAdActivity: Not able to remove title bar in YAdActivity",
						Constants.LogSensitivity.YAHOO_SENSITIVE);

			final int theme;
			if (isAdViewActivityFullScreen) {
				YLog.v(
						"ygemini_ads",
						"YAdActivity: Launching YAdActivity in full screen mode",
						Constants.LogSensitivity.YAHOO_SENSITIVE);
				theme = android.R.style.Theme_Black_NoTitleBar_Fullscreen;
			} else {
				YLog.v(
						"ygemini_ads",
						"YAdActivity: YAdActivity not to be launched in full screen mode",
						Constants.LogSensitivity.YAHOO_SENSITIVE);
				theme = android.R.style.Theme_Black_NoTitleBar;
			}

			// Applied before the views are created so they are built under the chosen theme.
			setTheme(theme);

			setContent(bundle, url, title);
			
		}

		// Runs whether or not extras were present.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

	}

	private void setContent(Bundle bundle, String url, String title) {
		mWebView = (WebView) createDisplayView(this, url);
		// Create layout parameters
		final LinearLayout.LayoutParams linearParentParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);

		mLinearLayout = new LinearLayout(this);
		mLinearLayout.setLayoutParams(linearParentParams);
		mLinearLayout.setOrientation(LinearLayout.VERTICAL);
		mLinearLayout.setGravity(Gravity.TOP);

		// Create layout parameters
		final LinearLayout.LayoutParams webViewParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);

		// With weight 1 and added after the bar, the WebView takes the height left below the 44dp
		// bar.
		webViewParams.weight = 1;

		mWebView.setLayoutParams(webViewParams);

		// Set the navigation bar
		final RelativeLayout navBar = createNavBar(url, title);

		mLinearLayout.addView(navBar);
		mLinearLayout.addView(mWebView);

		// Set the LinearLayout as the content view
		setContentView(mLinearLayout);

	}

	/**
	 * Builds a 44dp bar: back button pinned left, close button pinned right, title stretched
	 * between them, and a 3dp progress bar along the bottom edge.
	 */
	private RelativeLayout createNavBar(final String url, final String title) {

		// Create layout parameters
		final RelativeLayout.LayoutParams relptParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				MiscUtils.convertDipToPixels(44, getApplicationContext()));

		final RelativeLayout navigationBar = new RelativeLayout(this);
		navigationBar.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		navigationBar.setBackgroundColor(Color.argb(230, 255, 255, 255));
		navigationBar.setLayoutParams(relptParams);

		// Animates layout changes in the bar, such as the back button switching between GONE and
		// VISIBLE.
		LayoutTransition lt = new LayoutTransition();

		navigationBar.setLayoutTransition(lt);

		// Light typeface shared by the bar's text views
		final Typeface t = Typeface.create("sans-serif-light",
				Typeface.NORMAL);

		// Create the back button
		mBackButton = new TextView(this);
		mBackButton.setId(BACK_BUTTON_ID);
		mBackButton.setTextSize(30);
		mBackButton.setTypeface(Typeface.DEFAULT_BOLD);
		mBackButton.setText("<");
		// Hidden until the WebView has history; setNavBarButtons and onProgressChanged reveal it.
		mBackButton.setVisibility(TextView.GONE);
		mBackButton.setClickable(true);
		mBackButton.setPadding(0, 0, 0, 0);

		mBackButton.setTextColor(Color.argb(255, 64, 0, 144));
		mBackButton.setOnClickListener(this);
		mBackButton.setTypeface(t);

		mTitleText = new TextView(this);
		mTitleText.setId(TITLE_TEXT_ID);
		mTitleText.setTextSize(25);
		mTitleText.setPadding(8, 0, 8, 0);
		mTitleText.setEllipsize(TextUtils.TruncateAt.END);
		mTitleText.setGravity(Gravity.CENTER_VERTICAL);
		mTitleText.setSingleLine(true);
		mTitleText.setTextColor(Color.argb(255, 69, 73, 255));
		mTitleText.setText(title);
		mTitleText.setTypeface(t);

		// Create the close button
		mCloseButton = new TextView(this);
		mCloseButton.setId(CLOSE_BUTTON_ID);
		mCloseButton.setTextSize(30);
		mCloseButton.setTypeface(Typeface.DEFAULT_BOLD);
		mCloseButton.setText("X");
		mCloseButton.setVisibility(TextView.VISIBLE);
		mCloseButton.setClickable(true);
		mCloseButton.setPadding(0, 0, 0, 0);
		mCloseButton.setTextColor(Color.argb(255, 64, 0, 144));
		mCloseButton.setOnClickListener(this);
		mCloseButton.setTypeface(t);

		mProgressBar = new ProgressBar(this, null,
				android.R.attr.progressBarStyleHorizontal);

		// A maximum of 100 matches the 0 to 100 values onProgressChanged animates toward.
		mProgressBar.setMax(100);
		mProgressBar.setProgress(0);

		// Create layout parameters
		final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layoutParams.setMargins(MiscUtils.convertDipToPixels(4,
				getApplicationContext()), 0,
				MiscUtils.convertDipToPixels(4, getApplicationContext()), 0);
		mBackButton.setLayoutParams(layoutParams);
		navigationBar.addView(mBackButton);

		final RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);

		// Both rules refer to sibling ids, so the title fills the space between the back and close
		// buttons.
		layoutParams1.addRule(RelativeLayout.RIGHT_OF, BACK_BUTTON_ID);
		layoutParams1.addRule(RelativeLayout.LEFT_OF, CLOSE_BUTTON_ID);
		layoutParams1.setMargins(MiscUtils.convertDipToPixels(12,
				getApplicationContext()), 0, MiscUtils.convertDipToPixels(6,
				getApplicationContext()), 0);
		mTitleText.setLayoutParams(layoutParams1);
		navigationBar.addView(mTitleText);

		final RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutParams2.setMargins(0, 0, MiscUtils.convertDipToPixels(12,
				getApplicationContext()), 0);
		mCloseButton.setLayoutParams(layoutParams2);
		navigationBar.addView(mCloseButton);

		// Add the progress bar
		final RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				MiscUtils.convertDipToPixels(3, getApplicationContext()));
		// Pinned to the bottom so it draws as a thin strip under the buttons and title.
		layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams3.setMargins(0, 0, 0, 0);
		mProgressBar.setLayoutParams(layoutParams3);

		navigationBar.addView(mProgressBar);

		return navigationBar;
	}

	/**
	 * Shows and enables the back button only while the WebView has history to return to.
	 */
	private void setNavBarButtons() {
		if (mWebView.canGoBack()) {
			mBackButton.setVisibility(TextView.VISIBLE);
			mBackButton.setEnabled(true);
		} else {
			mBackButton.setVisibility(TextView.GONE);
		}
	}

	/**
	 * Handles clicks on the back and close buttons.
	 */
	@SuppressLint("NewApi")
	public void onClick(final View v) {
		// The clicked view is compared by identity with the view found under each id assigned in
		// createNavBar.
		if (v == findViewById(BACK_BUTTON_ID)) {
			YLog.v("ygemini_ads",
					"YAdActivity: Back button clicked..",
					Constants.LogSensitivity.YAHOO_SENSITIVE);
			if (mWebView.canGoBack()) {
				mWebView.goBack();
			} else {
				// With no history left, the button is hidden instead of navigating.
				setNavBarButtons();
			}
		} else if (v == findViewById(CLOSE_BUTTON_ID)) {
			YLog.v("ygemini_ads",
					"YAdActivity: Close button clicked..",
					Constants.LogSensitivity.YAHOO_SENSITIVE);
			// Any custom view is hidden first; an exception there is only logged, so finish()
			// still runs.
			try {
				if (mWebChromeClient != null)
					mWebChromeClient.onHideCustomView();
			} catch (Exception e) {
				YLog.e(
						"ygemini_ads",
						"YAdActivity: Following exception occured while hiding custom view...",
						Constants.LogSensitivity.YAHOO_SENSITIVE, e);
			}
			finish();
		}

	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Stores the new WebView in mWebView before setWebChromeClient reads that field, applies
	 * settings, and starts loading the URL before the view is attached to a layout.
	 */
	private View createDisplayView(final Context context, final String url) {
		mWebView = new WebView(context);
		WebViewUtils.setWebViewClient(mWebView, context, this);
		WebViewUtils.setDownloadListener(mWebView, context);
		setWebChromeClient();
		// One try block covers all settings, so a failing call skips the ones after it, logs a
		// warning, and the page still loads.
		try {
			final WebSettings webSettings = mWebView.getSettings();
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
			webSettings.setLoadWithOverviewMode(true);
			webSettings.setLoadsImagesAutomatically(true);
			webSettings.setUseWideViewPort(true);
			webSettings.setDefaultFontSize(16);
			webSettings.setDefaultFixedFontSize(13);
			webSettings.setSaveFormData(true);
			webSettings.setJavaScriptEnabled(true);
			webSettings.setPluginState(WebSettings.PluginState.ON);
			webSettings.setSupportZoom(true);
			webSettings.setBuiltInZoomControls(true);
			webSettings.setDisplayZoomControls(false);
			webSettings.setGeolocationEnabled(true);
			// Geolocation data is kept under the app's private files directory.
			webSettings.setGeolocationDatabasePath(context.getFilesDir().getPath());
			webSettings.setNeedInitialFocus(false);
			webSettings.setAllowFileAccess(false);
			webSettings.setAppCacheEnabled(true);
			webSettings.setDatabaseEnabled(true);
			webSettings.setDomStorageEnabled(true);

		} catch (Exception e) {
			YLog.w(
					"ygemini_ads",
					"YAdActivity: Exception while configuring the web settings..",
					Constants.LogSensitivity.YAHOO_SENSITIVE, e);
		}
		mWebView.setVerticalScrollBarEnabled(true);
		mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		mWebView.setScrollbarFadingEnabled(true);

		mWebView.loadUrl(url);

		return mWebView;
	}

	private void setWebChromeClient() {
		// Lets the chrome client replace the whole activity content with a view it supplies;
		// failures are logged instead of thrown.
		final MiniBrowserWebChromeClient.SetContentViewCallback setContentViewCallback = new MiniBrowserWebChromeClient.SetContentViewCallback() {

			public void setContentView(View newContentView,
					View oldContentView, WebChromeClient.CustomViewCallback customViewCallback) {
				try {
					YAdActivity.this.setContentView(newContentView);
				} catch (Exception e) {
					YLog.e(
							"ygemini_ads",
							"YAdActivity: Following exception occured while setting content view...",
							Constants.LogSensitivity.YAHOO_SENSITIVE, e);
				}
			}

		};
		// Needs mWebView to exist already, since the client receives it and is installed on it.
		mWebChromeClient = new MiniBrowserWebChromeClient(this, mWebView,
				setContentViewCallback, this);
		mWebView.setWebChromeClient(mWebChromeClient);
	}

	/**
	 * Animates the bar forward only, from its current value to newProgress over one second.
	 * Example: at 40 with newProgress 70 it animates up to 70, and a later 60 is ignored. Once a
	 * load finishes at 100, the next call resets the bar to 0 so a new load starts from empty.
	 */
	@SuppressLint("NewApi")
	public void onProgressChanged(final int newProgress) {
		// Keeps the progress strip drawn above the buttons and title it overlaps at the bottom of
		// the bar.
		mProgressBar.bringToFront();

		// Refreshes the back button on every progress update, so it appears once navigation
		// creates history.
		if (mWebView.canGoBack()) {
			mBackButton.setVisibility(TextView.VISIBLE);
		} else {
			mBackButton.setVisibility(TextView.GONE);
		}

		if (mProgressBar.getProgress() >= 100) {
			mProgressBar.setProgress(0);
		}

		synchronized (this) {
			final int currentValue = mProgressBar.getProgress();

			if (currentValue < newProgress) {

				mProgressBar.setVisibility(ProgressBar.VISIBLE);

				// With a single target value, the animator starts from the bar's current progress.
				final ObjectAnimator animation = ObjectAnimator.ofInt(
						mProgressBar, "progress", newProgress);
				animation.setDuration(1000);
				animation.setInterpolator(new DecelerateInterpolator());
				animation.addListener(new Animator.AnimatorListener() {

					public void onAnimationStart(Animator animation) {
					}

					public void onAnimationRepeat(Animator animation) {
					}

					public void onAnimationEnd(Animator animation) {
						// Checked at the end of each animation, so only an animation that lands on
						// 100 starts the fade.
						if (mProgressBar.getProgress() == 100) {

							final AlphaAnimation fadeOutAnimation = new AlphaAnimation(
									1.0f, 0.0f);
							fadeOutAnimation.setDuration(500);
							fadeOutAnimation
									.setInterpolator(new AccelerateInterpolator());
							// Keeps the bar transparent after the fade until the delayed runnable
							// clears the animation and hides it.
							fadeOutAnimation.setFillAfter(true);

							final Handler mHandler = new Handler();
							// The 600 ms delay outlasts the 500 ms fade, so the bar is set GONE
							// only after it is fully transparent.
							mHandler.postDelayed(new Runnable() {
								public void run() {
									mProgressBar.clearAnimation();
									mProgressBar
											.setVisibility(ProgressBar.GONE);
								}
							}, 600);

							mProgressBar.startAnimation(fadeOutAnimation);

						}
					}

					public void onAnimationCancel(Animator animation) {
					}
				});
				animation.start();
			}
		}

	}

	/**
	 * Replaces the title taken from the intent with the title the page reports; null-checked
	 * because the bar is built only when extras were present.
	 */
	public void onReceivedTitle(final String receivedTitle) {
		if (mTitleText != null) {
			mTitleText.setText(receivedTitle);
		}
	}

	/**
	 * Back first hides any custom view, then steps back in the WebView history, and closes the
	 * activity only when there is no history.
	 */
	@Override
	public void onBackPressed() {
		try {
			if (mWebChromeClient != null)
				mWebChromeClient.onHideCustomView();
		} catch (Exception e) {
			YLog.e(
					"ygemini_ads",
					"YAdActivity: Following exception occured while hiding custom view...",
					Constants.LogSensitivity.YAHOO_SENSITIVE, e);
		}
		if (mWebView != null && mWebView.canGoBack()) {
			mWebView.goBack(); // Goes back inside webview if you already have
								// history to go back to
		} else {
			super.onBackPressed(); // Closes the activity
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Both are null when onCreate had no extras, in which case nothing is removed or
			// destroyed; the views leave the layout before the WebView is destroyed.
			if (mWebView != null && mLinearLayout != null) {
				YLog.e(
						"ygemini_ads",
						"YAdActivity: Removing views and destroying the webView...",
						Constants.LogSensitivity.YAHOO_SENSITIVE);

				mLinearLayout.removeAllViews();
				mWebView.destroy();
			}

			if (mWebChromeClient != null)
				mWebChromeClient.cleanup();

		} catch (Exception e) {
			YLog.e(
					"ygemini_ads",
					"YAdActivity: Following exception occured while destroying the webView...",
					Constants.LogSensitivity.YAHOO_SENSITIVE, e);
		}

		// Cleared even if cleanup threw, so later null checks skip the client.
		mWebChromeClient = null;

	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			// Pausing the WebView with the activity, and hiding any custom view, each guarded so
			// an exception is only logged.
			if (mWebView != null) {
				mWebView.onPause();
			}
			if (mWebChromeClient != null)
				mWebChromeClient.onHideCustomView();
		} catch (Exception e) {
			YLog.e(
					"ygemini_ads",
					"YAdActivity: Following exception occured while pausing the webView and hiding custom view...",
					Constants.LogSensitivity.YAHOO_SENSITIVE, e);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			if (mWebView != null) {
				mWebView.onResume();
			}
		} catch (Exception e) {
			YLog.e(
					"ygemini_ads",
					"YAdActivity: Following exception occured while resuming the webView...",
					Constants.LogSensitivity.YAHOO_SENSITIVE, e);
		}
	}
}
