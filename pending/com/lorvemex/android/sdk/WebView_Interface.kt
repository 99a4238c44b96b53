package com.lorvemex.android.sdk

import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import java.lang.ref.WeakReference
import kotlin.concurrent.withLock

/**
 * An interface that allows the detecting script to post messages back to us.
 *
 * @property lorvemexRef `WeakReference` to the current instance of the SDK
 * @property viewRef `WeakReference` to the `WebView` that messages are posted from
 */
internal class WebView_Interface(lorvemex: Lorvemex, view: WebView) {
    /**
     * Held weakly so this bridge object does not keep the SDK instance or the view from being
     * collected.
     */
    private val lorvemexRef = WeakReference(lorvemex)
    private val viewRef = WeakReference(view)

    /**
     * Called by the injected JavaScript to post a message.
     *
     * Hands the message, together with the current instance of Lorvemex and the `WebView`,
     * to a [PostMessageTask] on the main handler. Reports an error if either of them is gone.
     */
    @Suppress("unused") // Called from JS
    @JavascriptInterface
    fun postMessage(body: String) {
        var (lorvemexRes: Result<Lorvemex, Error>, config: AdSdkConfig?) =
            try {
                // A collected SDK instance becomes a failure result instead of an exception.
                lorvemexRef.get()?.let {
                    Result.Success(it) to null
                } ?: (Result.Failure(Error.PostMessageInstanceMissing.error) to null)
            } catch (t: Throwable) {
                val error = Error.Unexpected.fromThrowable(t)
                // Logging is guarded on its own so nothing thrown here escapes to the calling
                // script.
                try { Log.e("LorvemexSDK", "Unexpected error $error") } catch (t: Throwable) {}
                Result.Failure(error) to null
            }

        try {
            if (lorvemexRes is Result.Failure && config != null) {
                val error = lorvemexRes.error
                val errorDescription = error.localizedMessage ?: "No description"
                Log.e("LorvemexSDK", "Error: <$errorDescription>")
                Werror.forError(error, config, Lorvemex.sessionId)?.let {
                    Lorvemex.sendErrorReport(it, config)
                }
            }
        } catch (t: Throwable) {}

        if (lorvemexRes is Result.Success) {
            val lorvemex = lorvemexRes.value
            var error: Error? = null
            try {
                val view = viewRef.get()
                if (view != null) {
                    // Once queued, the task holds both the SDK and the view strongly until it
                    // runs.
                    val postMessageTask = PostMessageTask(lorvemex, body, view)
                    // Calls from the page arrive off the main thread, so the message is handled on
                    // the main handler.
                    MainHandler.handler.post(postMessageTask)
                } else {
                    error = Error.PostMessageWebViewMissing.error
                }
            } catch (t: Throwable) {
                error = Error.Unexpected.fromThrowable(t)
                try { Log.e("LorvemexSDK", "Unexpected error $error") } catch (t: Throwable) {}
            }

            try {
                if (error != null) {
                    // The config is read under the SDK lock. A null result from forError means no
                    // report is sent.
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
}
