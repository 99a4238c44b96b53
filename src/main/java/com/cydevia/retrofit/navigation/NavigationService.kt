/*
 * Retrofit GET calls that load a NavModelContainer from a release or a debug JSON, with
 * cacheDuration sent as a request header.
 */
package com.cydevia.retrofit.navigation

import com.cydevia.common.navigation.server.model.NavModelContainer
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

interface NavigationService {

    @GET("/nav/navigation.json?&=")
    fun getNavigation(@Header("media_app_cache_duration_header") cacheDuration: Int): Call<NavModelContainer>

    @GET("/nav/navigationDebug.json?&=")
    fun getDebugNavigation(@Header("media_app_cache_duration_header") cacheDuration: Int): Call<NavModelContainer>

}
