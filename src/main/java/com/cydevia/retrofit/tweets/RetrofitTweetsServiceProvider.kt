/*
 * Lazily creates one RetrofitTweetsService from RetrofitUtil's base setup and the CBS API base
 * URL, and caches it until clearService drops it, so the next access re-reads the client and base
 * URL.
 */
package com.cydevia.retrofit.tweets

import com.cydevia.api.Api
import com.cydevia.retrofit.OkHttpProvider
import com.cydevia.retrofit.RetrofitUtil
import okhttp3.OkHttpClient

object RetrofitTweetsServiceProvider {
    private var tweetsService: RetrofitTweetsService? = null

    /** Function form of [service] (callers use both). */
    @JvmName("getServiceFn")
    fun getService(): RetrofitTweetsService = service

    val service: RetrofitTweetsService
        get() {
            // The first access builds and stores the service; later accesses return the cached
            // one.
            return tweetsService ?: createTweetsService(OkHttpProvider.getOkHttpClient()).also { tweetsService = it }
        }

    private fun createTweetsService(okHttpClient: OkHttpClient): RetrofitTweetsService {
        return RetrofitUtil.getBaseService(okHttpClient)
            .baseUrl(Api.getCbsApiBaseEndpointUrl())
            .build()
            .create(RetrofitTweetsService::class.java)
    }

    fun clearService() {
        tweetsService = null
    }
}
