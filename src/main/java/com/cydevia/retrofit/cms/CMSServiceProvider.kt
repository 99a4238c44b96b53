/*
 * Keeps one lazily built CMSService from the builder returned by RetrofitUtil.getBaseService,
 * aimed at the CMS endpoint URL. clearService drops it, so the next getService builds a new one.
 */
package com.cydevia.retrofit.cms

import com.cydevia.api.Api
import com.cydevia.retrofit.OkHttpProvider
import com.cydevia.retrofit.RetrofitUtil

import okhttp3.OkHttpClient

object CMSServiceProvider {
    private var service: CMSService? = null

    fun getService(): CMSService {
        return service ?: createPrimpyService(okHttpClient = OkHttpProvider.okHttpClient).also {
            service = it
        }
    }

    private fun createPrimpyService(okHttpClient: OkHttpClient): CMSService =
        RetrofitUtil.getBaseService(okHttpClient)
            .baseUrl(Api.cbsCmsEndpointUrl)
            .build()
            .create(CMSService::class.java)

    fun clearService() {
        service = null
    }
}
