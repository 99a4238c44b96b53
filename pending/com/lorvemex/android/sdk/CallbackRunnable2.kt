/*
 * Runnable that, when run, passes its stored result to its stored callback.
 */
package com.lorvemex.android.sdk

internal class CallbackRunnable2(
    private val callback: (Result<Any, Error>) -> Unit,
    private val result: Result<Any, Error>
) :
    Runnable {
    override fun run() {
        callback(result)
    }
}
