/*
 * Builds one Retrofit-backed UVPConfigLoaderService on first request and hands back the same
 * instance afterwards. Only the first call's Context configures the OkHttp client, and later
 * contexts are ignored. The service's base URL is Api.host plus a trailing slash, with Gson
 * converting the bodies.
 */
package com.cydevia.retrofit.video

import android.content.Context
import com.cydevia.api.Api
import com.cydevia.uvpvideowrapper.config.retrofit.GsonProvider
import com.cydevia.uvpvideowrapper.config.retrofit.OkHttpProvider
import com.cydevia.uvpvideowrapper.config.retrofit.UVPConfigLoaderService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Provides a lazily created UVPConfigLoaderService
 */

object UVPConfigLoaderServiceProvider {
    /**
     * Cached instance, null until the first getUVPConfigLoaderService call.
     */
    private var uvpConfigLoaderService: UVPConfigLoaderService? = null

    fun getUVPConfigLoaderService (context: Context): UVPConfigLoaderService {
        if (uvpConfigLoaderService == null) {
            uvpConfigLoaderService = createUVPConfigLoaderService(OkHttpProvider.generateHttpBuilder(context).build())
        }
        return uvpConfigLoaderService!! // "!!" is to assert that it is non null; it is assigned above when missing
    }

    private fun createUVPConfigLoaderService (okHttpClient: OkHttpClient): UVPConfigLoaderService {
        val retrofitBuilder = Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))

        // Retrofit rejects a base URL that does not end in '/', so the slash is appended to the
        // host.
        val endpoint: String = "${Api.host}/"
        return retrofitBuilder.baseUrl(endpoint).build().create(UVPConfigLoaderService::class.java)
    }
}
