package com.cydevia.retrofit.zippy

import com.cydevia.api.Api
import com.cydevia.retrofit.OkHttpProvider
import com.cydevia.retrofit.RetrofitUtil
import okhttp3.OkHttpClient

object ZippyServiceProvider {
    private var zippyService: ZippyService? = null

    /** Function form of [service] (callers use both). */
    @JvmName("getServiceFn")
    fun getService(): ZippyService = service

    val service: ZippyService
        get() {
            // Built lazily without synchronization, so concurrent first accesses may each build a
            // service, and the last assignment wins.
            if (zippyService == null) {
                // Every call made through `service` is signed by ZippyAuthInterceptor.
                zippyService = createZippyService(OkHttpProvider.getOkHttpClientWithInterceptor(ZippyAuthInterceptor()))
            }
            return zippyService!!
        }

    /**
     * Services built here are not cached and are never returned by `service`.
     */
    fun createZippyService(okHttpClient: OkHttpClient): ZippyService {
        return RetrofitUtil.getBaseService(okHttpClient)
                .baseUrl(Api.zippyApiUrl)
                .build()
                .create(ZippyService::class.java)
    }

    // Drops the cached service so the next access builds a new one
    fun clearService() {
        zippyService = null
    }
}
