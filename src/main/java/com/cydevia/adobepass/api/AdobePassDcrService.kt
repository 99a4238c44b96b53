package com.cydevia.adobepass.api

import com.cydevia.adobepass.model.AdobeAccessTokenResponse
import com.cydevia.adobepass.model.AdobeClientCredentialsResponse
import com.cydevia.adobepass.model.AdobeClientRegisterRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Anonymous Adobe Pass DCR + token retrieval endpoints.
 *
 * The endpoints here do **not** attach an `Authorization` header; all other
 * Adobe Pass calls (via `AdobePassApiService`) run through `AdobePassAuthInterceptor`.
 */
// === [MVPD] Start ===
interface AdobePassDcrService {

    /**
     * Dynamic Client Registration. Registers a new client.
     *
     * POST /o/client/register (JSON body)
     */
    @POST("o/client/register")
    suspend fun registerClient(
        @Body request: AdobeClientRegisterRequest
    ): Response<AdobeClientCredentialsResponse>

    /**
     * OAuth2 token retrieval with the client credentials and the given grant type.
     *
     * POST /o/client/token (application/x-www-form-urlencoded)
     */
    @FormUrlEncoded
    @POST("o/client/token")
    suspend fun retrieveAccessToken(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String
    ): Response<AdobeAccessTokenResponse>
}
// === [MVPD] End ===
