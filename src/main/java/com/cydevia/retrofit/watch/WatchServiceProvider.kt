/*
 * Lazily builds and caches one WatchService from RetrofitUtil's base setup and Api.cbsFlyBaseUrl;
 * clearService empties the cache so the next access rebuilds it.
 */
package com.cydevia.retrofit.watch

import com.cydevia.api.Api
import com.cydevia.retrofit.OkHttpProvider
import com.cydevia.retrofit.RetrofitUtil
import okhttp3.OkHttpClient

object WatchServiceProvider {
    private var watchServiceInstance: WatchService? = null

    val service: WatchService
        get() {
            return watchServiceInstance ?: createWatchService(OkHttpProvider.getOkHttpClient()).also { watchServiceInstance = it }
        }

    /**
     * The base URL applies only to relative urls passed to getHqSegments.
     */
    private fun createWatchService(okHttpClient: OkHttpClient): WatchService {
        return RetrofitUtil.getBaseService(okHttpClient)
            .baseUrl(Api.cbsFlyBaseUrl)
            .build()
            .create(WatchService::class.java)
    }

    fun clearService() {
        watchServiceInstance = null
    }
}
