/*
 * Declares a Retrofit GET to the relative path geolocation that returns a UserDMA for the given
 * coordinates, which are sent as string query parameters.
 */
package com.cydevia.retrofit.video

import com.cydevia.data.video.model.UserDMA
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface VideoAccurateDMAService {
    @GET("geolocation")
    fun getDMAGroup(
        @Header("media_app_cache_duration_header") cacheDurationHeader: Int,
        @Query("latitude") latitude: String,
        @Query("longitude") longitude: String
    ): Call<UserDMA>
}
