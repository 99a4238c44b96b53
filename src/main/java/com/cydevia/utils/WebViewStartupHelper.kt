/*
 * Starts the WebView provider ahead of first use and lets callers suspend until it is ready.
 * startAsyncStartup runs a background startup on a single-thread executor. When the device
 * supports deferring UI-thread tasks, that pass does not finish startup, and awaitReadyForWebView
 * later runs the UI-thread part on the main dispatcher. Both paths end in markStartupComplete,
 * which sets a volatile flag, completes a shared deferred that waiters suspend on, and shuts the
 * executor down. Errors, thrown exceptions and an 8-second wait timeout also count as completion,
 * so a waiter does not stay suspended past the timeout.
 */
package com.cydevia.utils

import android.content.Context
import androidx.webkit.StartUpLocation
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import androidx.webkit.WebViewOutcomeReceiver
import androidx.webkit.WebViewStartUpConfig
import androidx.webkit.WebViewStartUpResult
import androidx.webkit.WebViewStartupException
import com.cydevia.debug.Diagnostics
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Manages deferred WebView startup to avoid blocking the UI thread during initialization.
 *
 * Android initializes the WebView provider lazily when the first WebView instance is created.
 * This helper allows starting initialization early (hoping for completion before the first
 * WebView is needed) and provides a suspend mechanism for when it isn't.
 */
object WebViewStartupHelper {
    private const val TAG = "WebViewStartupHelper"
    private const val STARTUP_TIMEOUT_MS = 8_000L

    private val webViewStartupExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Wraps the single worker thread so that an exception thrown by a startup task is logged and
     * ends startup, which releases anyone suspended in awaitReadyForWebView.
     */
    private val webViewStartupExecutor = Executor { runnable ->
        webViewStartupExecutorService.execute {
            try {
                runnable.run()
            } catch (e: Exception) {
                Diagnostics.w(TAG, e)
                markStartupComplete()
            }
        }
    }
    /**
     * Set only by startAsyncStartup, and true only when the V2 UI-thread startup mode is
     * supported; awaitReadyForWebView reads it to decide whether to run the UI-thread tasks
     * itself.
     */
    @Volatile
    private var deferUiThreadStartupTasks = false
    @Volatile
    private var startupComplete = false
    private val backgroundStartupStarted = AtomicBoolean(false)
    private val uiStartupStarted = AtomicBoolean(false)
    /**
     * Completed once by markStartupComplete; every awaitReadyForWebView call that gets past the
     * fast path suspends on it.
     */
    private val startupDeferred = CompletableDeferred<Unit>()

    /**
     * Starts asynchronous WebView initialization.
     *
     * Call this as early as possible to maximize the chance that WebView is ready
     * by the time it's needed. Safe to call multiple times.
     */
    fun startAsyncStartup(context: Context) {
        // The compareAndSet lets only the first caller proceed, so repeated calls, and calls made
        // after completion, return without a second startup.
        if (startupComplete || !backgroundStartupStarted.compareAndSet(false, true)) return
        try {
            deferUiThreadStartupTasks = WebViewFeature.isStartupFeatureSupported(
                context,
                "STARTUP_FEATURE_SET_UI_THREAD_STARTUP_MODE_V2"
            )
            val config = WebViewStartUpConfig.Builder(webViewStartupExecutor)
                .setShouldRunUiThreadStartUpTasks(!deferUiThreadStartupTasks)
                .build()
            WebViewCompat.startUpWebView(context, config, object : WebViewOutcomeReceiver<WebViewStartUpResult, WebViewStartupException> {
                override fun onResult(result: WebViewStartUpResult) {
                    logStartupLocations(result)
                    // In deferred mode the background pass alone does not complete startup; the
                    // deferred stays open until awaitReadyForWebView's UI pass or the timeout ends
                    // it.
                    if (deferUiThreadStartupTasks) {
                        Diagnostics.i(TAG) { "WebView background startup complete" }
                        return
                    }
                    Diagnostics.i(TAG) { "WebView startup complete" }
                    markStartupComplete()
                }

                override fun onError(error: WebViewStartupException) {
                    Diagnostics.w(TAG, error)
                    markStartupComplete()
                }
            })
        } catch (e: Exception) {
            Diagnostics.w(TAG, e)
            markStartupComplete()
        }
    }

    /**
     * Ensures WebView is ready before proceeding.
     *
     * If startup hasn't completed, runs UI-thread startup tasks (when V2 is enabled)
     * and waits up to 8 seconds. Safe to call multiple times.
     */
    suspend fun awaitReadyForWebView(context: Context) {
        if (startupComplete) return

        withContext(Dispatchers.Main) {
            // Checked again because startup may have finished while this coroutine was being
            // dispatched to the main thread.
            if (startupComplete) return@withContext
            // If startAsyncStartup never ran, the flag is false, no startup is started here, and
            // the caller waits the full timeout. The compareAndSet keeps concurrent awaiters to a
            // single UI-thread startup.
            if (deferUiThreadStartupTasks && uiStartupStarted.compareAndSet(false, true)) {
                try {
                    val uiConfig = WebViewStartUpConfig.Builder(webViewStartupExecutor)
                        .setShouldRunUiThreadStartUpTasks(true)
                        .build()
                    WebViewCompat.startUpWebView(context, uiConfig, object : WebViewOutcomeReceiver<WebViewStartUpResult, WebViewStartupException> {
                        override fun onResult(result: WebViewStartUpResult) {
                            logStartupLocations(result)
                            Diagnostics.i(TAG) { "WebView UI startup complete" }
                            markStartupComplete()
                        }

                        override fun onError(error: WebViewStartupException) {
                            Diagnostics.w(TAG, error)
                            markStartupComplete()
                        }
                    })
                } catch (e: Exception) {
                    Diagnostics.w(TAG, e)
                    markStartupComplete()
                }
            }
        }

        // Every caller waits here, including those that did not start the UI pass; the result is
        // null only when 8_000 ms pass before the deferred completes.
        val result = withTimeoutOrNull(STARTUP_TIMEOUT_MS.milliseconds) {
            startupDeferred.await()
        }

        if (result == null) {
            Diagnostics.w(TAG, "WebView startup did not complete within ${STARTUP_TIMEOUT_MS}ms, proceeding anyway")
            // Treating the timeout as completion makes later calls return at the first check
            // instead of waiting another 8 seconds.
            markStartupComplete()
        }
    }

    private fun markStartupComplete() {
        startupComplete = true
        // Only the first completion shuts the executor down; later calls just set the flag again.
        if (!startupDeferred.isCompleted) {
            startupDeferred.complete(Unit)
            webViewStartupExecutorService.shutdown()
        }
    }

    private fun startupLocationMessage(location: StartUpLocation): String {
        return "WebView background startup at: ${location.getStackInformation()}"
    }

    private fun logStartupLocations(result: WebViewStartUpResult) {

    }
}
