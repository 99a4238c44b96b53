/*
 * Keeps one lazily built HeraService: the first getHeraService call builds it from the shared
 * OkHttp client, the shared Gson instance and the Hera base URL, and later calls reuse it until
 * clearService drops it.
 */
package com.cydevia.retrofit.hera

import com.cydevia.api.Api
import com.cydevia.gson.GsonProvider
import com.cydevia.retrofit.OkHttpProvider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object HeraServiceProvider {

    private var heraService: HeraService? = null

    fun getHeraService(): HeraService = heraService ?: createHeraService(OkHttpProvider.getOkHttpClient()).also { heraService = it }

    private fun createHeraService(okHttpClient: OkHttpClient): HeraService = Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
            .baseUrl(Api.getBaseHeraUrl())
            .build().create(HeraService::class.java)

    /**
     * The next getHeraService call rebuilds the service, so a changed base URL or client takes
     * effect only after this runs.
     */
    fun clearService() {
        heraService = null
    }
}
