/*
 * Declares nearby-team lookups on one GET path, keyed either by a zip code or by latitude and
 * longitude sent as strings; each lookup comes as a Call to execute or enqueue and as a suspend
 * variant returning the Response.
 */
package com.cydevia.retrofit.hera

import com.cydevia.ftue.teams.server.model.NearbyTeamsResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface HeraService {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, ignoring any path in
     * the base URL.
     */
    @GET("/geo/api/teams/nearby")
    fun getNearbyTeamsByZip(@Query("zipcode") zipCode: String): Call<NearbyTeamsResponse>

    @GET("/geo/api/teams/nearby")
    fun getFtueNearbyTeams(@Query("latitude") latitude: String, @Query("longitude") longitude: String): Call<NearbyTeamsResponse>

    @GET("/geo/api/teams/nearby")
    suspend fun getNearbyTeamsByZipSuspend(@Query("zipcode") zipCode: String): Response<NearbyTeamsResponse>

    @GET("/geo/api/teams/nearby")
    suspend fun getFtueNearbyTeamsSuspend(@Query("latitude") latitude: String, @Query("longitude") longitude: String): Response<NearbyTeamsResponse>
}
