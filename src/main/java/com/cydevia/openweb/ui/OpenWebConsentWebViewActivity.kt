/*
 * Shows a web consent page in a WebView for a logged-in user and returns a code to the caller
 * through the activity result. A caller builds the launch Intent with getIntent, and onCreate
 * loads that URL with the user's access token in an authorization header, or finishes at once when
 * nobody is logged in. MyWebViewClient checks the navigations it is told about, and the first URL
 * containing the confirmation path goes to processCodeBAndFinish. That method reads the codeB
 * query parameter, returns it with RESULT_OK and finishes. Leaving through the up button marks the
 * result as cancelled, and reaching a login page closes the activity without setting a result.
 */
package com.cydevia.openweb.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cydevia.common.CommonBaseActivity
import com.cydevia.common.ViewGuidProvider
import com.cydevia.debug.Diagnostics
import com.cydevia.login.repository.UserManager
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.CbsWebChromeClient
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityOpenwebConsentWebviewBinding

class OpenWebConsentWebViewActivity : CommonBaseActivity() {

    private var binding: ActivityOpenwebConsentWebviewBinding? = null

    companion object {
        private const val TAG = "OpenWebConsentWebViewActivity"
        private const val EXTRA_URL = "url"
        /**
         * Public so callers read the code from the result Intent under the same key that
         * processCodeBAndFinish writes.
         */
        const val EXTRA_CODE_B = "codeB"

        fun getIntent(context: Context, url: String): Intent {
            return Intent(context, OpenWebConsentWebViewActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOpenwebConsentWebviewBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        binding?.apply {
            setSupportActionBar(webViewToolbar)
            supportActionBar?.apply {
                setHomeButtonEnabled(true)
                setDisplayHomeAsUpEnabled(true)
            }
        }

        // Edge-to-edge: pad toolbar only at top, pad WebView only at bottom
        binding?.webViewAppbar?.applyEdgeToEdgeInsets(
            hasTopInset = true,
            consumeInsetsForAllChildViews = true,
        )
        binding?.activityOpenwebConsentWebview?.applyEdgeToEdgeInsets(
            hasBottomInset = true,
            consumeInsetsForAllChildViews = false,
        )

        // A missing URL extra skips both branches, so nothing is loaded and the activity stays
        // open.
        intent?.extras?.getString(EXTRA_URL)?.let { consentUrl ->
            if (UserManager.isUserLoggedIn()) {
                setupWebviewAndLoadUrl(consentUrl)
            } else {
                Diagnostics.w(TAG) { "User not logged in" }
                finish()
            }
        }
    }

    /**
     * stopWebView sets RESULT_CANCELED before finish is called.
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
        ViewGuidProvider.startSection(this)
        // WebView onResume and onPause are paired with the activity lifecycle to resume and pause
        // the page's processing.
        binding?.contentWebView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding?.contentWebView?.onPause()
    }

    override fun onDestroy() {
        // Loading is stopped and the chrome client detached before the WebView is destroyed.
        stopWebView()
        binding?.contentWebView?.destroy()
        super.onDestroy()
    }

    /**
     * Runs only for a logged-in user. The view stays INVISIBLE while its settings and clients are
     * applied, and showWebView reveals it right after loadUrl is issued, not when the page
     * finishes.
     */
    private fun setupWebviewAndLoadUrl(urlToLoad: String) {
        binding?.contentWebView?.apply {
            visibility = View.INVISIBLE
            settings.apply {
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
                javaScriptEnabled = true
                useWideViewPort = true
                loadWithOverviewMode = true
                setGeolocationEnabled(true)
                domStorageEnabled = true
                databaseEnabled = true
            }
            webViewClient = MyWebViewClient()
            webChromeClient = CbsWebChromeClient()

            // A debug setting picks which of two string resources supplies the header name; the
            // header value is always the current access token.
            val authHeaderName = if (DebugSettingsRepository.useCbsQaForAuthentication()) {
                SportCaster.getInstance()
                    .getString(R.string.authorization_header_openweb_consent_cbs_qa)
            } else {
                SportCaster.getInstance()
                    .getString(R.string.authorization_header_openweb_consent_cbs_prod)
            }
            // loadUrl adds these headers only to this first request; later navigations inside the
            // page do not carry them.
            loadUrl(urlToLoad, mapOf(authHeaderName to UserManager.getAccessToken()))
            showWebView()
        }
    }

    private fun showWebView() {
        binding?.apply {
            // The visibility check means focus is requested only on the first switch to VISIBLE.
            if (contentWebView.visibility != View.VISIBLE) {
                contentWebView.visibility = View.VISIBLE
                contentWebView.requestFocus(View.FOCUS_DOWN)
            }
        }
    }

    /**
     * Shared by the up button and onDestroy.
     */
    private fun stopWebView() {
        binding?.contentWebView?.apply {
            onPause()
            stopLoading()
            webChromeClient = null
            setResult(Activity.RESULT_CANCELED)
        }
    }

    /**
     * A null url, or a URL without the parameter, still returns RESULT_OK, with a null codeB
     * extra. Example: ".../settings/openweb/confirmation?codeB=abc" gives codeB "abc".
     */
    private fun processCodeBAndFinish(url: String?) {
        val uri = url?.let { Uri.parse(it) }
        val codeB = uri?.getQueryParameter(EXTRA_CODE_B)
        Diagnostics.i(TAG, "openweb consent confirmed, codeB:$codeB")
        val bundle = Intent()
        bundle.putExtra(EXTRA_CODE_B, codeB)
        setResult(Activity.RESULT_OK, bundle)
        finish()
    }

    /**
     * WebView client with basic override/load management
     */
    inner class MyWebViewClient : WebViewClient() {

        /**
         * Returning true keeps the WebView from loading the confirmation URL and finishes the
         * activity instead. Any other URL, or a null request, returns false so the WebView loads
         * it normally, and an exception is logged and also ends in false.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            request?.let {
                val url = it.url.toString()
                try {
                    Diagnostics.d(TAG) { "shouldOverrideUrlLoading, url=$url" }
                    if (url.contains("/settings/openweb/confirmation")) {
                        processCodeBAndFinish(url)
                        return true
                    }
                } catch (e: Exception) {
                    Diagnostics.e(TAG, "shouldOverrideUrlLoading $e")
                }
            }
            return false
        }

        /**
         * Checks URLs as history updates, which can include navigations that never reach
         * shouldOverrideUrlLoading.
         */
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            if (url != null && url.contains("/settings/openweb/confirmation")) {
                processCodeBAndFinish(url)
                return
            }

            // Prevent getting to login page inside of webview
            if (url != null && url.contains(".mediahub.example/login")) {
                Diagnostics.w(TAG) { "WebView not allowed to goto login page, closing" }
                finish()
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            Diagnostics.d(TAG) { "onPageStarted, url=$url" }
            // When the path matches, the result is delivered and super is skipped.
            if (url != null && url.contains("/settings/openweb/confirmation")) {
                processCodeBAndFinish(url)
            } else {
                super.onPageStarted(view, url, favicon)
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            Diagnostics.d(TAG) { "onPageFinished, url=$url" }
            // Returns early once the activity is finishing, for example after a confirmation, or
            // when there is no view.
            if (isFinishing || view == null) return

            super.onPageFinished(view, url)
            val cookieMgr = CookieManager.getInstance()
            // Logs only whether cookies exist for the URL, never their values.
            Diagnostics.i(TAG) { "Cookies present: ${cookieMgr.getCookie(url) != null}" }
        }
    }
}
