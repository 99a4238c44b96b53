/*
 * Packages a callback and its result as a Runnable for later delivery.
 */
package com.lorvemex.android.sdk

internal class ResultCallbackTask(
    val callback: (Result<Any, Error>) -> Unit,
    val result: Result<Any, Error>
) : Runnable {
    override fun run() {
        callback(result)
    }
}
