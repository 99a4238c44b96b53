/*
 * Declares the OAuth token exchange, refresh, revocation and user-info requests, each built as a
 * Call the caller must execute or enqueue. Every request sends the API key as the x-api-key
 * header, and the three token calls also send the client id and secret as query parameters.
 */
package com.cydevia.retrofit.paramountplus

import com.cydevia.paramountplus.server.model.ParamountPlusRevokeResponse
import com.cydevia.paramountplus.server.model.ParamountPlusTokenInfo
import com.cydevia.paramountplus.server.model.ParamountPlusUserInfo
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface ParamountPlusService {
    @POST("oauth/v1/client/cydevia/accessToken.json?&grant_type=authorization_code")
    fun getTokensFromAuthCode(@Query("client_id") clientId: String,
                              @Query("client_secret") clientSecretKey: String,
                              @Header("x-api-key") apiKey: String,
                              @Query("code") authTokenFromLogin: String): Call<ParamountPlusTokenInfo>

    @POST("oauth/v1/client/cydevia/accessToken.json?&grant_type=refresh_token")
    fun refreshAccessToken(@Query("client_id") clientId: String,
                           @Query("client_secret") clientSecretKey: String,
                           @Header("x-api-key") apiKey: String,
                           @Query("refresh_token") refreshToken: String): Call<ParamountPlusTokenInfo>

    /**
     * This path has no cydevia segment, and the token passed as refreshToken is sent under the
     * query name token.
     */
    @POST("oauth/v1/client/revokeToken.json")
    fun logOutFromParamountPlus(@Query("client_id") clientId: String,
                                 @Query("client_secret") clientSecretKey: String,
                                 @Header("x-api-key") apiKey: String,
                                 @Query("token") refreshToken: String): Call<ParamountPlusRevokeResponse>

    @GET("oauth/v1/client/cydevia/userInfo.json")
    fun getUserInfo(@Query("access_token") accessToken: String,
                    @Header("x-api-key") apiKey: String): Call<ParamountPlusUserInfo>
}
