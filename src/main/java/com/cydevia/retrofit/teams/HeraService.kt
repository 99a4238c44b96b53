/*
 * Declares a Retrofit GET for teams near a position, with latitude and longitude sent as string
 * query parameters.
 */
package com.cydevia.retrofit.teams

import com.cydevia.onboarding.model.NearbyTeamsList

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface HeraService {
    @GET("/geo/api/teams/nearby")
    fun getNearbyTeams(@Query("latitude") latitude :String, @Query("longitude") longitude :String):Call<NearbyTeamsList?>?
}
