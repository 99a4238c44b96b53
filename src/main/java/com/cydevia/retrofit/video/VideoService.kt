package com.cydevia.retrofit.video

import com.cydevia.common.video.fms.server.model.FmsRequest
import com.cydevia.common.video.fms.server.model.FmsResponse
import com.cydevia.common.video.hls.server.model.JwtTokenRequest
import com.cydevia.common.video.hls.server.model.JwtTokenResponse
import com.cydevia.data.video.model.FeaturedEventResponse
import com.cydevia.data.video.model.KitchenSinkResponse
import com.cydevia.data.video.model.LiveEventStatus
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface VideoService {

    /**
     * Get Event Details from a full Kitchen Sink URL, for debugging
     */
    @GET
    fun getDebugEventItems(
        @Header("media_app_cache_duration_header") cacheDurationHeader: Int,
        @Url fullUrl: String
    ): Call<KitchenSinkResponse?>?

    /**
     * Get Event Details from Kitchen Sink Call
     */
    @GET("/vms/kitchen-sink/v5/")
    fun getEventsFromKitchenSinkWithStations(
        @Header("media_app_cache_duration_header") cacheDurationHeader: Int,
        @Header("x-api-key") apiKey: String?,
        @Query("device") deviceType: String?,
        @Query("menu") menuId: String?,
        @Query("stations") stations: String?
    ): Call<KitchenSinkResponse?>?

    /**
     * Get the live events featured under a tag, for the user's stations
     */
    @GET("vms/events/v5")
    fun getLiveEventByTagWithStations(
        @Header("media_app_cache_duration_header") cacheDurationHeader: Int,
        @Header("x-api-key") apiKey: String?,
        @Query("tag") tag: String,
        @Query("device") deviceType: String,
        @Query("stations") stations: String?
    ): Call<FeaturedEventResponse>

    /**
     * Get Event Status from VMS Call
     */
    @GET("vms/events/v5?filter=video:event:status")
    fun getLiveEventStatus(
        @Header("media_app_cache_duration_header") cacheDurationHeader: Int,
        @Header("x-api-key") apiKey: String?,
        @Query("device") deviceType: String?,
        @Query("id") eventId: String?
    ): Call<LiveEventStatus?>?

    /**
     * Get JWT Token
     */
    @POST("vms/hls-token/v1")
    fun getJwtToken(@Header("x-api-key") apiKey: String?, @Body body: JwtTokenRequest?): Call<JwtTokenResponse?>?

    /**
     * Get JWT Token from the given url
     */
    @POST
    fun getJwtTokenWithUrl(
        @Header("x-api-key") apiKey: String?,
        @Body body: JwtTokenRequest?,
        @Url fullUrl: String?
    ): Call<JwtTokenResponse?>?

    /**
     * Get FMS (frequency management service) id
     */
    @POST("vms/fms/proxy/v1")
    fun getFrequencyManagementServiceId(
        @Header("x-api-key") apiKey: String?,
        @Body fmsRequestJson: FmsRequest?
    ): Call<FmsResponse?>?
}
