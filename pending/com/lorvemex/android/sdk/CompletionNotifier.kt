/*
 * Receives an ad operation's result with its optional AdContext. On a failure that has a context,
 * it logs the error and sends an error report built by Werror.fromError. Then, if a completion was
 * supplied, it posts a CompletionTask to Guard.mainHandler, so the completion runs later on that
 * handler's thread rather than inside invoke. Exceptions thrown along the way are swallowed by
 * runCatching.
 */
package com.lorvemex.android.sdk

import android.util.Log

internal class CompletionNotifier(
    private val completion: Completion<Result<Any,Error>>?
) : (Result<Any,Error>, AdContext?) -> Unit {
    override fun invoke(result: Result<Any, Error>, adConfig: AdContext?) {
        runCatching {
            when (result) {
                is Result.Success -> {
                }
                is Result.Failure -> {
                    adConfig?.let { adConfig ->
                        Log.e(
                            "LorvemexSDK",
                            "Error: <${result.error.localizedMessage ?: "No description"}>"
                        )
                        // fromError can yield null, and then no report is sent.
                        Werror.fromError(result.error, adConfig, Lorvemex.sessionId)?.let { werror ->
                            Lorvemex.sendErrorReport(werror, adConfig)
                        }
                    }
                }
            }
            // Delivery happens for successes and failures alike, and even when no context was
            // given.
            completion?.let { completion ->
                Guard.mainHandler.post(
                    CompletionTask(completion, result)
                )
            }
            Unit
        }
    }
    private class CompletionTask(
        private val completion: Completion<Result<Any,Error>>,
        private val result: Result<Any,Error>
    ) : Runnable {
        override fun run() {
            completion.done(result)
        }
    }
}
