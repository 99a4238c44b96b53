/*
 * Declares CMS calls for an event collection by game abbreviation, podcast lists and their channel
 * order, one podcast's details and expert picks for a game. Each call sends its cache duration
 * value as the media_app_cache_duration_header header. Expert picks is a suspend function
 * returning the full Response; the rest return Call.
 */
package com.cydevia.retrofit.cms

import com.cydevia.eventdetails.v2.soccer.common.keymoments.server.models.EventCollectionModel
import com.cydevia.leaguesections.podcasts.podcastdetails.models.PodcastDetailsResponse
import com.cydevia.leaguesections.podcasts.server.model.OrderResponse
import com.cydevia.leaguesections.podcasts.server.model.PodcastsResponse
import com.cydevia.pickem.matchupanalysis.server.model.ExpertPicksServerModel

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface CMSService {

    /**
     * The fixed query asks for site 1, all fields plus events and a limit of 999, and the game
     * abbreviation fills the path segment.
     */
    @GET("api/sports/eventcollection/{game_abbrev}/mobile_app?siteId=1&fields=*,events,limit=999")
    fun getEventCollection(
        @Header("media_app_cache_duration_header") cacheDurationHeader: Int,
        @Path("game_abbrev") gameAbbrev: String
    ): Call<EventCollectionModel>

    /**
     * The fixed limit=100 in the URL caps the listing.
     */
    @GET("api/sports/tools/podcast/?limit=100")
    fun getPodcasts(@Header("media_app_cache_duration_header") cacheDurationHeader: Int): Call<PodcastsResponse>

    @GET("api/component/component/podcast-channel-order")
    fun getPodcastsOrder(@Header("media_app_cache_duration_header") cacheDurationHeader: Int): Call<OrderResponse>

    @GET("api/sports/tools/podcast/{podcastId}")
    fun getPodcastDetails(
        @Header("media_app_cache_duration_header") cacheDurationHeader: Int,
        @Path("podcastId") podcastid: String
    ): Call<PodcastDetailsResponse>

    /**
     * The fields list limits each pick to the named properties. The Int eventCbsId goes into the
     * path as its decimal text.
     */
    @GET("api/sports/tools/experts/picks/{league}/game/{eventCbsId}?fields=metaData,year,week,experts,name,username,byline,image,path,seasonRecord,oracleId,awayTeamId,homeTeamId,line,straightUp,againstTheSpread")
    suspend fun getExpertPicks(
        @Header("media_app_cache_duration_header") cacheDurationHeader: Int,
        @Path("league") league: String,
        @Path("eventCbsId") eventCbsId: Int
    ): Response<List<ExpertPicksServerModel>>

}
