package com.cydevia.uvpvideowrapper.config.retrofit

import android.content.Context
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * HTTP client builder of the video wrapper: short timeouts and a small cache of its own in the
 * app's cache folder.
 */
object OkHttpProvider {
    private const val TIMEOUT_SECONDS = 15L
    private const val CACHE_SIZE_BYTES = 1L * 1024 * 1024

    @JvmStatic
    fun generateHttpBuilder(context: Context): OkHttpClient.Builder =
        OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .cache(Cache(File(context.cacheDir, "uvp"), CACHE_SIZE_BYTES))
}
