/*
 * Hosts a WebView that loads a URL passed in the launch intent, with a bottom bar of back,
 * forward, refresh, stop and share buttons and support for full-screen custom views.
 * onCreateBefore reads the intent extras, calls layoutScreen to bind the views and then calls
 * setUrl. setUrl normalises the URL and, after a delay that depends on the API level, configures
 * the settings, both clients and the JavaScript bridge before loading. MyWebViewClient keeps the
 * bar in step with page loads, sends links without an http or https scheme to InternalLinkHandler,
 * and finishes the activity when the AccessEnabler redirect URL appears. The "Android" interface
 * is added or removed before each load, depending on CbsWebUrlSecurity.
 */
package com.handmark.sportcaster;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.adobe.adobepass.accessenabler.api.AccessEnabler;
import com.cydevia.fantasy.FantasyHelper;
import com.cydevia.utils.CbsWebUrlSecurity;
import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.data.ScCode;
import com.handmark.data.sports.SportsObject;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.AdUnitIdProvider;
import com.handmark.utils.AdobePassHelper;
import com.cydevia.utils.CbsWebChromeClient;
import com.handmark.utils.ImageCallback;
import com.handmark.utils.InternalLinkHandler;
import com.handmark.utils.JavaScriptInterface;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.ShareHelper;
import com.handmark.utils.Utils;
import com.cysario.adlib.AdView;
import com.cysario.adlib.AdsConfig;

