/*
 * Holds the application context through a weak reference, so SDK code can reach it without keeping
 * it alive. getAppContext returns null until setAppContext has run, or once the context is
 * collected. Both methods catch any Throwable and log it as Unexpected instead of throwing.
 */
package com.lorvemex.android.sdk

import android.content.Context
import android.util.Log
import java.lang.ref.WeakReference

object ContextHolder {

    private var appContext: WeakReference<Context?>? = null

    fun getAppContext(): Context? =
        try {
            appContext?.get()
        } catch (e: Throwable) {
            val unexpected = Error.Unexpected(e)
            try {
                Log.e("LorvemexSDK", "Unexpected error $unexpected")
            } catch (ignored: Throwable) {
            }
            null
        }

    fun setAppContext(context: Context) {
        try {
            // Only applicationContext is stored, not the passed context, so a caller such as an
            // Activity is not kept referenced.
            appContext = WeakReference(context.applicationContext)
        } catch (e: Throwable) {
            val unexpected = Error.Unexpected(e)
            try {
                Log.e("LorvemexSDK", "Unexpected error $unexpected")
            } catch (ignored: Throwable) {
            }
        }
    }
}
