/*
 * Caches one VideoService and one VideoStationService, each built lazily on first access with the
 * shared OkHttp client and the app's Gson but with different base URLs. clearService drops both,
 * so the next access of either property rebuilds it from the current Api URLs and client.
 */
package com.cydevia.retrofit.video

import com.cydevia.api.Api
import com.cydevia.gson.GsonProvider
import com.cydevia.retrofit.OkHttpProvider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object VideoServiceProvider {
    private var videoServiceInstance: VideoService? = null
    private var videoStationServiceInstance: VideoStationService? = null

    /**
     * Resets both caches together; neither can be cleared on its own.
     */
    fun clearService() {
        videoServiceInstance = null
        videoStationServiceInstance = null
    }

    val videoService: VideoService
        get() {
            return videoServiceInstance ?: createVideoService(OkHttpProvider.getOkHttpClient()).also { videoServiceInstance = it }
        }

    /**
     * Uses GsonProvider's Gson rather than a default one, so its settings apply to every parsed
     * response.
     */
    private fun createVideoService(okHttpClient: OkHttpClient): VideoService {
        return Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
                .baseUrl(Api.videoBaseUrl)
                .build()
                .create(VideoService::class.java)
    }

    val videoStationService: VideoStationService
        get() {
            return videoStationServiceInstance ?: createVideoStationService(OkHttpProvider.getOkHttpClient()).also { videoStationServiceInstance = it }
        }

    /**
     * Differs from createVideoService only in its base URL, Api.videoStationBaseUrl.
     */
    private fun createVideoStationService(okHttpClient: OkHttpClient): VideoStationService {
        return Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
                .baseUrl(Api.videoStationBaseUrl)
                .build()
                .create(VideoStationService::class.java)
    }
}
