/*
 * Hosts a login page in a WebView and hands an authorization code back to the activity that
 * launched it. onCreate presets a cancelled result, then initWebview stores the login URL's
 * redirect_uri value and loads the page. Navigations the WebView routes through
 * shouldOverrideUrlLoading reach handleOverride. Once a URL contains the stored redirect,
 * handleOverride copies its code parameter into the result and finishes. The back callback steps
 * through WebView history and, when none is left, finishes with a cancelled result.
 */
package com.cydevia.paramountplus.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import com.cydevia.common.CommonBaseActivity
import com.cydevia.data.Configuration
import com.cydevia.debug.Diagnostics
import com.cydevia.paramountplus.ParamountPlusManager
import com.cydevia.utils.WebViewUtils
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityWebviewParamountPlusLoginBinding

/**
 * Query parameter of the login URL whose value is the redirect target that handleOverride watches
 * for.
 */
private const val REDIRECT_URI = "redirect_uri"

class ParamountPlusLoginActivity : CommonBaseActivity() {

    companion object {
        private const val TAG = "ParamountPlusLoginActivity"
        private const val PARAMOUNT_PLUS_REDIRECT_PARAM_CODE = "code"

        /**
         * The caller gets RESULT_OK with the code under the "EXTRA_AUTH_CODE_FROM_LOGIN" extra, or
         * RESULT_CANCELED in every other case.
         */
        fun launchActivity(context: Activity, requestCode: Int) {
            val i = Intent(context, ParamountPlusLoginActivity::class.java)
            context.startActivityForResult(i, requestCode)
        }
    }

    private var binding: ActivityWebviewParamountPlusLoginBinding? = null
    /**
     * Stays null when the login URL has no redirect_uri or parsing throws, and then handleOverride
     * never intercepts anything.
     */
    private var redirectUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewParamountPlusLoginBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }

        // Any exit that does not pass through a successful redirect, including the system
        // finishing the activity, reports cancellation.
        setResult(RESULT_CANCELED)

        if (Configuration.shouldForcePortraitOrientation()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        binding?.activityParamountPlusLoginAppbarlayout?.applyEdgeToEdgeInsets(
            hasTopInset = true,
            consumeInsetsForAllChildViews = true
        )

        initWebview()

        setUpToolbar()

        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    private fun setUpToolbar() {
        binding?.activityParamountPlusLoginToolbar?.apply {
            navigationIcon = ContextCompat.getDrawable(context, R.drawable.arrowhead_ic_back)
            setNavigationOnClickListener {
                // Reuses the back logic, so the toolbar arrow also walks WebView history before
                // leaving.
                onBackPressedCallback.handleOnBackPressed()
            }
        }
    }

    private fun initWebview() {
        binding?.activityParamountPlusLoginWebview?.settings?.apply {

            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            useWideViewPort = true
            loadWithOverviewMode = true
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
        }

        binding?.activityParamountPlusLoginWebview?.webViewClient = object : WebViewClient() {
            // Returning true keeps the WebView from loading the intercepted redirect itself.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url.toString()
                Diagnostics.v(TAG, "shouldOverride(api 24) $url")
                return handleOverride(url)
            }
        }

        val url = ParamountPlusManager.paramountPlusLoginUrl
        url?.let {
            // Read before loading so that the first redirect can already be matched.
            redirectUrl = parseRedirectUrl(it)
            binding?.activityParamountPlusLoginWebview?.loadUrl(it)
        } ?: run {
            Diagnostics.w(TAG, "URL for login is empty")

            // With diagnostics enabled, a missing URL crashes loudly; otherwise the activity just
            // closes with the preset cancelled result.
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("URL for login is empty")
            } else {
                finish()
            }
        }
    }

    private fun parseRedirectUrl(loginUrl: String): String? {
        return try {
            Uri.parse(loginUrl).getQueryParameter(REDIRECT_URI)
        } catch (npe: NullPointerException) {
            Diagnostics.w(TAG, "NullPointerException trying to parse $REDIRECT_URI from $loginUrl")
            null
        } catch (ueo: UnsupportedOperationException) {
            Diagnostics.w(TAG, "UnsupportedOperationException trying to parse $REDIRECT_URI from $loginUrl")
            null
        }
    }

    // Catches the login redirect and hands the auth code back to the caller
    private fun handleOverride(url: String?): Boolean {
        if (redirectUrl != null && url != null && url.contains(redirectUrl!!, true)) {
            try {
                val uri = Uri.parse(url)
                val code = uri.getQueryParameter(PARAMOUNT_PLUS_REDIRECT_PARAM_CODE)
                if (code != null) {
                    val resultData = Intent()
                    resultData.putExtra("EXTRA_AUTH_CODE_FROM_LOGIN", code)
                    setResult(Activity.RESULT_OK, resultData)
                    Diagnostics.w(TAG, "redirect from paramount+ login has a valid code!")
                } else {
                    Diagnostics.w(TAG, "redirect from paramount+ code query param is not found!")
                    setResult(Activity.RESULT_CANCELED)
                }
            } catch (npe: NullPointerException) {
                Diagnostics.w(TAG, "redirect from paramount+ NullPointerException!")
                setResult(Activity.RESULT_CANCELED)
            } catch (ueo: UnsupportedOperationException) {
                Diagnostics.w(TAG, "redirect from paramount+ UnsupportedOperationException!")
                setResult(Activity.RESULT_CANCELED)
            }
            // Every matching redirect ends the activity, whether or not a code was found.
            finish()
            return true
        }
        // Any other URL loads normally inside the WebView.
        return false
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val webView = binding?.activityParamountPlusLoginWebview
            // Once binding has been cleared, a back press does nothing.
            if (webView != null) {
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding?.activityParamountPlusLoginWebview?.onResume()
    }

    override fun onPause() {
        // The WebView is paused before super.onPause, the reverse of the order used in onResume.
        binding?.activityParamountPlusLoginWebview?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        WebViewUtils.destroy(binding?.activityParamountPlusLoginWebview)
        // Cleared after the WebView is destroyed so later callbacks see null and skip their work.
        binding = null
        super.onDestroy()
    }
}
