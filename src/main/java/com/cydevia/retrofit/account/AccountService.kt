/*
 * Declares Retrofit suspend calls to the account API. Each call takes the Authorization header
 * value exactly as the caller passes it and returns the raw Response, so callers must check the
 * status and a null body themselves. Every path fixes response_format=json in its query.
 */
package com.cydevia.retrofit.account

import com.cydevia.billing.EntitlementsResponse
import com.cydevia.billing.server.SaveGoogleStorePurchaseResponse
import com.cydevia.login.model.login.PrivacyTokenResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface AccountService {

    /**
     * The whole mpidsCommaList string is sent unchanged as a single mpid query value.
     */
    @GET("/general/users/product-signup?response_format=json")
    suspend fun getEntitlementsByMpid(
        @Query("mpid") mpidsCommaList: String,
        @Header("Authorization") accessToken: String
    ) : Response<EntitlementsResponse>

    /**
     * Post Purchase Data to Account API.
     */
    @FormUrlEncoded
    @POST("/general/payment/google-subscription?response_format=json")
    suspend fun saveGoogleStorePurchase(
        @Field("payload") jsonPayload: String,
        @Header("Authorization") accessToken: String
    ) : Response<SaveGoogleStorePurchaseResponse>

    /**
     * The brand query is fixed in the path, so no call can choose another brand.
     */
    @GET("/general/users/privacy-token?brand=cydevia&response_format=json")
    suspend fun getPrivacyToken(@Header("Authorization") accessToken: String) : Response<PrivacyTokenResponse>

    companion object {
        const val CLIENT_ID = "cysario"
    }
}
