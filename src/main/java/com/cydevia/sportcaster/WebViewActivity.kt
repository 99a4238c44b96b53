/*
 * Hosts one web page inside the app. onCreate reads the start URL, title and flags from the
 * intent, and startUrlLoad may add a query parameter, visitor info and token handling before
 * proceedWithLoad sets up the WebView and loads the page. MyWebViewClient checks every navigation:
 * it turns custom-scheme links into app actions such as sign-in, registration, closing or the
 * Adobe login result, and it decides again for each main-frame page whether the "Android"
 * JavaScript bridge is attached. A bottom bar offers back, forward and share, and these buttons
 * are enabled only after a page finishes loading. Fullscreen video requested by the page swaps the
 * WebView for a container and hides the system bars until exitFullScreen restores them.
 */
package com.cydevia.sportcaster

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import com.adobe.marketing.mobile.Identity
import com.cydevia.adobepass.AdobePassConfig
import com.cydevia.ads.SportsAdConfig
import com.cydevia.common.CommonBaseActivity
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.privacy.repository.ConsentRepo
import com.cydevia.debug.Diagnostics
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.login.repository.UserManager
import com.cydevia.utils.CbsWebChromeClient
import com.cydevia.utils.CbsWebUrlSecurity
import com.cydevia.utils.InternalLinkHandler
import com.cydevia.utils.JavaScriptInterface
import com.cydevia.utils.WebViewUtils
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityWebviewBinding

/**
 * Used to show a web view page.
 */
class WebViewActivity: CommonBaseActivity() {
    /**
     * Nullable so onDestroy can drop it. Every later use goes through ?., so callbacks that arrive
     * after destruction leave the views alone.
     */
    var binding: ActivityWebviewBinding? = null
    /**
     * The view the chrome client supplies for fullscreen. It is non-null exactly while it sits in
     * fullscreenViewContainer, and while it is set any second fullscreen request is refused.
     */
    private var customView: View? = null
    /**
     * Checked by stopWebView, so a stop made during fullscreen only leaves fullscreen and does not
     * tear down the WebView.
     */
    private var isFullscreenModeOn = false
    /**
     * Subject line for the share intent. It starts from the intent title and is overwritten with
     * the page title each time a page finishes.
     */
    private var articleTitle: String = ""
    /**
     * Set once, from the first URL passed to startUrlLoad, before any parameters are added.
     * Sharing therefore sends the caller's address, not the enhanced one or the page now shown.
     */
    private var shareUrl: String? = null
    /**
     * Holds the URL actually loaded. It is written after enhancement and again by onPageFinished,
     * so after redirects it holds the final page.
     */
    private var url: String? = null
    /**
     * Created in proceedWithLoad. Until then updateJavascriptBridge returns without doing
     * anything.
     */
    private var jsInterface: JavaScriptInterface? = null
    private var isAdobeFlow = false
    /**
     * Set by completeAdobeLogin so that the later stopWebView call does not replace RESULT_OK with
     * RESULT_CANCELED.
     */
    private var adobeLoginComplete = false
    private var hideBrowserBar = false
    /**
     * When true, startUrlLoad loads the URL as given and skips the query parameter, the visitor
     * info and the token handling.
     */
    private var skipUrlEnhancements = false


