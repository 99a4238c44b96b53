/*
 * Fetches tweet feeds by event or list id, capped at LIMIT.
 */
package com.cydevia.retrofit.tweets

import com.cydevia.tweets.server.model.Tweet
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

private const val LIMIT = 100

interface RetrofitTweetsService {
    /**
     * The leading slash ignores the base URL's path; Retrofit appends events after limit.
     */
    @GET("/twitter/feed/?limit=$LIMIT")
    fun getTweetsByEventId(@Query("events") eventId: String): Call<List<Tweet>?>

    @GET("/twitter/feed/?limit=$LIMIT")
    fun getTweetsByTeamId(@Query("lists") teamId: String): Call<List<Tweet>?>
}
