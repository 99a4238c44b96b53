/*
 * Lazily builds one Retrofit HeraService the first time heraService is read and returns the cached
 * instance afterwards. It uses the OkHttp client from OkHttpProvider, a Gson converter and the
 * Hera base URL.
 */
package com.cydevia.retrofit.teams

import android.app.Application

import com.cydevia.api.Api
import com.cydevia.gson.GsonProvider
import com.cydevia.retrofit.OkHttpProvider
import com.cydevia.sportcaster.SportCaster

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object HeraServiceProvider {
    private var cachedHeraService: HeraService? = null

    val heraService: HeraService?
        get() {
            val okHttpClient: OkHttpClient
            // Only the first read creates the client and the service, and later reads return the
            // cached value directly.
            if (cachedHeraService == null) {
                okHttpClient = OkHttpProvider.getOkHttpClient()
                cachedHeraService = createHeraService(okHttpClient)
            }
            return cachedHeraService
        }

    private fun createHeraService(okHttpClient: OkHttpClient): HeraService {
        val retrofit: Retrofit = Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
                .baseUrl(Api.getBaseHeraUrl())
                .build()

        return retrofit.create(HeraService::class.java)
    }
}