    /**
     * The flags are read from the extras before startUrlLoad runs, because startUrlLoad reads
     * skipUrlEnhancements and proceedWithLoad reads isAdobeFlow. setupBrowserBar runs last because
     * it reads hideBrowserBar. With no extras, nothing is loaded and only the bar is set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = ActivityWebviewBinding.inflate(layoutInflater)
        binding?.let { b ->
            setContentView(b.root)
            setSupportActionBar(b.webViewToolbar)
            supportActionBar?.apply {
                setHomeButtonEnabled(true)
                setDisplayHomeAsUpEnabled(true)
            }
        }

        binding?.webViewAppbar?.apply {
            applyEdgeToEdgeInsets(false, true, false, false, 0, 0, 0, 0, true)
        }
        binding?.activityWebviewRoot?.apply {
            applyEdgeToEdgeInsets(false, false, false, true, 0, 0, 0, 0, false)
        }

        val extras = intent?.extras
        if (extras != null) {

            if (extras.containsKey(EXTRA_TITLE)) {
                val title: String? = extras.getString(EXTRA_TITLE)
                // A missing or blank title keeps the empty default, so the share subject stays
                // empty until a page finishes.
                if (!title.isNullOrBlank()) {
                    articleTitle = title
                }
            }
            isAdobeFlow = extras.getBoolean(EXTRA_ADOBE_FLOW, false)
            hideBrowserBar = extras.getBoolean(EXTRA_HIDE_BROWSER_BAR, false)
            skipUrlEnhancements = extras.getBoolean(EXTRA_SKIP_URL_ADJUSTMENTS, false)
            // Loading starts here. When visitor info is requested it finishes later in a callback,
            // so the WebView may still be unconfigured when onCreate returns.
            extras.getString(EXTRA_URL)?.let { startUrlLoad(it) }

            // The banner gets a config only when an ad unit id was passed. That config uses the
            // fixed targeting pair pos=1 and ties the banner to this activity's lifecycle.
            extras.getString(EXTRA_AD_UNIT_PARAM)?.let {  adUnitId ->
                val adConfigBuilder = SportsAdConfig.Builder()
                adConfigBuilder.setAdUnitId(adUnitId)
                adConfigBuilder.addTargetParam("pos", "1")
                binding?.webActivityBannerAd?.apply {
                    setSportsAdConfig(adConfigBuilder.build())
                    setLifecycleOwner(this@WebViewActivity)
                }
            }
        }

        setupBrowserBar()
    }


    /**
     * The toolbar up arrow stops the web content first, which records RESULT_CANCELED for an
     * unfinished Adobe flow, and then closes the activity. Other items go to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            stopWebView()
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other screens, before the WebView resumes.
        ViewGuidProvider.startSection(this)
        binding?.contentWebView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the WebView while the activity is in the background. onResume undoes this.
        binding?.contentWebView?.onPause()
    }


    override fun onDestroy() {
        // stopWebView runs while the WebView and binding still exist, because it needs the view
        // and may set the result.
        stopWebView()
        WebViewUtils.destroy(binding?.contentWebView)
        // Once binding is cleared, a late visitor-info callback or client callback no longer
        // reaches any view.
        binding = null
        super.onDestroy()
    }


    /**
     * All three buttons start disabled, and only onPageFinished enables them. If hideBrowserBar is
     * set, the buttons are hidden and get no listeners.
     */
    private fun setupBrowserBar() {

        val contentWebView = binding?.contentWebView ?: return

        if (hideBrowserBar) {
            binding?.navActionBack?.visibility = View.GONE
            binding?.navActionForward?.visibility = View.GONE
            binding?.navActionShare?.visibility = View.GONE
            return
        }

        //back
        binding?.navActionBack?.let {
            it.setOnClickListener { contentWebView.goBack() }
            it.isEnabled = false
        }
        //forward
        binding?.navActionForward?.let {
            it.setOnClickListener { contentWebView.goForward() }
            it.isEnabled = false
        }
        //share
        binding?.navActionShare?.let { v ->
            v.setOnClickListener {
                // Shares shareUrl, which is the caller's original URL. The chooser opens only if
                // some app can handle plain text; otherwise the tap does nothing.
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, articleTitle)
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareUrl)
                if (sharingIntent.resolveActivity(packageManager) != null) {
                    startActivity(Intent.createChooser(sharingIntent, getString(R.string.share)))
                }
            }
            v.isEnabled = false
        }
    }


    /**
     * Three paths end in proceedWithLoad. If enhancements are skipped, the URL loads as given. If
     * performance consent is granted, the Identity SDK appends visitor info and loading continues
     * in its callback. Without that consent, loading continues at once with only the added
     * parameter. For example, a URL whose query is x=1 becomes x=1&brandPlatformId=… before
     * visitor info is added.
     */
    private fun startUrlLoad(urlToLoad: String) {

        // Only the first call sets shareUrl, and it stores the input before any change.
        if (shareUrl.isNullOrBlank()) {
            shareUrl = urlToLoad
        }

        if (!skipUrlEnhancements) {

            // appendQueryParameter encodes the value and adds it even if the URL already carries a
            // parameter with that name.
            var urlBuilder = Uri.parse(urlToLoad).buildUpon()
            urlBuilder.appendQueryParameter("brandPlatformId", "cydevia_app_android")
            val localUrl = urlBuilder.build()

            // Visitor info is appended only with performance-category consent, so without that
            // consent the URL carries no visitor identifiers.
            if( ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.Performance)) {
                Identity.appendVisitorInfoForURL(localUrl.toString()) { callbackUrl ->
                    runOnUiThread {
                        // The visitor-info callback can arrive later and off the UI thread. It is
                        // posted to the UI thread and applied unless the activity has been
                        // destroyed by then; otherwise no URL is loaded from it.
                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                            // Only URLs that pass isTrustedBridgeUrl go through
                            // FantasyHelper.checkForAccessToken, after which each space is
                            // replaced with %20. Other URLs load exactly as the callback returned
                            // them.
                            var finalUrl = if (CbsWebUrlSecurity.isTrustedBridgeUrl(callbackUrl)) {
                                FantasyHelper.checkForAccessToken(callbackUrl).replace( " ", "%20")
                            } else {
                                callbackUrl
                            }

                            url = finalUrl
                            proceedWithLoad()
                        }
                    }
                }
            }
            else {
                // This is the same trusted-URL handling as the callback branch, but it runs at
                // once on the URL already built.
                val finalUrl = if (CbsWebUrlSecurity.isTrustedBridgeUrl(localUrl.toString())) {
                    FantasyHelper.checkForAccessToken(localUrl.toString()).replace( " ", "%20")
                } else {
                    localUrl.toString()
                }

                url = finalUrl
                proceedWithLoad()
            }


        } else {
            // Even when enhancements are skipped, the URL still goes through proceedWithLoad, so
            // the scheme prefix and the WebView setup still apply.
            url = urlToLoad
            proceedWithLoad()
        }
    }

    /**
     * Reached once per startUrlLoad, and always on the UI thread, because the callback path is
     * posted there.
     */
    private fun proceedWithLoad() {
        url?.let {
            if (!it.startsWith("http")) {
                url = "http://${url}"
            }
        }

        // The WebView is hidden while it is set up and loaded, and showWebView shows it again at
        // the end.
        binding?.contentWebView?.let { wv ->
            wv.visibility = View.INVISIBLE
            // Settings
            val settings = wv.settings
            settings.setSupportZoom(true)
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            settings.javaScriptEnabled = true
            // Pages in the Adobe flow keep the default viewport and are not zoomed out to fit the
            // screen width.
            if (!isAdobeFlow) {
                settings.useWideViewPort = true
                settings.loadWithOverviewMode = true
            }
            settings.setGeolocationEnabled(true)
            settings.domStorageEnabled = true
            settings.databaseEnabled = true

            // Webview client and chrome client
            wv.webViewClient = MyWebViewClient()
            // The chrome client reports fullscreen requests from the page. Only one fullscreen
            // view is accepted at a time.
            wv.webChromeClient = CbsWebChromeClient(object:CbsWebChromeClient.ISupportFullScreenWebContent{
                override fun endFullScreenMode() {
                    // A hide request with no fullscreen view showing is ignored, so exitFullScreen
                    // never runs twice for one view.
                    if (customView == null) {
                        return
                    }
                    exitFullScreen()
                }

                override fun startFullScreenMode(view: View, callback: WebChromeClient.CustomViewCallback) {
                    if (customView != null) {
                        // A second fullscreen request during fullscreen is declined at once
                        // through its callback, and the current view stays in place.
                        callback.onCustomViewHidden()
                        return
                    }

                    goFullScreen(view)
                }
            })

            // Bridge callbacks let the page close the activity or report a pool enrollment.
            // Sign-in start and end are accepted but do nothing here.
            val jsi = JavaScriptInterface(this, object:JavaScriptInterface.JSCallbackListener {
                override fun onFinishActivity() {
                    finish()
                }

                override fun onWebSignInStart() {
                }

                override fun onWebSignInEnd() {
                }

                override fun onChallengePoolEnrollment(poolId: String?, notificationId: String?) {
                    val resultIntent = Intent()
                    resultIntent.putExtra(EXTRA_POOL_ID, poolId)
                    resultIntent.putExtra(EXTRA_NOTIFICATION_ID, notificationId)
                    // This only sets the result, and the activity stays open. A later enrollment
                    // replaces the extras, and stopWebView can still overwrite the result in the
                    // Adobe flow.
                    setResult(RESULT_OK, resultIntent)
                }
            })

            // Stored before the load so that updateJavascriptBridge here and in onPageStarted has
            // an object to attach.
            jsInterface = jsi
            url?.let {
                // The bridge is decided for the start URL before loadUrl, because Android applies
                // added or removed interfaces from the next page load onward.
                updateJavascriptBridge(wv, it)
                wv.loadUrl(it)
            }
            showWebView()
        }
    }

    /**
     * Attaches the bridge as "Android" only when targetUrl passes isTrustedBridgeUrl, and removes
     * it otherwise, so navigating away from a trusted page drops it. It is called for the start
     * URL, for each main-frame navigation and at every page start.
     */
    private fun updateJavascriptBridge(wv: WebView, targetUrl: String?) {
        val jsi = jsInterface ?: return
        if (CbsWebUrlSecurity.isTrustedBridgeUrl(targetUrl)) {
            wv.addJavascriptInterface(jsi, "Android")
        } else {
            wv.removeJavascriptInterface("Android")
        }
    }

    private fun showWebView() {
        // Acts only when the WebView is not yet visible, so repeated calls do not move focus
        // again.
        if (binding?.contentWebView?.visibility != View.VISIBLE) {
            binding?.contentWebView?.apply {
                visibility = View.VISIBLE
                requestFocus(View.FOCUS_DOWN)
            }
        }
    }


    /**
     * Hides the WebView, app bar and nav bar, places the supplied view in fullscreenViewContainer,
     * and hides the status and navigation bars; a swipe shows them briefly. customView and
     * isFullscreenModeOn are set here and are cleared only by exitFullScreen.
     */
    private fun goFullScreen(view: View) {

        binding?.apply {

            customView = view
            contentWebView.visibility = View.GONE
            webViewAppbar.visibility = View.GONE
            navActions.visibility = View.GONE
            fullscreenViewContainer.apply {
                addView(view)
                visibility = View.VISIBLE
            }

            // Content lays out behind the system bars while in fullscreen. exitFullScreen sets
            // this back to true.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val insetsController = WindowCompat.getInsetsController(window, fullscreenViewContainer)
            insetsController.apply {
                hide(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }

            isFullscreenModeOn = true

        }

    }

    /**
     * Undoes goFullScreen. The custom view is hidden and removed from the container before the
     * field is cleared, so the next fullscreen request is accepted.
     */
    private fun exitFullScreen() {

        binding?.apply {

            webViewAppbar.visibility = View.VISIBLE
            navActions.visibility = View.VISIBLE
            contentWebView.visibility = View.VISIBLE
            fullscreenViewContainer.visibility = View.GONE

            WindowCompat.setDecorFitsSystemWindows(window, true)
            val insetsController = WindowCompat.getInsetsController(window, fullscreenViewContainer)
            insetsController.apply {
                show(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }

            customView?.visibility = View.GONE
            fullscreenViewContainer.removeView(customView)
            customView = null

            isFullscreenModeOn = false

        }

    }

    /**
     * During fullscreen this only exits fullscreen and returns, leaving the page loaded and the
     * result unchanged. Otherwise it pauses and stops the WebView and detaches the chrome client,
     * so no further fullscreen callbacks arrive.
     */
    private fun stopWebView() {
        if (isFullscreenModeOn) {
            exitFullScreen()
            return
        }

        binding?.contentWebView?.let {
            it.onPause()
            it.stopLoading()
            it.webChromeClient = null

            // An Adobe flow that ends without completeAdobeLogin reports RESULT_CANCELED. Once the
            // login has completed, RESULT_OK stays.
            if (isAdobeFlow && !adobeLoginComplete) {
                setResult(RESULT_CANCELED)
            }
        }
    }

    /**
     * The completion flag is set before finish so that the stopWebView call from onDestroy keeps
     * RESULT_OK.
     */
    private fun completeAdobeLogin() {
        adobeLoginComplete = true
        setResult(RESULT_OK)
        finish()
    }

    // Custom WebViewClient subclass
    inner class MyWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {

            request?.let {

                val activity = this@WebViewActivity
                //is this from a fully trusted url
                val fromBaseUrl = CbsWebUrlSecurity.isTrustedBridgeUrl(view?.url) &&
                        request.isForMainFrame

                val url = request.url.toString()
                Diagnostics.d(TAG) { "shouldOverrideUrlLoading, url=$url" }

                // Intercept registration
                if (fromBaseUrl && url.startsWith("cbsapi://user_registered", true)) {
                    // After the URL is handled, the activity closes only if the user is now logged
                    // in. The link is consumed either way.
                    UserManager.handleUserRegistrationFromUrl(url)
                    // close this activity if user is logged in now after registration
                    if (UserManager.isUserLoggedIn()) {
                        activity.finish()
                    }
                    return true
                }

                // Intercept cbsapi://user_signin
                if (fromBaseUrl && url.startsWith("cbsapi://user_signin", true)) {
                    UserManager.handleSigninFromUrl(url)

                    // close this activity if user is logged in now after sign in
                    if (UserManager.isUserLoggedIn()) {
                        activity.finish()
                    }
                    return true
                }

                // Any other cbsapi:// url closes the activity.
                if (url.startsWith("cbsapi://", true)) {
                    activity.finish()
                    return true
                }

                // Adobe flow reached its login complete url
                if (activity.isAdobeFlow && AdobePassConfig.isAdobeLoginCompleteUrl(url)) {
                    // completeAdobeLogin sets RESULT_OK and finishes, so the completion URL itself
                    // is never loaded.
                    Diagnostics.v(TAG) { "shouldOverrideUrlLoading exiting for adobe" }
                    activity.completeAdobeLogin()
                    return true
                }

                // adobepass:// redirect outside of the adobe flow
                if (!activity.isAdobeFlow && url.startsWith("adobepass://")) {
                    Diagnostics.v(TAG) { "shouldOverrideUrlLoading exiting for adobe" }
                    activity.completeAdobeLogin()
                    return true
                }

                // Any remaining scheme other than http or https, such as mailto, is passed to
                // InternalLinkHandler along with hideBrowserBar.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    // some custom url like mailto
                    InternalLinkHandler.go(activity, url, activity.hideBrowserBar)
                    return true
                }

                // For a main-frame http(s) navigation, the bridge is decided for the new target
                // before the load goes ahead. Subframe loads leave the bridge unchanged.
                if (request.isForMainFrame) {
                    view?.let { activity.updateJavascriptBridge(it, url) }
                }
            }

            // A null request also ends up here and loads normally.
            return false
        }

        /**
         * Any history entry whose URL contains the fixed login path closes the activity, including
         * reloads.
         */
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            if (url?.contains(".cydevia.com/login") == true) {
                finish()
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            Diagnostics.d(TAG) { "onPageStarted, url=$url" }
            // The toolbar status indicator shows from page start until onPageFinished hides it.
            binding?.webViewToolbarStatus?.visibility = View.VISIBLE

            // Decided again here because loads that skip shouldOverrideUrlLoading still pass
            // through this method, such as the first loadUrl and redirects.
            view?.let { updateJavascriptBridge(it, url) }

            // Let the listening web content know that the url is changed.
            jsInterface?.onUrlChanged(url)

            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {

            Diagnostics.d(TAG) { "onPageFinished, url=$url" }

            // If the activity is finishing, the nav buttons, title and URL are left unchanged.
            if (isFinishing) {
                return
            }

            if (view == null) {
                return
            }

            super.onPageFinished(view, url)

            // The finished page's URL replaces the stored one, which may differ from the requested
            // URL after redirects.
            this@WebViewActivity.url = url
            binding?.let { b ->

                if (view.canGoBack()) {
                    b.navActionBack.setImageResource(R.drawable.ic_webview_back_active)
                    b.navActionBack.isEnabled = true
                } else {
                    b.navActionBack.setImageResource(R.drawable.ic_webview_back_inactive)
                    b.navActionBack.isEnabled = false
                }

                if (view.canGoForward()) {
                    b.navActionForward.setImageResource(R.drawable.ic_webview_forward_active)
                    b.navActionForward.isEnabled = true
                } else {
                    b.navActionForward.setImageResource(R.drawable.ic_webview_forward_inactive)
                    b.navActionForward.isEnabled = false
                }

                b.navActionShare.setImageResource(R.drawable.ic_webview_share_active)
                b.navActionShare.isEnabled = true

                // A page without a title clears articleTitle, so the share subject becomes empty
                // even if the intent supplied a title.
                articleTitle = view.title ?: ""
                b.webViewToolbarStatus.visibility = View.GONE
            }

            // For debugging; only cookie names are logged, never their values
            Diagnostics.i(TAG) {
                // Each name is the text before the first = in each ;-separated pair, trimmed, so
                // "a=1; b=2" logs "a, b". If there are no cookies, "null" is logged.
                val cookie = CookieManager.getInstance().getCookie(url)
                val cookieNames = cookie?.split(";")?.joinToString { it.substringBefore("=").trim() }
                "Cookies: $cookieNames"
            }

        }

    } // end of MyWebViewClient class


    companion object {

        /**
         * The log tag is the fully qualified class name.
         */
        private val TAG: String = WebViewActivity::class.java.name

        /**
         * The extra keys are private, so callers build intents only through the factories below.
         * The two result keys are public so callers can read the result.
         */
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"

        private const val EXTRA_SKIP_URL_ADJUSTMENTS = "urlSkipAdjustments"
        private const val EXTRA_AD_UNIT_PARAM = "adUnitId"

        const val EXTRA_POOL_ID = "EXTRA_POOL_ID"
        const val EXTRA_NOTIFICATION_ID = "EXTRA_NOTIFICATION_ID"

        private const val EXTRA_ADOBE_FLOW = "adobeFlow"

        private const val EXTRA_HIDE_BROWSER_BAR = "hideBrowserBar"

        /**
         * Sets only the URL and title. Every flag that onCreate reads falls back to false.
         */
        fun getIntent(context: Context,
                      url: String,
                      title: String? = null): Intent {

            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_TITLE, title)
            return intent
        }

        /**
         * Like the factory above, but also passes hideBrowserBar.
         */
        fun getIntent(context: Context,
                      url: String,
                      title: String? = null,
                      hideBrowserBar: Boolean = false): Intent {

            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_HIDE_BROWSER_BAR, hideBrowserBar)
            return intent
        }

        /**
         * The only factory that passes an ad unit id and the skip flag, and it starts the activity
         * itself.
         */
        fun launchActivity(
            context: Context,
            url: String,
            title: String? = null,
            adUnitParam: String? = null,
            hideBrowserBar: Boolean = false,
            skipUrlEnhancements: Boolean  = false) {

            val webActivityIntent = Intent(context, WebViewActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_SKIP_URL_ADJUSTMENTS, skipUrlEnhancements)
                putExtra(EXTRA_HIDE_BROWSER_BAR, hideBrowserBar)
                putExtra(EXTRA_AD_UNIT_PARAM, adUnitParam)

                // An Application context has no task of its own, so starting an activity from it
                // needs FLAG_ACTIVITY_NEW_TASK.
                if (context is Application) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }

            context.startActivity(webActivityIntent)
        }

        /**
         * The only factory that sets the Adobe flag. The caller receives, under requestCode,
         * whichever result was set last by completeAdobeLogin, stopWebView or
         * onChallengePoolEnrollment.
         */
        fun launchForResult(activity: Activity,
                            requestCode: Int,
                            url: String,
                            title: String,
                            isAdobeFlow: Boolean)  {

            val intent = Intent(activity, WebViewActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_ADOBE_FLOW, isAdobeFlow)
            }

            activity.startActivityForResult(intent, requestCode)
        }
    }
} // end of WebViewActivity class
