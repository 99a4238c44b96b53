/*
 * Converts LoadTask's flagged outcomes into the caller's Unit-or-Error result and takes the
 * WebView out of lorvemex.activeWebViews in the same step. The removal runs under the shared lock,
 * and whether it found the view decides if this result is forwarded at all.
 */
package com.lorvemex.android.sdk

import android.util.Log
import android.webkit.WebView
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class RemoveViewCallback(private val lorvemex: Lorvemex,
                                  private val callback: (Result<Unit, Error>) -> Unit,
                                  private val lock: ReentrantLock,
                                  private val webView: WebView) : (Result<Boolean, Error>) -> Unit {
    override operator fun invoke(result: Result<Boolean, Error>) {
        handleResult(result)
    }

    // Only the first result for a web view is forwarded; later ones find it already removed.
    private fun handleResult(result: Result<Boolean, Error>) {
        val wrappedResult: Result<Unit, Error>? = try {
            val webViewInList = lock.withLock {
                // Returns whether the view was still listed; the lock keeps two racing results
                // from both seeing true.
                lorvemex.activeWebViews.remove(webView)
            }
            when (result) {
                is Result.Success -> {
                    val isTimedOut = result.value
                    // Success(false) is forwarded only while the view is still in the list, so a
                    // completion cannot follow a timeout failure.
                    when (isTimedOut) {
                        true -> {
                            if (webViewInList) {
                                // Example: the timeout fires first, so remove returns true and the
                                // caller gets ReportAdTimedOut; the report's later Success(false)
                                // then sees false and yields null.
                                Result.Failure(Error.ReportAdTimedOut)
                            } else null
                        }
                        else -> if (webViewInList) Result.Success(Unit) else null
                    }
                }
                is Result.Failure -> {
                    if (webViewInList) Result.Failure(result.error) else null
                }
            }
        } catch (e: Throwable) {
            val error = Error.Unexpected.fromThrowable(e)
            try {
                Log.e("LorvemexSDK", "Unexpected error $error")
            } catch (e1: Throwable) {
            }
            // This failure is forwarded without consulting the list.
            Result.Failure(error)
        }
        if (wrappedResult != null) callback(wrappedResult)
    }
}
