package com.lorvemex.android.sdk

import android.util.Log
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.webkit.WebViewClient
import java.lang.ref.WeakReference
import kotlin.concurrent.withLock

/**
 * Lorvemex is held weakly, so this client does not keep it alive. Once it is collected, a lost
 * render process is only acknowledged.
 */
class LorvemexNativeScanningWebViewClient(val lorvemexRef: WeakReference<Lorvemex>) : WebViewClient() {
    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
        val lorvemex = runCatching {
            lorvemexRef.get()
        }.onFailure { exception ->
            val error = Error.Unexpected.from(exception)
            runCatching {
                Log.e("LorvemexSDK", "Unexpected error $error")
            }
        }.getOrNull()
        if (lorvemex != null) {
            val error = runCatching {
                lorvemex.onRenderProcessGone(view, detail.didCrash(), detail.rendererPriorityAtExit())
            }.exceptionOrNull()?.let { exception ->
                Error.Unexpected.from(exception).also { unexpected ->
                    runCatching {
                        Log.e("LorvemexSDK", "Unexpected error $unexpected")
                    }
                }
            }
            // A failure while handling the crash is reported, best effort.
            if (error != null) {
                runCatching {
                    // The config is read under Lorvemex's lock. Any failure while reporting is
                    // swallowed, and nothing is sent when forError returns null.
                    val adContext = lorvemex.lock.withLock { lorvemex.configHolder.config }
                    Log.e(
                        "LorvemexSDK",
                        "Error: <${error.localizedMessage ?: "No description"}>"
                    )
                    Werror.forError(
                        error = error,
                        adContext = adContext,
                        sessionId = Lorvemex.sessionId
                    )?.also { report ->
                        Lorvemex.sendErrorReport(report, adContext)
                    }
                }
            }
        }
        // Returning true tells WebView the loss was handled so the app is not killed. It is
        // returned even when Lorvemex is gone.
        return true
    }
}
