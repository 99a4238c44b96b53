/*
 * Builds TFSSportsService through Retrofit against Api.host with the shared OkHttp client and
 * default Gson; the appended slash lets the relative endpoint paths resolve under the host.
 */
package com.cydevia.retrofit.tfs_sports

import com.cydevia.api.Api
import com.cydevia.retrofit.OkHttpProvider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object TFSSportsProvider {

    // A new service is built on every access
    val service: TFSSportsService
        get() = Retrofit.Builder()
            .baseUrl("${Api.host}/")
            .client(OkHttpProvider.getOkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(TFSSportsService::class.java)
}
