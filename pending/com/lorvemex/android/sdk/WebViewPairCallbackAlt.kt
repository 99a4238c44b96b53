/*
 * Wraps a callback that needs the target UrlBuilder together with a WebView, letting it accept a
 * bare WebView result. A success with view v is delivered as Success(Pair(target, v)), and a
 * failure keeps its Error unchanged. Any Throwable raised while building the result is logged
 * under the LorvemexSDK tag and turned into an Unexpected failure. The outcome goes through an
 * Any? holder and an unchecked cast, then callback is called once per result.
 */
package com.lorvemex.android.sdk

import android.util.Log
import android.webkit.WebView

internal class WebViewPairCallbackAlt internal constructor(
        lorvemex: Lorvemex,
        private val callback: (Result<Pair<UrlBuilder, WebView>, Error>) -> Unit,
        private val target: UrlBuilder
) : (Result<WebView, Error>) -> Unit {

    override fun invoke(res: Result<WebView, Error>) {
        handleWebView(res)
    }

    internal fun handleWebView(res: Result<WebView, Error>) {
        // This is set on both the normal and the exception path before the run block ends, so the
        // later cast always sees a Result.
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
                // This leaves only the run block labelled mapping, not the method.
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
        // This call is not covered by the try above, so an exception from callback reaches
        // invoke's caller.
        callback(checkedWrappedCallback)
    }
}
