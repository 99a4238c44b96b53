package com.cydevia.utils

import android.view.ViewGroup
import android.webkit.WebView

/**
 * Utility functions for WebView lifecycle management.
 */

object WebViewUtils {
    /**
     * Fully tears down a WebView.
     */
    fun destroy(webView: WebView?) {
        // A null view is a no-op.
        val view = webView ?: return
        view.stopLoading()
        view.onPause()
        view.clearHistory()
        view.removeAllViews()
        view.webChromeClient = null
        (view.parent as? ViewGroup)?.removeView(view)
        view.destroy()
    }
}
