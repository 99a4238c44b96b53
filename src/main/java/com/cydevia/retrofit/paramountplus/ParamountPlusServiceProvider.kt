/*
 * Supplies a ParamountPlusService built from the shared OkHttp client, the default Gson converter
 * and the configured base URL.
 */
package com.cydevia.retrofit.paramountplus

import com.cydevia.api.Api
import com.cydevia.retrofit.OkHttpProvider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ParamountPlusServiceProvider {
    // Falls back to a freshly built service while none has been set
    var paramountPlusService: ParamountPlusService? = null
        get() = field ?: createService()

    private fun createService(): ParamountPlusService {
        val builder: Retrofit.Builder = Retrofit.Builder()
                .baseUrl(Api.getParamountPlusApiBaseEndpointUrl())
                .client(OkHttpProvider.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
        val retrofit: Retrofit = builder.build()
        return retrofit.create(ParamountPlusService::class.java)
    }
}
