/*
 * Declares a Retrofit GET to the base URL's own path, returning a UserDMA without any coordinates.
 */
package com.cydevia.retrofit.video

import com.cydevia.data.video.model.UserDMA
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

interface VideoDMAService {
    @GET(".")
    fun getDMAGroup(
        @Header("media_app_cache_duration_header") cacheDurationHeader: Int
    ): Call<UserDMA>
}
