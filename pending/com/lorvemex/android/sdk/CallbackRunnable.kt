/*
 * Defers calling a callback with a fixed argument pair until run.
 */
package com.lorvemex.android.sdk

internal class CallbackRunnable(private val callback: Callback<Any?>, private val arguments: Pair<Any?, *>): Runnable {
    override fun run() {
        callback.call(arguments)
    }
}
