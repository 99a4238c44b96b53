/*
 * Retrofit interface for reading and updating a user's fantasy SPOE groups at a single endpoint.
 * Both calls send the session token as the Authorization header.
 */
package com.cydevia.retrofit.fantasy;

import com.cydevia.common.fantasyspoe.server.model.GetSpoeResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface RetrofitFantasyMayhemService {
    /**
     * These constants repeat the version and format parameters that are also written literally
     * into both endpoint paths.
     */
    String API_VERSION = "3.0";
    String base_common_params = "&response_format=json";
    String common_params = "?version=3.0&response_format=json";

    /**
     * encoded = true sends the map's keys and values as given, without URL-encoding them again.
     */
    @GET("/fantasy/users/spoe?version=3.0&response_format=json")
    Call<GetSpoeResponse> getSpoeGroups(@Header("Authorization") String cbsessionToken, @Query("appsrc") String platform, @QueryMap(encoded = true) Map<String, String> spoeVideoQueryMap);

    /**
     * Sends the payload as a form field in the PUT body, alongside the appsrc and sports query
     * parameters.
     */
    @FormUrlEncoded
    @PUT("/fantasy/users/spoe?version=3.0&response_format=json")
    Call<GetSpoeResponse> setSpoeGroups(@Field("payload") String encodedPayload, @Header("Authorization") String cbsessionToken, @Query("appsrc") String platform, @Query("sports") String sports);
}
