/*
 * Hosts a WebView inside a fragment controller, with back, forward, refresh, stop and share
 * buttons and full-screen support for page video. A URL passes through prepUrl (decode plus access
 * token), then setUrl, which hides the WebView and posts mDelayedInit to configure it, attach
 * clients and the JavaScript bridge, and load the page. MyWebViewClient sends non-web schemes and
 * video links elsewhere, re-checks the bridge on every navigation and keeps the buttons in step
 * with history. Sign-in and sign-out broadcasts reload the original URL unless the page's script
 * has set skipBroadcastReceived during its own sign-in.
 */
package com.handmark.sportcaster.viewcontroller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cydevia.fantasy.FantasyHelper;
import com.cydevia.utils.CbsWebUrlSecurity;
import com.handmark.data.sports.SportsObject;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.Navigator;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.WebViewActivity;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.cydevia.utils.CbsWebChromeClient;
import com.handmark.utils.InternalLinkHandler;
import com.handmark.utils.JavaScriptInterface;
import com.handmark.utils.ShareHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.VideoHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class WebController extends BaseController{
    private static final String TAG = "WebController";
    protected boolean mHideBrowserBar;
    /**
     * Optional context handed to the JavaScript interface on each delayed init; when present,
     * scrollbar fading is also turned on.
     */
    private SportsObject webApp;
    /**
     * Raised and lowered by the page through the JavaScript callbacks, so a sign-in started inside
     * the web page does not trigger a reload from the resulting broadcast.
     */
    protected boolean skipBroadcastReceived;

    public void setWebAppContext(SportsObject webAppContext){
        webApp = webAppContext;
    }

    /**
     * Keeps the raw, still-encoded URL in mUrlCreatedWith for later reloads and sharing, while
     * mUrl holds the decoded, token-bearing form; nothing loads until setUrl runs.
     */
    public WebController(BaseFragment obj, String url, boolean hideBrowserBar) {
        super(obj);
        mUrlCreatedWith = url;
        mUrl = prepUrl(url);
        mHideBrowserBar = hideBrowserBar;
    }

    /**
     * Returns "" for null, otherwise the UTF-8 decoded URL passed through the access-token check;
     * if decoding throws, the undecoded URL still goes through the token step.
     */
    private String prepUrl(String url) {
        try {

            if(url == null){
                return "";
            }
            else{
                url = URLDecoder.decode(url, "utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String urlWithToken = FantasyHelper.checkForAccessToken(url);

        return urlWithToken;
    }

    @Override
    public void onCreateBefore(Bundle savedInstanceState) {
        final ViewGroup frame = (ViewGroup)mRootView;
        frame.removeAllViews();
        final LayoutInflater inflater = LayoutInflater.from(mRootView.getContext());
        frame.addView(inflater.inflate(R.layout.webview_include, null));

        layoutScreen();
        // layoutScreen has just cleared mStartUrl, so the saved value is read afterwards; the
        // saved current URL is run through the token check again.
        if (savedInstanceState != null) {
            // restore Activity parameters
            mStartUrl = savedInstanceState.getString("orig-url");
            mUrl = savedInstanceState.getString("url");
            mUrl = FantasyHelper.checkForAccessToken(mUrl);
            mUrlCreatedWith = savedInstanceState.getString("createdWithUrl");
        }
    }

    @Override
    public void setReceiverFilters(IntentFilter filters)
    {
        filters.addAction("com.handmark.sportcaster.CYDEVIA_SIGNED_IN");
        filters.addAction("com.handmark.sportcaster.CYDEVIA_SIGNED_OUT");
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent)
    {
        if(intent != null) {
            // when the user signs in or out, refresh the webview
            final String action = intent.getAction();
            if ("com.handmark.sportcaster.CYDEVIA_SIGNED_IN".equals(action)
                    || "com.handmark.sportcaster.CYDEVIA_SIGNED_OUT".equals(action)) {
                if(!skipBroadcastReceived) {
                    // Reloads from the URL the controller was built with rather than the current
                    // page, so the token is re-derived for the new sign-in state.
                    setUrl(prepUrl(mUrlCreatedWith));
                } else {
                    Diagnostics.v(TAG, "skipped reloading");
                }
            }
        }
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // Any scheme other than http or https, such as an app deep link, is handed to the
                // internal link handler instead of the WebView.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    // internal link to deal with - go directly
                    InternalLinkHandler.go(TAG, getContext(), url, null, mHideBrowserBar);
                    return true;
                } else if (url.contains(".mp4") || url.contains(".mov")) {
                    VideoHelper.PlayVideoConfig config = VideoHelper.PlayVideoConfig.create(getContext());
                    config.setVideoUrl(url);
                    config.setTitle("web").setSubTitle("Web");
                    VideoHelper.startVideo(config);
                    return true;
                }
                // Set before the WebView starts the load so the bridge matches the page about to
                // open.
                updateJavascriptBridge(view, url);
            } catch (Exception e) {
                Diagnostics.e(TAG, e);
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Diagnostics.d(TAG, "onPageStarted, url=" + url);
            navaction_refresh.setVisibility(View.GONE);
            navaction_stop.setVisibility(View.VISIBLE);
            showUpdateProgress(true);
            // Checked again here because redirects and script navigations can reach a page without
            // passing through shouldOverrideUrlLoading.
            updateJavascriptBridge(view, url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Diagnostics.d(TAG, "onPageFinished, url=" + url);
            final Activity activity = getActivity();
            // Runs when there is no activity or it is not finishing; a finishing activity gets no
            // button or progress updates.
            if((activity == null) || !activity.isFinishing()) {
                super.onPageFinished(view, url);
                // remember the current url
                mUrl = url;

                // Back and forward buttons get both a dimmed image and a disabled state whenever
                // the WebView's history has nothing in that direction.
                if (view.canGoBack()) {
                    navaction_back.setImageResource(R.drawable.ic_ab_backward);
                    navaction_back.setEnabled(true);
                } else {
                    navaction_back.setImageResource(R.drawable.ic_ab_backward_disabled);
                    navaction_back.setEnabled(false);
                }
                if (view.canGoForward()) {
                    navaction_forward.setImageResource(R.drawable.ic_ab_forward);
                    navaction_forward.setEnabled(true);
                } else {
                    navaction_forward.setImageResource(R.drawable.ic_ab_forward_disabled);
                    navaction_forward.setEnabled(false);
                }
                navaction_refresh.setVisibility(View.VISIBLE);
                navaction_stop.setVisibility(View.GONE);
                hideUpdateProgress();

                // force the web view to redraw
                webinstance.invalidate();
                webinstance.buildDrawingCache();
                webinstance.refreshDrawableState();
                webinstance.postInvalidate();
            }
        }
    }

    /**
     * Runs on every setUrl, so each load rebuilds settings, the view client, the chrome client and
     * a new JavaScriptInterface instead of reusing the previous ones.
     */
    private Runnable mDelayedInit = new Runnable() {
        @Override
        @SuppressLint("SetJavaScriptEnabled")
        public void run() {
            webinstance.getSettings().setSupportZoom(true);
            webinstance.getSettings().setBuiltInZoomControls(true);
            // Built-in pinch zoom stays on while the on-screen zoom buttons are hidden; that
            // setter exists only from API 11.
            if (Build.VERSION.SDK_INT >= 11) {
                webinstance.getSettings().setDisplayZoomControls(false);
            }

            webinstance.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
            webinstance.getSettings().setJavaScriptEnabled(true);
            webinstance.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
            webinstance.getSettings().setUseWideViewPort(true);
            webinstance.getSettings().setLoadWithOverviewMode(true);
            webinstance.getSettings().setGeolocationEnabled(true);
            webinstance.getSettings().setDomStorageEnabled(true);
            webinstance.getSettings().setAppCacheEnabled(true);
            webinstance.getSettings().setDatabaseEnabled(true);

            webinstance.setWebViewClient(new MyWebViewClient());

            // The chrome client calls back into this controller to swap the WebView for a page's
            // full-screen view, such as a playing video, and to restore it.
            myWebChromeClient = new CbsWebChromeClient(new CbsWebChromeClient.ISupportFullScreenWebContent() {
                @Override
                public void startFullScreenMode(View customView, WebChromeClient.CustomViewCallback callback) {
                    try {
                        // Only one custom view is shown at a time; a second request is refused at
                        // once by telling its callback the view was hidden.
                        if (mCustomView != null) {
                            callback.onCustomViewHidden();
                            return;
                        }


                        mCustomView = customView;
                        webinstance.setVisibility(View.GONE);
                        if (getActivity() instanceof Navigator) {
                            ((Navigator)getActivity()).onFullScreenMode(true);
                        }
                        navActions.setVisibility(View.GONE);
                        customViewContainer.setVisibility(View.VISIBLE);
                        customViewContainer.addView(customView);

                        // From API 16 the navigation and status bars are also hidden while the
                        // custom view is shown.
                        if (Build.VERSION.SDK_INT >= 16) {
                            customViewContainer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                    View.SYSTEM_UI_FLAG_FULLSCREEN);
                        }
                    } catch (Exception e) {
                        Diagnostics.e(TAG, e);
                    }
                }

                @Override
                public void endFullScreenMode() {
                    // Reverses startFullScreenMode step by step; clearing mCustomView is what
                    // makes inCustomView report false again.
                    Activity activity = getActivity();
                    if (activity instanceof Navigator) {
                        ((Navigator)activity).onFullScreenMode(false);
                    }

                    navActions.setVisibility(View.VISIBLE);
                    webinstance.setVisibility(View.VISIBLE);
                    customViewContainer.setVisibility(View.GONE);
                    mCustomView.setVisibility(View.GONE);
                    customViewContainer.removeView(mCustomView);
                    mCustomView = null;
                }
            });
            webinstance.setWebChromeClient(myWebChromeClient);

            jsInterface = new JavaScriptInterface(getActivity(),
                new JavaScriptInterface.JSCallbackListener() {
                @Override
                public void onFinishActivity() {
                    getActivity().finish();
                }

                @Override
                public void onWebSignInStart() {
                    // Set while the page runs its own sign-in so the resulting broadcast does not
                    // reload the page underneath it.
                    skipBroadcastReceived = true;
                }

                @Override
                public void onWebSignInEnd() {
                    skipBroadcastReceived = false;
                }
            });
            if (webApp != null){
                jsInterface.setWebAppContext(webApp);
                webinstance.setScrollbarFadingEnabled(true);
            }
            // Decides bridge exposure for the initial URL before loadUrl, since no client callback
            // has run for it yet.
            updateJavascriptBridge(webinstance, mUrl);
            // Mode 0 gives an app-private directory, created if absent, for the WebView's database
            // storage.
            final String databasePath = webinstance.getContext().getDir("database", 0).getPath();
            webinstance.getSettings().setDatabasePath(databasePath);

            webinstance.loadUrl(mUrl);
            webinstance.setVisibility(View.VISIBLE);
            webinstance.requestFocus(View.FOCUS_DOWN);
        }
    };

    @Override
    public void onDestroy() {
        // Cancels a pending delayed init so it cannot touch the WebView after destroy.
        mHandler.removeCallbacks(mDelayedInit);
        if (webinstance != null) {
            webinstance.stopLoading();
            webinstance.getSettings().setSupportZoom(false);
            webinstance.setWebViewClient(null);
            webinstance.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        WebViewActivity.onPauseWebview(webinstance);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume goes through setUrl, so the current page is hidden and reloaded after the
        // delay with freshly built settings and clients.
        if (mUrl != null) {
            setUrl(mUrl);
        }
        
        if (webinstance != null) {
        	webinstance.onResume();
        }
    }

    @Override
    public void onThemeChanged() {
        ThemeHelper.setBackgroundColor(mRootView);
    }
    /**
     * Holds the page's full-screen view while it is shown; hidden otherwise.
     */
    protected FrameLayout customViewContainer;
    /**
     * First URL ever passed to setUrl; the share action falls back to it when no creation URL
     * exists.
     */
    protected String mStartUrl;
    /**
     * Raw URL given to the constructor, kept encoded; reused for reloads on sign-in changes and
     * decoded for sharing.
     */
    protected String mUrlCreatedWith;
    /**
     * URL to load next and, after each onPageFinished, the page last loaded; saved state and
     * onResume read it.
     */
    protected String mUrl;

    protected WebView webinstance;
    private ImageView navaction_back;
    private ImageView navaction_forward;
    private ImageView navaction_refresh;
    private ImageView navaction_stop;
    private CbsWebChromeClient myWebChromeClient;
    private JavaScriptInterface jsInterface;
    private View navActions;
    private View mCustomView;

    /**
     * Must run after the layout is inflated, since every field here comes from findViewById; both
     * history buttons start disabled until a page finishes loading.
     */
    protected void layoutScreen() {
        ThemeHelper.setBackgroundColor(mRootView);
        
        mStartUrl = null;
        webinstance = (WebView)findViewById(R.id.webview_instance);
        
        navaction_back = (ImageView)findViewById(R.id.navaction_back);
        navaction_forward = (ImageView)findViewById(R.id.navaction_forward);
        navaction_refresh = (ImageView)findViewById(R.id.navaction_refresh);
        navaction_stop = (ImageView)findViewById(R.id.navaction_stop);

        navaction_forward.setImageResource(R.drawable.ic_ab_forward_disabled);
        navaction_forward.setEnabled(false);
        navaction_back.setImageResource(R.drawable.ic_ab_backward_disabled);
        navaction_back.setEnabled(false);

        navActions = findViewById(R.id.navactions);

        customViewContainer = (FrameLayout) findViewById(R.id.customViewContainer);

        navaction_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webinstance != null)
                    webinstance.goBack();
            }
        });
        navaction_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webinstance != null)
                    webinstance.goForward();
            }
        });
        navaction_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webinstance != null)
                    webinstance.reload();
            }
        });
        navaction_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webinstance != null)
                    webinstance.stopLoading();
            }
        });
        // Shares the page the controller was opened with, not the page currently shown; the
        // chooser opens only if some app handles plain-text ACTION_SEND.
        findViewById(R.id.navaction_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, ShareHelper.formatUrlViaText(getShareUrl()));
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        WebController.this.startActivity(Intent.createChooser(intent, "Share"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }); 
        
        // The bar is built and wired even when hidden, so the page-load callbacks can update its
        // buttons without null checks.
        if (mHideBrowserBar) {
           navActions.setVisibility(View.GONE);
        }
    }

    /**
     * Needs layoutScreen to have run, as it touches the buttons and WebView directly; a null url
     * throws on startsWith.
     */
    public void setUrl(String url) {
        if (mStartUrl == null) {
            mStartUrl = url;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            mUrl = url;
        } else {
            mUrl = "http://" + url;
        }
        navaction_refresh.setVisibility(View.GONE);
        navaction_stop.setVisibility(View.VISIBLE);

        // The WebView stays hidden until mDelayedInit has configured it and started the load.
        webinstance.setVisibility(View.GONE);

        // Waits 700 ms below API 16 and 300 ms from API 16 onward before running the init.
        int delayMilliseconds = 700;
        if (Build.VERSION.SDK_INT >= 16) {
            delayMilliseconds = 300;
        }
        // Removing any pending run first means several setUrl calls inside the delay window end in
        // a single load of the last URL.
        mHandler.removeCallbacks(mDelayedInit);
        mHandler.postDelayed(mDelayedInit, delayMilliseconds);
    }

    protected String getUrl() {
        return mUrl;
    }

    /**
     * Prefers the decoded creation URL; if decoding throws, the raw string is shared instead.
     */
    private String getShareUrl() {
        if (mUrlCreatedWith == null) {
            return mStartUrl;
        }
        try {
            return URLDecoder.decode(mUrlCreatedWith, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return mUrlCreatedWith;
        }
    }

    @Override
    public boolean onHandleBackKey() {
        try {
            if (inCustomView()) {
                hideCustomView();
                return true;
            }
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
        return false;
    }
    public boolean inCustomView() {
    	return mCustomView != null;
    }

	/**
	 * Asks the chrome client to hide the custom view; does nothing if delayed init has not yet
	 * created the client.
	 */
	public void hideCustomView() {
		if (myWebChromeClient != null) {
			myWebChromeClient.onHideCustomView();
		}
	}

	// The "Android" bridge is exposed only while the page's URL is trusted; it is set before each load.
	private void updateJavascriptBridge(WebView view, String url) {
		// Both adding and removing run on every check, so the "Android" object is never left
		// attached across a navigation the check rejects.
		if (CbsWebUrlSecurity.INSTANCE.isTrustedBridgeUrl(url)) {
			view.addJavascriptInterface(jsInterface, "Android");
		} else {
			view.removeJavascriptInterface("Android");
		}
	}
}
