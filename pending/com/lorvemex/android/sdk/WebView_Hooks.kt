/*
 * Intercepts WebView.loadDataWithBaseURL: the override finds the SDK object, may inject a script
 * into the HTML, then forwards the possibly rewritten HTML to the original method between
 * pauseHook and unpauseHook. The object is looked up first as Lorvemex.instance, treated as
 * complete, then as pendingInstance, treated as incomplete, each read under globalLock. Errors
 * from injection or a missing stash go to reportError, whose own failures are discarded, and
 * anything thrown becomes Error.Unexpected and is only logged.
 */
package com.lorvemex.android.sdk

import android.util.Log
import android.webkit.WebView
import kotlin.concurrent.withLock

abstract class WebView_Hooks protected constructor() : WebView(null) {
    override fun loadDataWithBaseURL(baseUrl: String?, originalHTMLString: String, mimeType: String?, encoding: String?, historyUrl: String?) {
        val runtime = Runtime
        // All later calls, injection and forwarding alike, use receiver rather than this.
        val receiver = runtime.unsafeCastToWebView(this)

        // The two reads take the lock separately; with neither object set, only
        // HookLMissingInstance is logged and the original method is not called.
        try {
            (Lorvemex.globalLock.withLock { Lorvemex.instance }
                    ?.let { Result.Success(Pair(it, true)) }
                    ?: Lorvemex.globalLock.withLock { Lorvemex.pendingInstance }
                    ?.let { Result.Success(Pair(it, false)) }
                    ?: Result.Failure(Error.HookLMissingInstance.e)).let {
                when (it) {
                    is Result.Failure -> Lorvemex.logError(it.error)
                    is Result.Success -> {
                        val (c, complete) = it.value

                        // Without runtimeValue nothing is forwarded either; only HookMissingStash
                        // is reported.
                        c.runtimeValue?.let { value ->
                            val (appliedHtml, error) = if (!complete) {
                                Log.e("LorvemexSDK", "passby ildwbu")
                                // An incomplete object leaves the HTML untouched, yet the HTML is
                                // still forwarded below and this error is reported.
                                Result.Failure(Error.HookUsingIncompleteInstance.e)
                            } else {
                                // Inject only when the receiver's class name is known and differs from the scanning web view's
                                val canonicalName = receiver.javaClass.canonicalName
                                // A null canonical name, as for anonymous classes, or an unknown
                                // scanning class name both count as the scanning view, so no
                                // injection happens.
                                val isScanningView = if (canonicalName != null) {
                                    val scanningClassName = ConfiantNativeScanningWebView_a2dcc428_1ed3_4e45_887e_7ffe44c4ac7d.className
                                    if (scanningClassName != null) canonicalName == scanningClassName else true
                                } else {
                                    true
                                }
                                if (isScanningView) {
                                    Result.Success(originalHTMLString)
                                } else {
                                    c.injectScript(receiver, originalHTMLString, baseUrl)
                                }
                            }.let {
                                // On failure the original HTML is kept, so the page still loads
                                // unchanged while the error is carried on to reporting.
                                when (it) {
                                    is Result.Success -> Pair<String, Error?>(it.value, null)
                                    is Result.Failure -> Pair<String, Error?>(originalHTMLString, it.error)
                                }
                            }

                            // Every branch yields null, so er is always the injection error;
                            // policy 2 goes through the native call, while 1 and any other value
                            // call receiver directly, the latter after logging the value.
                            val er = when (val originalCallPolicy = runtime.originalCallPolicy) {
                                1 -> {
                                    runtime.pauseHook(value)
                                    receiver.loadDataWithBaseURL(baseUrl, appliedHtml, mimeType, encoding, historyUrl)
                                    runtime.unpauseHook(value)
                                    null
                                }
                                2 -> {
                                    // The array order must match the parameter order of
                                    // loadDataWithBaseURL.
                                    val args = arrayOf(baseUrl, appliedHtml, mimeType, encoding, historyUrl)
                                    runtime.pauseHook(value)
                                    runtime.nativeInvokeCallOriginalVoidMethod(value, receiver, args)
                                    runtime.unpauseHook(value)
                                    null
                                }
                                else -> {
                                    Log.e("LorvemexSDK", String.format("error call ldwbu op <%1\$d>", originalCallPolicy))
                                    runtime.pauseHook(value)
                                    receiver.loadDataWithBaseURL(baseUrl, appliedHtml, mimeType, encoding, historyUrl)
                                    runtime.unpauseHook(value)
                                    null
                                }
                            } ?: error

                            // Report failures are swallowed so they cannot escape the hooked call.
                            if (er != null) {
                                try {
                                    c.reportError(er)
                                } catch (e: Throwable) {
                                }
                            }
                        } ?: run {
                            try {
                                c.reportError(Error.HookMissingStash.e)
                            } catch (e: Throwable) {
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Nothing is rethrown to the caller of loadDataWithBaseURL.
            val unexpected = Error.Unexpected.from(e)
            Lorvemex.logError(unexpected)
        }
    }
}
