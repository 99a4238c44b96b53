/*
 * Hands the startup context to ContextHolder through androidx.startup and returns ContextHolder as
 * the component. A failure is only logged, and ContextHolder is returned either way.
 */
package com.lorvemex.android.sdk

import android.content.Context
import android.util.Log
import androidx.startup.Initializer

/**
 * Used for initialization of internal [Context].
 */
class LorvemexInitializer : Initializer<ContextHolder> {
    override fun create(context: Context): ContextHolder {
        runCatching {
            ContextHolder.setAppContext(context)
        }.onFailure { exception ->
            val error = Error.Unexpected(exception)
            runCatching {
                Log.e("LorvemexSDK", "Unexpected error $error")
            }
        }
        return ContextHolder
    }

    /**
     * An empty list means no other initializer has to run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
