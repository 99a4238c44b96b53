/*
 * Shows Deeper Dive answer pages in a transparent full-screen WebView and decides what each link
 * tap inside it does. The constructor loads the question URL right away through a custom
 * WebViewClient. That client runs the dark-mode script once, sends every tapped URL to the
 * listener, and reports main-frame load failures to the listener, the log and Kusto. pageOpenTime
 * is stored on the view so that reportMixpanelCloseEvent can later pass the page's open duration
 * to the page's own script.
 */
package com.cyratra.android

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cyratra.android.global_components.network.TBLNetworkManager
import com.cyratra.android.global_components.network.requests.kusto.TBLDeeperDiveKustoReport
import com.cyratra.android.listeners.TBLClassicDeeperDiveListener
import com.cyratra.android.utils.TBLDarkModeUtil
import com.cyratra.android.utils.TBLLogger
import com.cyratra.android.utils.TBLOnClickHelper

/**
 * Full-screen Deeper Dive results WebView.
 */
class TBLClassicDeeperDiveFullScreenUnit(
    context: Context,
    questionUrl: String,
    private val isDarkModeEnabled: Boolean,
    private val dismissFullScreenAction: () -> Unit,
    private val shouldCloseDeeperDiveOnOrganicClick: Boolean,
    private val shouldAllowNonOrganicClickOverride: Boolean,
    private val tblNetworkManager: TBLNetworkManager,
    private val listener: TBLClassicDeeperDiveListener,
) : WebView(context) {
    /**
     * Start time on the SystemClock.elapsedRealtime() clock, used by reportMixpanelCloseEvent. It
     * must be stamped before closing, because a value of 0 makes the reported duration equal the
     * time since boot.
     */
    internal var pageOpenTime: Long = 0

    init {
        // JavaScript is switched on before the load so that page scripts, the dark-mode script and
        // evaluateJavascript can run.
        settings.javaScriptEnabled = true
        // The client is set before loadUrl so that the first load already goes through the click,
        // dark-mode and error handling.
        webViewClient = getWebClient()
        loadUrl(questionUrl)
        setBackgroundColor(Color.TRANSPARENT)
    }

    private fun getWebClient(): WebViewClient =
        object : WebViewClient() {
            // Belongs to this one client, so the dark-mode script runs on the first finished load
            // only, even when later navigations finish again.
            private var isDarkModeScriptApplied = false

            override fun onPageFinished(
                view: WebView?,
                url: String?,
            ) {
                super.onPageFinished(view, url)
                if (!isDarkModeScriptApplied) {
                    TBLDarkModeUtil.enableWebViewDarkMode(isDarkModeEnabled, this@TBLClassicDeeperDiveFullScreenUnit)
                    isDarkModeScriptApplied = true
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest,
            ): Boolean {
                val clickUrl = request.url.toString()
                val isOrganic = clickUrl.contains(UTM_CAMPAIGN_OC_VALUE)

                // The listener is called first for every tap, even when the override is later
                // denied. If no branch matches, the tap is consumed and nothing opens.
                when {
                    // The listener left the click to the SDK: open the URL and keep the full-screen open.
                    listener.onDeeperDiveReceiveClick(clickUrl, isOrganic) -> {
                        TBLLogger.d(TAG, "Click is handled by the SDK")
                        TBLOnClickHelper().openClickUrl(context, clickUrl)
                    }
                    // Override is not allowed for this non-organic item: open the URL and keep the full-screen open.
                    !shouldClickBeHandledByPublisher(shouldAllowNonOrganicClickOverride, isOrganic) -> {
                        TBLLogger.d(TAG, "Click override denied for non-organic item; opening URL.")
                        TBLOnClickHelper().openClickUrl(context, clickUrl)
                    }
                    // Otherwise the full-screen is dismissed when configured to close on organic clicks.
                    shouldCloseDeeperDiveOnOrganicClick -> {
                        TBLLogger.d(TAG, "shouldCloseDeeperDiveOnOrganicClick is set to true. Dismissing Deeper Dive full-screen.")
                        dismissFullScreenAction()
                    }
                }
                // Returning true always stops the WebView from navigating itself, so the answer
                // page stays loaded whatever branch ran.
                return true
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?,
            ) {
                // Failures of subresources such as images or scripts are ignored. A null request
                // is treated as a main-frame failure.
                if (request != null && !request.isForMainFrame) return
                // A description that is null or only whitespace becomes empty, which selects the
                // generic message below.
                val errorDescription = error?.description?.toString()?.trim().orEmpty()
                val errorMessage =
                    if (errorDescription.isNotEmpty()) {
                        "Classic Deeper Dive full-screen answer WebView failed to load: $errorDescription"
                    } else {
                        "Classic Deeper Dive full-screen answer WebView failed to load while rendering the submitted question URL"
                    }
                // The same message goes to the listener, the error log and a Kusto report, in that
                // order.
                listener.onDeeperDiveLoadFailedWithError(errorMessage)
                TBLLogger.e(TAG, errorMessage)
                tblNetworkManager.kustoHandler.sendEventToKusto(TBLDeeperDiveKustoReport(ON_FAILED_KUSTO_EVENT_VALUE, errorMessage), null)
            }
        }

    internal fun reportMixpanelCloseEvent() {
        // For example, if the page opened at 10000 ms and now is 11234 ms, this evaluates
        // "window.DeeperDive.reportCloseResultPage(1234);".
        val closeTimeMsec = SystemClock.elapsedRealtime() - pageOpenTime
        // The null callback discards the script's result, so any failure inside the page is not
        // seen here.
        evaluateJavascript("$REPORT_CLOSE_RESULT_PAGE_SCRIPT_PREFIX($closeTimeMsec);", null)
    }

    /**
     * This returns false only when the override is disallowed and the item is non-organic. In that
     * case the click handler opens the URL itself instead of leaving it to the publisher.
     */
    internal fun shouldClickBeHandledByPublisher(
        shouldAllowNonOrganicClickOverride: Boolean,
        isOrganic: Boolean,
    ): Boolean = shouldAllowNonOrganicClickOverride || isOrganic

    companion object {
        /**
         * Nullable and mutable, because simpleName can be null. It is used as the log tag for
         * every message in this class.
         */
        var TAG: String? = TBLClassicDeeperDiveFullScreenUnit::class.simpleName
    }
}
