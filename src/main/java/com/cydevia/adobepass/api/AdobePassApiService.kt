package com.cydevia.adobepass.api

import com.cydevia.adobepass.model.AdobeAuthSessionResponse
import com.cydevia.adobepass.model.AdobeAuthorizationRequest
import com.cydevia.adobepass.model.AdobeAuthorizationResponse
import com.cydevia.adobepass.model.AdobePassConfiguration
import com.cydevia.adobepass.model.AdobePassLogoutResponse
import com.cydevia.adobepass.model.AdobePassProfileResponse
import com.cydevia.adobepass.model.AdobePassProfilesResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Authenticated Adobe Pass API service endpoints (v2).
 *
 * Every endpoint here runs through `AdobePassAuthInterceptor`, which attaches
 * `AdobeTokenManager`'s cached access token as a Bearer credential.
 */
// === [MVPD] Start ===
interface AdobePassApiService {

    /**
     * Retrieves the Adobe Pass configuration.
     *
     * GET /api/v2/{serviceProvider}/configuration
     */
    @GET("api/v2/{serviceProvider}/configuration")
    suspend fun getConfiguration(
        @Path("serviceProvider") serviceProvider: String
    ): Response<AdobePassConfiguration>

    /**
     * Creates an Adobe authentication session for the given MVPD, domain and
     * redirect URL.
     *
     * POST /api/v2/{serviceProvider}/sessions (application/x-www-form-urlencoded)
     */
    @FormUrlEncoded
    @POST("api/v2/{serviceProvider}/sessions")
    suspend fun createAuthenticationSession(
        @Path("serviceProvider") serviceProvider: String,
        @Field("mvpd") mvpd: String,
        @Field("domainName") domainName: String,
        @Field("redirectUrl") redirectUrl: String
    ): Response<AdobeAuthSessionResponse>

    /**
     * Retrieves the authorization decision for the given MVPD.
     *
     * POST /api/v2/{serviceProvider}/decisions/authorize/{mvpd}
     */
    @POST("api/v2/{serviceProvider}/decisions/authorize/{mvpd}")
    suspend fun authorize(
        @Path("serviceProvider") serviceProvider: String,
        @Path("mvpd") mvpd: String,
        @Body request: AdobeAuthorizationRequest
    ): Response<AdobeAuthorizationResponse>

    /**
     * Initiates logout for the MVPD session.
     *
     * GET /api/v2/{serviceProvider}/logout/{mvpd}?redirectUrl=...
     */
    @GET("api/v2/{serviceProvider}/logout/{mvpd}")
    suspend fun initiateLogout(
        @Path("serviceProvider") serviceProvider: String,
        @Path("mvpd") mvpd: String,
        @Query("redirectUrl") redirectUrl: String
    ): Response<AdobePassLogoutResponse>

    /**
     * Returns the list of profiles.
     *
     * GET /api/v2/{serviceProvider}/profiles
     */
    @GET("api/v2/{serviceProvider}/profiles")
    suspend fun getProfiles(
        @Path("serviceProvider") serviceProvider: String
    ): Response<AdobePassProfilesResponse>

    /**
     * Returns a single AdobePassProfileResponse for one MVPD, unlike getProfiles, which returns
     * the list type. GET /api/v2/{serviceProvider}/profiles/{mvpd}. Retrofit URL-encodes path
     * values, so a '/' in mvpd stays within one segment.
     */
    @GET("api/v2/{serviceProvider}/profiles/{mvpd}")
    suspend fun getProfileForMvpd(
        @Path("serviceProvider") serviceProvider: String,
        @Path("mvpd") mvpd: String
    ): Response<AdobePassProfileResponse>

    /**
     * Looks up profiles by code and returns the same list type as getProfiles. GET
     * /api/v2/{serviceProvider}/profiles/code/{code}. Like every call here it goes through
     * AdobePassAuthInterceptor, so with no cached access token it throws IllegalStateException
     * before any request is sent.
     */
    @GET("api/v2/{serviceProvider}/profiles/code/{code}")
    suspend fun getProfileByCode(
        @Path("serviceProvider") serviceProvider: String,
        @Path("code") code: String
    ): Response<AdobePassProfilesResponse>
}
// === [MVPD] End ===
