/*
 * Offers no-op stubs, where install does nothing and no interceptor is created.
 */
package com.cydevia.sportcaster

import android.app.Application
import kotlin.jvm.JvmStatic
import okhttp3.Interceptor

/**
 * No-op Flipper install helper.
 */
object FlipperInstaller {
    @JvmStatic
    fun install(application: Application) {}

    /**
     * Always returns null, so callers must handle the case of no interceptor.
     */
    @JvmStatic
    fun createNetworkInterceptor(): Interceptor? = null
}
