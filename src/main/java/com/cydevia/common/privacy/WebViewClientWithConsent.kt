/*
 * A WebViewClient that injects the OneTrust consent script into the page at three points: when
 * loading starts, when it finishes, and whenever a URL load is about to be decided. Each hook
 * injects first and then returns or defers to the base WebViewClient behavior, so navigation
 * handling is unchanged.
 */
package com.cydevia.common.privacy

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.cydevia.sportcaster.SportCaster
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK

class WebViewClientWithConsent : WebViewClient() {
    private val otSdk = OTPublishersHeadlessSDK(SportCaster.getInstance().applicationContext)

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        sendConsentToWebview(view)
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        sendConsentToWebview(view)
        super.onPageFinished(view, url)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        sendConsentToWebview(view)
        return super.shouldOverrideUrlLoading(view, request)
    }

    // Injects the OneTrust consent script into the page, if available.
    private fun sendConsentToWebview(webView: WebView?) {
        val otConsentJSForWebView =  otSdk.getOTConsentJSForWebView()
        // Nothing is injected when the SDK returns no script or the view is null.
        if (otConsentJSForWebView != null && webView != null) {
            webView.evaluateJavascript("javascript:" + otConsentJSForWebView, null)
        }
    }
}
