/*
 * Fetches HQ segments from a caller-supplied URL.
 */
package com.cydevia.retrofit.watch

import com.cydevia.leaguesections.watch.server.model.HQSegmentsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface WatchService {
    /**
     * An absolute url overrides the provider's base URL entirely.
     */
    @GET
    suspend fun getHqSegments(@Header("x-api-key") apiKey: String, @Url url: String): Response<HQSegmentsResponse>
}
