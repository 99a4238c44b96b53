/*
 * When the watched WebView is attached to a window, the listener unregisters itself and runs
 * Lorvemex.checkWebViewMatch on the objects behind its weak references. Any throwable from that
 * check becomes Error.Unexpected and is logged. If Werror.forError builds a report from it, that
 * report is sent with the config read under the lock. Detaching does nothing.
 */
package com.lorvemex.android.sdk

import android.util.Log
import android.view.View
import android.webkit.WebView
import java.lang.ref.WeakReference
import kotlin.concurrent.withLock

internal class AttachStateListener(
    val webView: WebView,
    val lorvemex: Lorvemex,
    val lorvemexRef: WeakReference<Lorvemex>,
    val viewRef: WeakReference<WebView>
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        // Unregistering first limits the check to one run per registration, even if the view is
        // attached again.
        webView.removeOnAttachStateChangeListener(this)
        lorvemex.run {
            var error: Error.Unexpected?
            try {
                // If either reference is cleared, nothing runs and no error is reported.
                lorvemexRef.get()?.let { lorvemex ->
                    viewRef.get()?.let { webView ->
                        lorvemex.checkWebViewMatch(webView, true, null)
                    }
                }
                error = null
            } catch (e: Throwable) {
                error = Error.Unexpected(e)
                try {
                    Log.e("LorvemexSDK", "Unexpected error $error")
                } catch (e: Throwable) {
                }
            }
            error?.let { error ->
                try {
                    val config = lock.withLock {
                        configHolder.config
                    }
                    Log.e("LorvemexSDK", "Error: <${error.localizedMessage ?: "No description"}>")
                    Werror.forError(error, config, Lorvemex.sessionId)
                        ?.let { Lorvemex.sendErrorReport(it, config) }
                } catch (error: Throwable) {
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
    }
}
