/*
 * Hands out one shared AdobeCMService, built on first request and kept until clearService drops it
 * or setAdobeCMService replaces it.
 */
package com.cydevia.retrofit.adobecm

import com.cydevia.api.Api
import com.cydevia.retrofit.OkHttpProvider

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AdobeCMServiceProvider {
    private var adobeCMService: AdobeCMService? = null

    fun setAdobeCMService(adobeCMService: AdobeCMService?) {
        this.adobeCMService = adobeCMService
    }

    fun getAdobeCMService(): AdobeCMService {
        return if (adobeCMService == null) {
            createService()
        } else adobeCMService!!
    }

    /**
     * Retrofit tries converter factories in the order they were added, so
     * NullOnEmptyConverterFactory sees each body before Gson. The service is stored first, so the
     * closing getAdobeCMService call returns it.
     */
    private fun createService(): AdobeCMService {
        adobeCMService = Retrofit.Builder()
            .baseUrl(Api.adobeCMApiBaseUrl)
            .client(OkHttpProvider.okHttpClient)
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(AdobeCMService::class.java)
        return getAdobeCMService()
    }

    fun clearService() {
        adobeCMService = null
    }
}
