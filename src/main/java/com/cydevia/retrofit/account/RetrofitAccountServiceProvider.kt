/*
 * Builds one AccountService for each provider instance, reading the base URL and the HTTP client
 * at construction.
 */
package com.cydevia.retrofit.account

import com.cydevia.api.Api
import com.cydevia.retrofit.OkHttpProvider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitAccountServiceProvider {
    /**
     * Built eagerly, and Gson maps the response bodies, so response fields must match the JSON
     * names or their SerializedName keys.
     */
    val accountService: AccountService = Retrofit.Builder()
        .baseUrl(Api.getCbsApiBaseUrlForRequestsWithAccessToken())
        .client(OkHttpProvider.getOkHttpClient())
        .addConverterFactory(GsonConverterFactory.create())
        .build().create(AccountService::class.java)
}
