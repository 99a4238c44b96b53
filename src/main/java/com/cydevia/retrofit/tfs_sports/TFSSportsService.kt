/*
 * Declares suspend calls for team tabs, user login and token refresh; each returns a Retrofit
 * Response, so HTTP error statuses come back as unsuccessful responses rather than exceptions.
 */
package com.cydevia.retrofit.tfs_sports

import com.cydevia.teampage.tfs_sports.server.model.TFSSportsTeamTabs
import com.cydevia.teampage.tfs_sports.server.model.TFSSportsToken
import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TFSSportsService {

    @GET("contents/v1/sites/byteam/{id}/")
    suspend fun getTeamTabs(@Header("Authorization") token: String, @Path("id") id: String): Response<TFSSportsTeamTabs>

    /**
     * Called without an argument, the body is an empty JSON object, sent as {}.
     */
    @POST("users/v1/users/login")
    suspend fun getUserToken(@Body raw: JsonObject = JsonObject()): Response<TFSSportsToken>

    @GET("users/v1/users/")
    suspend fun refreshToken(@Query("refreshToken") refreshToken: String): Response<TFSSportsToken>
}
