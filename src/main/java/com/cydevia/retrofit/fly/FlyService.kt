/*
 * Declares the feed calls for watch channels, videos and highlights, short clips, a rundown, live
 * blog entries by event or game ids, and parsed articles by filter map, id, player ids or slug.
 * Several endpoints come in both a Call form and a suspend form with the same URL. Every call
 * sends its cache duration value as the media_app_cache_duration_header header.
 */
package com.cydevia.retrofit.fly

import com.cydevia.common.video.model.RelatableVideos
import com.cydevia.common.video.model.VideoModel
import com.cydevia.eventdetails.v2.game.model.liveblog.LiveBlogResponse
import com.cydevia.leaguesections.watch.server.WatchChannel
import com.cydevia.news.article.model.ArticleContainer

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface FlyService {
    /**
     * Requests the android_phone app feed relative to the base URL and reads a plain list of
     * channels.
     */
    @GET("api/content/video/app-feed/android_phone/")
    fun getWatchChannelList20(@Header("media_app_cache_duration_header") cacheDurationHeader: Int
    ): Call<List<WatchChannel>>

    /**
     * This getVideos overload takes a non-null playlist and adds no type filter. The other two
     * overloads add type=HLS and take extra query maps.
     */
    @GET("/api/content/video/?transform=digest")
    fun getVideos(
            @Header("media_app_cache_duration_header") cacheDurationHeader: Int,
            @Query("playlist") playList: String
    ): Call<VideoModel>

    @GET("/api/content/video/?transform=digest&unique=1&type=HLS")
    fun getVideoHighlights(
        @Header("media_app_cache_duration_header") cacheDurationHeader: Int,
        @Query("playlist") playList: String?,
        @Query("match") matchValue: String?
    ): Call<VideoModel?>?

    @GET("/api/content/video/?transform=digest&unique=1&type=HLS")
    suspend fun getVideoHighlightsSuspend(
        @Header("media_app_cache_duration_header") cacheDurationHeader: Int,
        @Query("playlist") playList: String?,
        @Query("match") matchValue: String?
    ): Response<VideoModel?>

    /**
     * Each entry of extraQueryParts becomes one more query parameter. The overload below takes
     * only the map and reads RelatableVideos. The rundown call further on sends playlist and
     * search with encoded = true, so their text goes out unchanged.
     */
    @GET("/api/content/video/?transform=digest&type=HLS")
    fun getVideos(
        @Header("media_app_cache_duration_header") cacheDurationHeader: Int,
        @Query("playlist") playList: String?,
        @Query("match") matchValue: String?,
        @QueryMap extraQueryParts: Map<String?, String?>?
    ): Call<VideoModel?>?

    @GET("/api/content/video/?transform=digest&type=HLS")
    fun getVideos(
        @Header("media_app_cache_duration_header") cacheDurationHeader: Int,
        @QueryMap extraQueryParts: Map<String?, String?>?
    ): Call<RelatableVideos?>?

    @GET("/api/content/video/?transform=digest&type=HLS")
    fun getVideoByIdWithPlaylist(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
        @Query("id") videoId: String?,
        @Query("playlist") playList: String?
    ): Call<VideoModel?>

    /**
     * The caller's map supplies the article filters. The id lookup below starts with "/", while
     * the player id and slug lookups do not, so they resolve against different roots when the base
     * URL has a path.
     */
    @GET("feeds/content/article/parsed/v4/?annotation=app")
    fun getNewsFromArticleParsed(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
        @QueryMap paramMap: Map<String?, String?>?
    ): Call<ArticleContainer?>?

    @GET("feeds/content/article/parsed/v4/?annotation=app")
    suspend fun getNewsFromArticleParsedSuspended(
        @Header("media_app_cache_duration_header") cacheDurationHeader: Int,
        @QueryMap paramMap: Map<String?, String?>?
    ): Response<ArticleContainer?>?

    @GET("/api/content/video/?transform=digest&unique=1")
    fun getRundown(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
        @Query(value = "playlist", encoded = true) playList: String?,
        @Query(value = "search", encoded = true) search: String?,
        @Query("match") matchValue: String?
    ): Call<RelatableVideos?>?

    @GET("/api/content/video/?transform=digest&type=HLS,MP4")
    fun getShorts(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                  @Query("playlist") playList: String?,
                  @Query("match") matchValue: String?,
                  @QueryMap extraQueryParts: Map<String?, String?>?
    ): Call<VideoModel?>?

    @GET("/feeds/app/content/liveblog/v1/")
    fun getLiveBlogEventId(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                            @Query("eventIds") eventId: String?,
                            @QueryMap paramMap: Map<String?, String?>?): Call<LiveBlogResponse>?

    @GET("/feeds/app/content/liveblog/v1/")
    fun getLiveBlogGameId(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
                           @Query("gameIds") gameId: String?,
                           @QueryMap paramMap: Map<String?, String?>?): Call<LiveBlogResponse>?

    @GET("/feeds/content/article/parsed/v4/?body=true&video=true&annotation=app&app=android")
    fun getArticleFromId(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
        @Query("ids") id: String?
    ): Call<ArticleContainer?>?

    @GET("feeds/content/article/parsed/v4/?body=true&video=true&annotation=app&app=android")
    fun getArticleFromPlayerId(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
        @Query("playerIds") playerIds: String?,
        @QueryMap paramMap: Map<String, String>
    ): Call<ArticleContainer?>?

    @GET("feeds/content/article/parsed/v4/?body=true&video=true&annotation=app&app=android")
    fun getArticleFromSlug(@Header("media_app_cache_duration_header") cacheDurationHeader: Int,
        @Query("slugs") slug: String?
    ): Call<ArticleContainer?>?
}
