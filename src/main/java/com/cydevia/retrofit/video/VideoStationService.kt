/*
 * Fetches station data, optionally for a coordinate pair.
 */
package com.cydevia.retrofit.video

import com.cydevia.data.video.model.StationResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface VideoStationService {
    /**
     * Retrofit omits null latitude or longitude; the leading slash ignores the base URL path.
     */
    @GET("/v2/dma.json")
    suspend fun getStationData(
        @Header("x-api-key") apiKey: String,
        @Query("latitude") latitude: Double? = null,
        @Query("longitude") longitude: Double? = null
    ): Response<StationResponse>
}
