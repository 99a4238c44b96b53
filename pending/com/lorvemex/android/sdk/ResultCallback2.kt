/*
 * Handles the result of an SDK operation. A failure is logged and, if Werror.forError builds a
 * report, sent through Lorvemex.sendErrorReport with the config read under lorvemex.lock. In both
 * cases the result is then posted through MainHandler to the optional completion. Any throwable
 * inside invoke is swallowed, so a throw before posting means the completion is never called.
 */
package com.lorvemex.android.sdk

import android.util.Log
import kotlin.concurrent.withLock

internal class ResultCallback2(private val lorvemex: Lorvemex, private val completion: Completion<Result<Any, Error>?>?) :
    (Result<Any, Error>) -> Unit {
    override fun invoke(result: Result<Any, Error>) {
        try {
            when (result) {
                is Result.Success -> {
                }
                is Result.Failure -> {
                    val error = result.error
                    // Config is read while holding lorvemex.lock.
                    val context = lorvemex.lock.withLock { lorvemex.state.config }
                    Log.e("LorvemexSDK", "Error: <${error.localizedMessage ?: "No description"}>")
                    // forError may return null, and then no report is sent.
                    Werror.forError(error, context, Lorvemex.sessionId)?.let {
                        Lorvemex.sendErrorReport(it, context)
                    }
                }
            }
            completion?.let {
                MainHandler.post(CompletionRunnable(it, result))
            }
        } catch (_: Throwable) {
        }
    }

    private class CompletionRunnable(private val completion: Completion<Result<Any, Error>?>, private val result: Result<Any, Error>) : Runnable {
        override fun run() {
            completion.done(result)
        }
    }
}
