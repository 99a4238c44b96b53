/*
 * Declares the Retrofit endpoints for login, anonymous and exchanged tokens, user details,
 * preferences, product ownership and store purchase records, relative to the base URL given when
 * the service is built. All but saveUserPreferences are suspend functions returning a Response. A
 * non-2xx status therefore does not throw, and callers must check isSuccessful and the possibly
 * null body. saveUserPreferences returns a Call that the caller must execute or enqueue.
 */
package com.cydevia.retrofit.zippy

import com.cydevia.billing.server.SaveGooglePurchaseRequestPayload
import com.cydevia.billing.server.SaveGoogleStorePurchaseResponse
import com.cydevia.common.ecs.AnonymousRequestBody
import com.cydevia.common.ecs.EcsTokenExchangeRequestBody
import com.cydevia.login.model.zippy.CrossPlatformPrivacyResponse
import com.cydevia.login.model.zippy.MelmeTixProfileRequestBody
import com.cydevia.login.model.zippy.MelmeTixProfileResponse
import com.cydevia.login.model.zippy.LoginBody
import com.cydevia.login.model.zippy.LoginModel
import com.cydevia.login.model.zippy.UpdateScreenNameRequest
import com.cydevia.login.model.zippy.UpdateScreenNameResponse
import com.cydevia.login.model.zippy.UserPrefsResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface ZippyService {
    /**
     * The includePreferences=true query is part of the fixed relative URL, so it is sent on every
     * login call.
     */
    @POST("auth/user/login?includePreferences=true")
    suspend fun logIn(@Body loginModelJson: LoginBody?): Response<LoginModel?>

    @PUT("resource/user/details/screen-name")
    suspend fun updateScreenName(@Body request: UpdateScreenNameRequest?): Response<UpdateScreenNameResponse?>?

    @POST("auth/token/anonymous")
    suspend fun requestAnonymousToken(@Body anonymousLoginRequestBody: AnonymousRequestBody?): Response<LoginModel.Authentication.Jwts?>

    /**
     * Both this and updateScreenName declare a nullable Response, so callers handle null as well
     * as an error status.
     */
    @POST("resource/google/subscription")
    suspend fun saveGoogleStorePurchase(@Body purchaseDetails: SaveGooglePurchaseRequestPayload?): Response<SaveGoogleStorePurchaseResponse?>?

    @GET("resource/user/details/privacyJwt")
    suspend fun getCrossPlatformPrivacy(): Response<CrossPlatformPrivacyResponse?>

    @PUT("resource/melmetix/profiles")
    suspend fun createOrGetMelmeTixProfile(@Body body: MelmeTixProfileRequestBody?): Response<MelmeTixProfileResponse?>

    // Retrieves the ProductIds of user's purchased subscriptions.
    @GET("resource/user/products")
    suspend fun getUserProducts(@Query("mpid") mpidsCommaList: String?): Response<List<Int?>?>

    /**
     * Returns the same Jwts type as requestAnonymousToken, so both token responses can be handled
     * alike.
     */
    @POST("auth/token/exchange")
    suspend fun exchangeToken(@Body exchangeRequestBody: EcsTokenExchangeRequestBody?): Response<LoginModel.Authentication.Jwts?>

    /**
     * The team id list is serialized as the request body, and the fixed teamPreferencesByIdEnabled
     * flag goes with every save.
     */
    @PUT("resource/user/preferences?teamPreferencesByIdEnabled=true")
    fun saveUserPreferences(@Body teamIdList: List<Int?>?): Call<UserPrefsResponse?>?

    @GET("resource/user/preferences")
    suspend fun getUserPreferences(): Response<UserPrefsResponse?>
}
