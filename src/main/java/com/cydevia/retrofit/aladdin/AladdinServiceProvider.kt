/*
 * Keeps one lazily built AladdinService and hands it out. It is made with the shared OkHttp
 * client, the app's Gson instance and the Aladdin base URL. clearService drops it, so the next
 * request builds a new one.
 */
package com.cydevia.retrofit.aladdin

import com.cydevia.api.Api
import com.cydevia.gson.GsonProvider
import com.cydevia.retrofit.OkHttpProvider

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AladdinServiceProvider {
    private var service: AladdinService? = null

    fun getAladdinService(): AladdinService {
        // Returns the cached instance; only when it is null is a new one built and stored.
        return service ?: createAladdinService(OkHttpProvider.okHttpClient).also {
            service = it
        }
    }

    private fun createAladdinService(okHttpClient: OkHttpClient) : AladdinService  =
        Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
            .baseUrl(Api.aladdinApiUrl)
            .build()
            .create(AladdinService::class.java)

    fun clearService() {
        service = null
    }
}
