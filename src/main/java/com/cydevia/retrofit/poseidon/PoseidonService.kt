/*
 * Defines the app configuration requests and the environment and device constants used with them.
 * All three calls hit the same model endpoint and differ only in the fixed configType query. Each
 * adds the caller's device type and version as query parameters and a cache duration as a header.
 */
package com.cydevia.retrofit.poseidon

import com.cydevia.common.appconfig.server.model.AppConfig
import com.cydevia.common.appconfig.server.model.ConferenceData
import com.cydevia.common.navigation.server.model.NavModelContainer
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

const val QA_ENV = "qa"
const val PROD_ENV = "prod"
const val DEV_ENV = "dev"
const val ENV_DEFAULT_VERSION = "23"
const val PHONE_DEVICE = "phone"
const val TABLET_DEVICE = "tablet"

interface PoseidonService {

    /**
     * Retrofit appends deviceType and version to the fixed query string in the path, so passing
     * PHONE_DEVICE and ENV_DEFAULT_VERSION makes the request end in &deviceType=phone&version=23.
     */
    @GET("/appconfig/api/codes/model?configType=configurations&client=cydevia&platform=android")
    fun getAppConfig(@Header("media_app_cache_duration_header") cacheDurationHeader: Int, @Query("deviceType") deviceType: String, @Query("version") version: String): Call<AppConfig?>

    @GET("/appconfig/api/codes/model?configType=navigation&client=cydevia&platform=android")
    fun getNavigation(@Header("media_app_cache_duration_header") cacheDurationHeader: Int, @Query("deviceType") deviceType: String, @Query("version") version: String): Call<NavModelContainer?>

    @GET("/appconfig/api/codes/model?configType=conferences&client=cydevia&platform=android")
    fun getConferences(@Header("media_app_cache_duration_header") cacheDurationHeader: Int, @Query("deviceType") deviceType: String, @Query("version") version: String): Call<ConferenceData?>

}