import java.net.URLEncoder;
import java.util.HashMap;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends BaseActivity implements AdUnitIdProvider {

	/**
	 * Intent extra keys: onCreateBefore reads the URL, title, local-file, adobe-flow and hide-bar
	 * flags through these constants, but reads "league" and the "webApp" bundle through literal
	 * strings.
	 */
	public static final String EXTRA_TITLE = "title";
	public static final String EXTRA_URL = "url";
	public static final String EXTRA_WEBAPP = "webApp";
	public static final String EXTRA_LEAGUE = "league";
	public static final String EXTRA_LOCAL_FILE = "localFile";
	public static final String EXTRA_ADOBE_FLOW = "adobeFlow";
	public static final String EXTRA_HIDE_BROWSER_BAR = "hideBrowserBar";
    /**
     * Taken from the "ad-unit-id" extra; when it is non-empty, the ad placement becomes "home" and
     * an ADUNITID targeting parameter is added.
     */
    protected String mAdUnitId;
	protected ScCode mCode;
	protected String mLeague;
	protected int mLeagueInt;
	protected WebView webinstance;
	protected String mTitle;
	
	// This is the application-assigned URL. It can be assigned by the widget, settings items, etc...
	protected String mUrl;
	// This is the original URL assigned as the URL when the activity was launched
	protected String mOriginalUrl;
	// When set, a URL without an http:// or https:// prefix is not given one
	protected boolean mLocalFile;

	/**
	 * The full-screen view handed over by the chrome client; it is non-null only while full-screen
	 * mode is shown, which inCustomView relies on.
	 */
	private View mCustomView;
	protected FrameLayout customViewContainer; 
	private CbsWebChromeClient myWebChromeClient;
	private JavaScriptInterface jsInterface;
	private SportsObject webApp;
	private boolean mAdobeFlow;
	/**
	 * This default is always overwritten in onCreateBefore, where a missing extra gives false,
	 * before layoutScreen reads it.
	 */
	private boolean mHideBrowserBar = true;
	@Override
	public String getAdUnitId(boolean rawFormat) {
		if (rawFormat)
			return mAdUnitId;
		if (mAdUnitId != null) {
			final StringBuilder[] adUnit = new StringBuilder[1];
			adUnit[0] = new StringBuilder(AdsConfig.getPref("siteIdPrefix"));
			return adUnit[0].append(mAdUnitId).toString();
		}
		return null;
	}

	@Override
	protected String onSetAdPlacementId() {
		if (mAdUnitId != null && mAdUnitId.length() > 0)
			return "home";
		return super.onSetAdPlacementId();
	}

	@Override
	public void onSetTargetParams(AdView adview, HashMap<String, String> h) {
		// ADUNITID is added only when an id is present, and it goes in before the parent adds its
		// own entries to the same map.
		if (mAdUnitId != null && mAdUnitId.length() > 0)
			h.put("ADUNITID", getAdUnitId(false));
		super.onSetTargetParams(adview, h);
	}

	public WebViewActivity() {
		super();
		setActivityLayoutId(R.layout.webview_fragment);
	}

	@Override
	public OmnitureData getOmnitureData() {
		return null;
	}

	@Override
	protected String TAG() {
		return "WebViewActivity";
	}

	@Override
	public void onCreateBefore(Bundle instanceState) {
		// Every flag is read before layoutScreen and setUrl run, because layoutScreen reads
		// mHideBrowserBar and setUrl reads mLocalFile and mAdobeFlow.
		Intent intent = this.getIntent();
		Bundle b;
		b = intent.getBundleExtra("codeitem");
		if (b != null)
			mCode = b.getParcelable("codeitem");
		
		b = intent.getBundleExtra("webApp");
		if (b != null)
			this.webApp = b.getParcelable("webApp");
		mLeague = intent.getStringExtra("league");
		mLeagueInt = Constants.leagueFromCode(mLeague);
		mAdUnitId = intent.getStringExtra("ad-unit-id");
		mAdobeFlow = intent.getBooleanExtra(EXTRA_ADOBE_FLOW, false);
		mHideBrowserBar = intent.getBooleanExtra(EXTRA_HIDE_BROWSER_BAR, false);
		super.onCreateBefore(instanceState);
		
		mLocalFile = intent.getBooleanExtra(EXTRA_LOCAL_FILE, false);
		layoutScreen();
		// On recreation the URLs come from saved state rather than the intent, so the last
		// finished page (mUrl is updated in onPageFinished) is reloaded, while mOriginalUrl keeps
		// the launch URL for sharing; the title always comes from the intent.
		if (instanceState != null) {
			mOriginalUrl = instanceState.getString("orig-url");
			mUrl = instanceState.getString("url");
			mTitle = intent.getStringExtra(EXTRA_TITLE);
			if (mTitle != null) {
				setTitlebarText(mTitle);
			}
		} else {
			mUrl = intent.getStringExtra(EXTRA_URL);
			mTitle = intent.getStringExtra(EXTRA_TITLE);

            // The logo is used only when a webApp was passed, its "logo" property is non-empty and
            // the title is exactly "Settings"; in every other case webHeaderUrl stays null.
            String webHeaderUrl = (this.webApp == null || this.webApp.getPropertyValue("logo").length() <= 0 || !"Settings".equals(mTitle)) ? null : this.webApp.getPropertyValue("logo");
            if (webHeaderUrl != null) {
                ImageLoader.displayImage(new ImageCallback(this.webApp.getPropertyValue("logo"), this.getTitlebarHeader()) {

                    @Override
                    protected void onReady(Bitmap bitmap) {
                        if (bitmap != null && !isFinishing()) {
                            // The logo is drawn through an ImageSpan over a single "#" placeholder
                            // character, sized to 90 by 30 dp and bottom-aligned; nothing changes
                            // if the bitmap is null or the activity is finishing.
                            SpannableStringBuilder text = new SpannableStringBuilder();
                            String placeholderstring = "#";
                            int start = text.length();
                            text.append(placeholderstring);

                            Drawable dr = new BitmapDrawable(getResources(), bitmap);
                            dr.setBounds(0, 0, Utils.getDIP(90), Utils.getDIP(30));
                            text.setSpan(new ImageSpan(dr, placeholderstring, ImageSpan.ALIGN_BOTTOM), start, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            setTitlebarText(text);
                        }
                    }
                }, getTitlebarHeader());

            }

			if (mTitle != null) {
				setTitlebarText(mTitle);
			}
		}
		
		// If neither the intent nor the saved state supplied a URL, nothing is loaded.
		if (mUrl != null) {
			setUrl(mUrl);
		}
	}

	/**
	 * Both URLs are saved so that onCreateBefore can restore them after recreation.
	 */
	public void onSaveInstanceState(Bundle b) {
		Diagnostics.v(TAG(), "onSaveInstanceState"); //$NON-NLS-1$
		b.putString("orig-url", mOriginalUrl); //$NON-NLS-1$
		b.putString("url", mUrl); //$NON-NLS-1$
		super.onSaveInstanceState(b);
	}
	
	public void onPause() {
		super.onPause();
		// onPauseWebview accepts a null WebView and logs any exception thrown by WebView.onPause.
		onPauseWebview(webinstance);
	}

	public void onStop() {
		super.onStop();
		// Leaving the screen while in full-screen mode asks the chrome client to close the custom
		// view.
		if (inCustomView()) {
			hideCustomView();
		}
	}


	public void onResume() {
		super.onResume();
		if (webinstance != null) {
			webinstance.onResume();
		}
	}

	/**
	 * Back first leaves full-screen mode if it is active and consumes the key. Otherwise it pauses
	 * and stops the WebView and detaches both clients so no more callbacks arrive, clears the
	 * manual provider selection when mAdobeFlow is set, then defers to the parent; an exception is
	 * logged and the parent still runs.
	 */
	protected boolean onBackKeyPressed() {
		try {
			if (inCustomView()) {
				hideCustomView();
				return true;
			}
			onPauseWebview(webinstance);
			webinstance.stopLoading();
			webinstance.getSettings().setSupportZoom(false);
			webinstance.setWebViewClient(null);
			webinstance.setWebChromeClient(null);
			if (mAdobeFlow) {
				AdobePassHelper.manuallySelectedProvider(null);
			}
		} catch (Exception e) {
			Diagnostics.e(TAG(), e);
		}
		return super.onBackKeyPressed();
	}

	/**
	 * Shared pause helper that keeps a failing WebView.onPause from propagating.
	 */
	public static void onPauseWebview(WebView instance) {
		if (instance != null) {
			try {
				instance.onPause();
			} catch (Exception e) {
				Diagnostics.w("WebViewPause", e);
			}
		}
	}

	/**
	 * Layout the webview
	 */
    @SuppressLint("InlinedApi")
	protected void layoutScreen() {
		// Binds every view that setUrl and MyWebViewClient use later, so it must run before
		// setUrl.
		webinstance = (WebView) findViewById(R.id.webview_instance);
		if (Build.VERSION.SDK_INT == 19)
			webinstance.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		customViewContainer = (FrameLayout) findViewById(R.id.customViewContainer); 
		bottomBar = findViewById(R.id.bottom_bar);
		navaction_back = (ImageView) this.findViewById(R.id.navaction_back);
		navaction_forward = (ImageView) this
				.findViewById(R.id.navaction_forward);
		navaction_refresh = (ImageView) this
				.findViewById(R.id.navaction_refresh);
		navaction_stop = (ImageView) this.findViewById(R.id.navaction_stop);
		View navaction_share = this
				.findViewById(R.id.navaction_share);

		// Set up the initial state of the back/forward buttons
		navaction_forward.setImageResource(R.drawable.ic_ab_forward_disabled);
		navaction_forward.setEnabled(false);
		navaction_back.setImageResource(R.drawable.ic_ab_backward_disabled);
		navaction_back.setEnabled(false);

		navaction_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (webinstance != null)
					webinstance.goBack();
			}
		});
		navaction_forward.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (webinstance != null)
					webinstance.goForward();
			}

		});
		navaction_refresh.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (webinstance != null)
					webinstance.reload();
			}

		});
		navaction_stop.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (webinstance != null)
					webinstance.stopLoading();
			}

		});

		// Share sends mOriginalUrl, the launch URL, not the page currently shown, with the title
		// bar text as subject; the chooser opens only if some activity handles ACTION_SEND.
		navaction_share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.setType("text/plain"); //$NON-NLS-1$

					sendIntent.putExtra(Intent.EXTRA_SUBJECT,
							getTitlebarText());
					sendIntent
							.putExtra(
									android.content.Intent.EXTRA_TEXT,
									ShareHelper
											.formatUrlViaText(mOriginalUrl));
					if (sendIntent.resolveActivity(getPackageManager()) != null) {
						startActivity(Intent.createChooser(sendIntent, "Share"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
		if (mHideBrowserBar) {
			bottomBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Navigation views bound in layoutScreen; setUrl and MyWebViewClient dereference them without
	 * null checks.
	 */
	private ImageView navaction_back;
	private ImageView navaction_forward;
	private ImageView navaction_refresh;
	private ImageView navaction_stop;
	private View bottomBar;
	/**
	 * Open the specified URL in the webview
	 * 
	 * @param url
	 */
	public void setUrl(String url) {

		// Keep track of the original URL in case we need to refer back to it
		if (mOriginalUrl == null) {
			// Only the first call sets this, and a value restored from saved state is kept, so
			// later navigation never changes what share sends.
			mOriginalUrl = url;
		}

		// Any rewrite by FantasyHelper happens after the original is recorded, so mOriginalUrl
		// holds the URL as passed in.
		url = FantasyHelper.checkForAccessToken(url);

		// Make sure our loaded page starts with http:// or https://.
        if ((url.startsWith("http://") || url.startsWith("https://"))) {
            mUrl = url;
        } else if (!mLocalFile) {
            mUrl = "http://" + url;
        }

		// Stop replaces refresh while a load is pending; onPageFinished swaps them back.
		navaction_refresh.setVisibility(View.GONE);
		navaction_stop.setVisibility(View.VISIBLE);

		if (mTitle == null) {
			setTitlebarText("Initializing...");
		}

		// The WebView stays hidden until the delayed runnable loads the URL and calls showWebView.
		webinstance.setVisibility(View.GONE);

		// Later checks override earlier ones: API 18 gets 700, then 300 and keeps 300; API 21 and
		// above end at 0; below 16 the delay stays 700.
		int milliseconds = 700;
		if (Build.VERSION.SDK_INT >= 16)
			milliseconds = 300;
		if (Build.VERSION.SDK_INT >= 21)
			milliseconds = 0;
		mHandler.postDelayed(new Runnable() {

			@SuppressLint({ "NewApi", "InlinedApi" })
			@Override
			public void run() {
				// Settings, both clients and the bridge are all configured before loadUrl, so the
				// first page already sees them.
				webinstance.getSettings().setSupportZoom(true);
				webinstance.getSettings().setBuiltInZoomControls(true);
				if (Build.VERSION.SDK_INT >= 11)
					webinstance.getSettings().setDisplayZoomControls(false);
				webinstance.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
				WebSettings wSettings = webinstance.getSettings();
				wSettings.setJavaScriptEnabled(true);
				wSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
				// Wide viewport and overview mode are left at WebView defaults when mAdobeFlow is
				// set.
				if (!mAdobeFlow) {
					wSettings.setUseWideViewPort(true);
					wSettings.setLoadWithOverviewMode(true);
				}
				wSettings.setGeolocationEnabled(true);
				wSettings.setDomStorageEnabled(true);
				wSettings.setAppCacheEnabled(true);
				wSettings.setDatabaseEnabled(true);
				webinstance.setWebViewClient(new MyWebViewClient());
				myWebChromeClient = new CbsWebChromeClient(
						new CbsWebChromeClient.ISupportFullScreenWebContent() {

                            @Override
                            public void startFullScreenMode(View customView, WebChromeClient.CustomViewCallback customViewCallback) {
                                // A second full-screen request while one is shown is refused at
                                // once through its callback.
                                if(mCustomView != null) {
                                    customViewCallback.onCustomViewHidden();
                                }
                                else {
                                    // The page, title bar and bottom bar are hidden while the
                                    // custom view fills customViewContainer; on API 16 and above
                                    // the system navigation and status bars are hidden too.
                                    mCustomView = customView;
                                    webinstance.setVisibility(View.GONE);
                                    getTitlebarHeader().setVisibility(View.GONE);
                                    bottomBar.setVisibility(View.GONE);
                                    customViewContainer.setVisibility(View.VISIBLE);
                                    customViewContainer.addView(customView);
                                    if (Build.VERSION.SDK_INT >= 16){
                                        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                                | View.SYSTEM_UI_FLAG_FULLSCREEN;
                                        customViewContainer.setSystemUiVisibility(uiOptions);
                                    }
                                }
                            }

                            @Override
                            public void endFullScreenMode() {
                                // Restores the views hidden in startFullScreenMode and clears
                                // mCustomView so inCustomView turns false; with nothing shown it
                                // does nothing.
                                if(mCustomView != null) {
                                    getTitlebarHeader().setVisibility(View.VISIBLE);
                                    bottomBar.setVisibility(View.VISIBLE);
                                    webinstance.setVisibility(View.VISIBLE);
                                    customViewContainer.setVisibility(View.GONE);

                                    mCustomView.setVisibility(View.GONE);
                                    customViewContainer.removeView(mCustomView);
                                    mCustomView = null;
                                }
                            }

                        });
				webinstance
						.setWebChromeClient(myWebChromeClient);
				
				// Of the three callbacks, only onFinishActivity has an effect here; sign-in start
				// and end are ignored.
				jsInterface = new JavaScriptInterface(WebViewActivity.this, new JavaScriptInterface.JSCallbackListener() {

					@Override
					public void onWebSignInStart() {
					}

					@Override
					public void onWebSignInEnd() {
					}

					@Override
					public void onFinishActivity() {
						finish();
					}
					
				});	
				// The bridge gets the web app context only when one came with the intent.
				if (webApp != null) {
					jsInterface.setWebAppContext(webApp);
					webinstance.setScrollbarFadingEnabled(true);
				}
				// The bridge for the first load is decided from mUrl; later pages are re-checked
				// in shouldOverrideUrlLoading and onPageStarted.
				updateJavascriptBridge(webinstance, mUrl);

				// This is the path where the app will cache offline data,
				// DB, localstorage and index files
				String appCachePath = webinstance.getContext()
						.getDir("database", Context.MODE_PRIVATE).getPath(); //$NON-NLS-1$

				// Enable HTML5 support
				webinstance.getSettings().setDatabasePath(appCachePath);
				webinstance.loadUrl(mUrl);
				showWebView();
			}
		}, milliseconds);
	}

	/**
	 * Only the first call after hiding changes visibility and moves focus; later calls do nothing.
	 */
	protected void showWebView() {
		if (webinstance.getVisibility() != View.VISIBLE) {
			webinstance.setVisibility(View.VISIBLE);
			webinstance.requestFocus(View.FOCUS_DOWN);
		}
	}

	protected String getUrl() {
		return mUrl;
	}
	
	public boolean inCustomView() {
		return (mCustomView != null);
	}
	
	/**
	 * The chrome client is null until setUrl's delayed runnable has run; before then this does
	 * nothing.
	 */
	public void hideCustomView() {
		if (myWebChromeClient != null)
			myWebChromeClient.onHideCustomView();
	}

	// The "Android" bridge is exposed only while the page's URL is trusted; it is set before each load.
	private void updateJavascriptBridge(WebView view, String url) {
		// Decided per URL, so a page the check rejects loses the "Android" interface even when it
		// was reached from one that passed.
		if (CbsWebUrlSecurity.INSTANCE.isTrustedBridgeUrl(url))
			view.addJavascriptInterface(jsInterface, "Android"); //$NON-NLS-1$
		else
			view.removeJavascriptInterface("Android"); //$NON-NLS-1$
	}

	class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			try {
				if (Diagnostics.getInstance().isEnabled(4))
					Diagnostics.d(TAG(), "shouldOverrideUrlLoading, url=" + url);
				if (AccessEnabler.ADOBEPASS_REDIRECT_URL.equals(URLEncoder.encode(url))) {
					Diagnostics.v(TAG(), "shouldOverrideUrlLoading exiting for adobe");
					setResult(RESULT_OK);
					AdobePassHelper.onWebViewLoginComplete();
					finish();
					return true;
				} else {
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        updateJavascriptBridge(view, url);
                        return false;
                    } else {
                        InternalLinkHandler.go(TAG(), WebViewActivity.this, url, getAdUnitId(true), mHideBrowserBar);
                        return true;
                    }
				}
			} catch (Exception e) {
				Diagnostics.e(TAG(), e);
				return false;
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Loading UI is shown first; the redirect URL closes the activity without setting a
			// result. Otherwise the bridge is re-checked here as well, since loads started by
			// loadUrl do not pass through shouldOverrideUrlLoading.
			if (Diagnostics.getInstance().isEnabled(4))
				Diagnostics.d(TAG(), "onPageStarted, url=" + url);
			navaction_refresh.setVisibility(View.GONE);
			navaction_stop.setVisibility(View.VISIBLE);
			showUpdateProgress(true);
			if (url != null && URLEncoder.encode(url).equals(AccessEnabler.ADOBEPASS_REDIRECT_URL)) {
				Diagnostics.v(TAG(), "onPageStarted no-op for adobe");
				finish();
			} else {
				// "Loading..." replaces the title only when the intent supplied none.
				if (mTitle == null) {
					setTitlebarText("Loading...");
				}
				updateJavascriptBridge(view, url);
				super.onPageStarted(view, url, favicon);
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if (Diagnostics.getInstance().isEnabled(4))
				Diagnostics.d(TAG(), "onPageFinished, url=" + url);
			// Nothing is updated once the activity is finishing, for example after the redirect
			// closed it; otherwise mUrl follows the finished page, which is what
			// onSaveInstanceState stores.
			if (!isFinishing()) {
				super.onPageFinished(view, url);
				mUrl = url;
				// Icons and enabled state follow the WebView history after each finished page.
				if (view.canGoBack()) {
					navaction_back.setImageResource(R.drawable.ic_ab_backward);
					navaction_back.setEnabled(true);
				} else {
					navaction_back
							.setImageResource(R.drawable.ic_ab_backward_disabled);
					navaction_back.setEnabled(false);
				}
				if (view.canGoForward()) {
					navaction_forward
							.setImageResource(R.drawable.ic_ab_forward);
					navaction_forward.setEnabled(true);
				} else {
					navaction_forward
							.setImageResource(R.drawable.ic_ab_forward_disabled);
					navaction_forward.setEnabled(false);
				}
				navaction_refresh.setVisibility(View.VISIBLE);
				navaction_stop.setVisibility(View.GONE);
				showUpdateProgress(false);
				try {
					// The page's own title is shown only when the intent supplied none; a failure
					// here is only logged.
					if (mTitle == null) {						
						setTitlebarText(view.getTitle());
					}
				} catch (Exception e) {
					Diagnostics.w(TAG(), e);
				}
			}
		}
	}

}
