/*
 * Routes a message posted from the injected script according to its body prefix. Error reports,
 * one-off scan results and detection JSON have their prefix dropped and go to the matching
 * Lorvemex method. Debug messages are ignored, and any other body becomes an unknown-message
 * error. Errors from that step, thrown ones included, are logged; when Werror.forError returns a
 * report, it is sent with the config read under the instance's lock.
 */
package com.lorvemex.android.sdk

import android.util.Log
import android.webkit.WebView
import kotlin.concurrent.withLock

/**
 * A task that is run on the main handler when the injected script posts a message
 * to us (i.e. calls `WebView_Interface.postMessage`).
 */
internal class PostMessageTask(
    private val lorvemex: Lorvemex,
    private val body: String,
    private val view: WebView) : Runnable {

    override fun run() {
        var error: Error? = null
        try {
            // The prefixes are checked in order, so a body that matches several takes the first
            // branch. Only submitWerror's result can become the error to report; the other handled
            // branches give null.
            error = when {
                body.startsWith(ReportNames.werrorPrefix) -> {
                    val werror = body.drop(ReportNames.werrorPrefixLength)
                    lorvemex.submitWerror(view, werror)
                }
                body.startsWith(ReportNames.oneOffPrefix) -> {
                    val raw = body.drop(ReportNames.oneOffPrefixLength)
                    lorvemex.submitOneOffScanResult(view, raw)
                    null
                }
                body.startsWith(ReportNames.detectionPrefix) -> {
                    val json = body.drop(ReportNames.detectionPrefixLength)
                    lorvemex.detectAndReport(view, json)
                    null
                }
                body.startsWith(DebugTag.debugPrefix) -> {
                    val msg = body.drop(DebugTag.debugPrefixLength)
                    null
                }
                else -> {
                    Error.PostMessageUnknownMessage.fromMessage(body)
                }
            }
        } catch (t: Throwable) {
            // Any throw during dispatch becomes an Unexpected error so it still reaches the
            // reporting step below. The log call is wrapped so it cannot throw again.
            error = Error.Unexpected.fromThrowable(t)
            try { Log.e("LorvemexSDK", "Unexpected error $error") } catch (t: Throwable) {}
        }

        try {
            if (error != null) {
                val config = lorvemex.lock.withLock { lorvemex.configHolder.config }
                val errorDescription = error.localizedMessage ?: "No description"
                Log.e("LorvemexSDK", "Error: <$errorDescription>")
                Werror.forError(error, config, Lorvemex.sessionId)?.let {
                    Lorvemex.sendErrorReport(it, config)
                }
            }
        } catch (t: Throwable) {}
    }
}
