/*
 * Keeps one lazily built FlyService on the Fly base URL, using the builder from
 * RetrofitUtil.getBaseService and the shared OkHttp client. clearService discards it.
 */
package com.cydevia.retrofit.fly

import com.cydevia.api.Api
import com.cydevia.retrofit.OkHttpProvider
import com.cydevia.retrofit.RetrofitUtil

import kotlin.jvm.JvmStatic

import okhttp3.OkHttpClient

object FlyServiceProvider {
    private var service: FlyService? = null

    @JvmStatic
    fun getService(): FlyService = service ?: createFlyService(OkHttpProvider.okHttpClient).also {
        service = it
    }

    private fun createFlyService(okHttpClient: OkHttpClient): FlyService =
        RetrofitUtil.getBaseService(okHttpClient)
                .baseUrl(Api.cbsFlyBaseUrl)
                .build()
                .create(FlyService::class.java)

    fun clearService() {
        service = null
    }
}
