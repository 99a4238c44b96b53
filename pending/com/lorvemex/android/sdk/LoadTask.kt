/*
 * Starts one ad report for a WebView and races it against a 7000 ms timeout. Every outcome goes
 * into a RemoveViewCallback as a Boolean flag: true for the timeout, false for a finished report.
 * The timeout is posted to the main handler first, then AdReporter.report runs with
 * ResultFlagMapper as its completion. Exceptions at either step become logged Unexpected failures.
 */
package com.lorvemex.android.sdk

import android.util.Log
import android.webkit.WebView

internal class LoadTask internal constructor(private val lorvemex: Lorvemex,
                                             private val callback: RemoveViewCallback,
                                             private val config: AdReporter.ReportAdInternal,
                                             private val webView: WebView,
                                             private val target: UrlBuilder) : Runnable {

    override fun run() {
        try {
            // If no other result reaches callback first, TimeoutNotifier sends Success(true) after
            // 7000 ms.
            lorvemex.mainHandler.postDelayed(TimeoutNotifier(callback), 7000L)
        } catch (e: Throwable) {
            val error: Error = Error.Unexpected.fromThrowable(e)
            run {
                try {
                    Log.e("LorvemexSDK", "Unexpected error $error")
                } catch (e: Throwable) {
                }
            }
            val failure: Result<Boolean, Error> = Result.Failure(error)
            // The report below still runs after this failure; RemoveViewCallback lets only the
            // first result through.
            callback(failure)
        }
        val flagResult: Result<Boolean, Error>? = try {
            // A non-null return is mapped here the same way ResultFlagMapper maps its input. A
            // null return sends nothing from run, leaving the outcome to the completion or the
            // timeout.
            AdReporter.report(config, webView, target, ResultFlagMapper(callback))?.let { reportResult ->
                when (reportResult) {
                    is Result.Success -> Result.Success(false)
                    is Result.Failure -> Result.Failure(reportResult.error)
                }
            }
        } catch (e1: Throwable) {
            val error: Error = Error.Unexpected.fromThrowable(e1)
            run {
                try {
                    Log.e("LorvemexSDK", "Unexpected error $error")
                } catch (e1: Throwable) {
                }
            }
            Result.Failure(error)
        }
        if (flagResult != null) callback(flagResult)
    }

    private class ResultFlagMapper(private val callback: RemoveViewCallback) : (Result<Unit, Error>) -> Unit {
        override fun invoke(result: Result<Unit, Error>) {
            val flag: Result<Boolean, Error> = when(result) {
                is Result.Success -> Result.Success(false)
                is Result.Failure -> Result.Failure(result.error)
            }
            callback(flag)
        }
    }

    // Signals a timeout (true) to the callback once the delay has passed.
    private class TimeoutNotifier(private val callback: RemoveViewCallback) : Runnable {
        override fun run() {
            val result: Result<Boolean, Error> = Result.Success(true)
            callback(result)
        }
    }
}
