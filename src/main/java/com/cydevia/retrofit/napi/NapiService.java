/*
 * Declares one Retrofit GET for the resources of a single game, with the fields and resources
 * fixed in the query string.
 */
package com.cydevia.retrofit.napi;

import com.cydevia.eventdetails.v1.model.GameResourcesResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface NapiService {

    @GET("napi/resource/game/{gameId}?fields=ticketUrl,meta,gameOdds&resources=gameOdds&access_token=YOUR_ACCESS_TOKEN")
    Call<GameResourcesResponse> getGameResources(@Header("media_app_cache_duration_header") int cacheDurationSeconds, @Path("gameId") String gameId);
}
