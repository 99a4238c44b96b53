/*
 * Retrofit endpoint that fetches the live radio playlist as a raw string and sends a
 * cache-duration header value.
 */
package com.cydevia.retrofit.radio;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface RadioService {

    @GET("/pls/CYDEVIA.pls?SRC=CBS&DIST=CBS&TGT=CBSSPORTSANDROID")
    Call<String> getLiveRadioPlaylist(@Header("media_app_cache_duration_header") int cacheHeaderDuration);

}
