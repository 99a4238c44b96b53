package com.cydevia.adobecm

import android.content.Context
import com.cydevia.debug.Diagnostics

/**
 * Log lines of the concurrency monitoring session, under one tag.
 */
object AdobeCMLogger {
    private const val TAG = "AdobeCM"

    @Suppress("UNUSED_PARAMETER")
    fun log(context: Context?, message: String?) {
        Diagnostics.d(TAG, message)
    }
}
