/*
 * Adapts a callback that expects a target-and-WebView pair so it can receive a plain WebView
 * result, pairing the fixed target with the delivered view. For example, Success(view) becomes
 * Success(target to view), while Failure(e) passes on as Failure(e) with the same Error. A
 * Throwable during mapping is logged and sent as an Unexpected failure instead. The mapped value
 * is kept in an untyped variable and cast back before the single call to callback.
 */
package com.lorvemex.android.sdk

import android.util.Log
import android.webkit.WebView

internal class WebViewPairCallback constructor(
        lorvemex: Lorvemex?,
        private val callback: (Result<Pair<UrlBuilder, WebView>, Error>) -> Unit,
        private val target: UrlBuilder
) : (Result<WebView, Error>) -> Unit {

    override fun invoke(res: Result<WebView, Error>) {
        handleWebView(res)
    }

    internal fun handleWebView(res: Result<WebView, Error>) {
        // Both paths of the run block below assign this before leaving, so it is a Result by the
        // time it is cast.
        var mappedResult: Any? = null
        run mapping@{
            try {
                val mapped = when (res) {
                    is Result.Success -> {
                        val webView: WebView = res.value
                        val successResult: Any? = run pairing@{
                            val urlBuilder: UrlBuilder = target
                            @Suppress("UNCHECKED_CAST") val typeCasted: Pair<UrlBuilder, WebView> = Pair(urlBuilder, webView) as Pair<UrlBuilder, WebView>
                            val pairResult: Result<Pair<UrlBuilder, WebView>, Error> = Result.Success(typeCasted)
                            return@pairing pairResult
                        }
                        @Suppress("UNCHECKED_CAST") val typeCasted: Result<Pair<UrlBuilder, WebView>, Error> = successResult as Result<Pair<UrlBuilder, WebView>, Error>
                        typeCasted
                    }
                    is Result.Failure -> {
                        val error: Error = res.error
                        val failureResult: Any? = run failing@{
                            val failureError: Error = error
                            @Suppress("UNCHECKED_CAST") val typeCasted: Result<Pair<UrlBuilder, WebView>, Error> = Result.Failure(failureError) as Result<Pair<UrlBuilder, WebView>, Error>
                            return@failing typeCasted
                        }
                        @Suppress("UNCHECKED_CAST") val typeCasted: Result<Pair<UrlBuilder, WebView>, Error> = failureResult as Result<Pair<UrlBuilder, WebView>, Error>
                        typeCasted
                    }
                }
                mappedResult = mapped
                // This exits only the labelled run block; handleWebView continues to the callback
                // below.
                return@mapping
            } catch (e: Throwable) {
                val error: Error = Error.Unexpected.fromThrowable(e) as Error
                run {
                    try {
                        Log.e("LorvemexSDK", "Unexpected error $error")
                    } catch (e: Throwable) {
                    }
                }
                mappedResult = Result.Failure(error)
                return@mapping
            }
        }
        val wrappedCallback: Any? = mappedResult
        @Suppress("UNCHECKED_CAST") val checkedWrappedCallback: Result<Pair<UrlBuilder, WebView>, Error> = wrappedCallback as Result<Pair<UrlBuilder, WebView>, Error>
        // This call is outside the try, so an exception thrown by callback propagates to the
        // caller rather than being logged.
        callback(checkedWrappedCallback)
    }
}
