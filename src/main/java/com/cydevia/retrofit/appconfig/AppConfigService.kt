/*
 * Declares Retrofit GET calls that return an AppConfig from either a production or a debug JSON
 * file, each sending cacheDuration as a request header.
 */
package com.cydevia.retrofit.appconfig

import com.cydevia.common.appconfig.server.model.AppConfig
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

interface AppConfigService {
    @GET("/config/configAndroid.json?&=")
    fun getAppConfigForProd(
            @Header("media_app_cache_duration_header") cacheDuration: Int
    ): Call<AppConfig>

    @GET("/config/configAndroidDebug.json?&=")
    fun getAppConfigForDev(
            @Header("media_app_cache_duration_header") cacheDuration: Int
    ): Call<AppConfig>
}
