/*
 * Runnable that loads an HTML string into a WebView with the given base URL, MIME type text/html
 * and UTF-8 encoding, then reports once to callback. A success carries target paired with the
 * WebView, and any Throwable becomes a logged Unexpected failure.
 */
package com.lorvemex.android.sdk

import android.util.Log
import android.webkit.WebView

internal class HtmlLoadTask internal constructor(
        lorvemex: Lorvemex,
        private val target: UrlBuilder,
        private val webView: WebView,
        private val callback: (Result<Pair<UrlBuilder, WebView>, Error>) -> Unit,
        private val baseUrl: String,
        private val html: String
) : Runnable {

    override fun run() {
        var result: Result<Pair<UrlBuilder, WebView>, Error>
        val pair = target to webView
        try {
            webView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null)
            result = Result.Success(pair)
        } catch (e: Throwable) {
            val error: Error = Error.Unexpected.fromThrowable(e)
            run {
                // This has its own try so a failing log call cannot skip the callback.
                try {
                    Log.e("LorvemexSDK", "Unexpected error $error")
                } catch (e: Throwable) {
                }
            }
            result = Result.Failure(error)
        }
        callback(result)
    }

}
