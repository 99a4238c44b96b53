/*
 * Builds SecureUrlService instances on the shared OkHttp client with the default Gson converter.
 * Each provider object makes one at construction for the host's fixed get-secure-url path, and the
 * companion function makes a new one for any base URL on every call.
 */
package com.cydevia.retrofit.secureurl

import com.cydevia.api.Api
import com.cydevia.retrofit.OkHttpProvider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class SecureUrlServiceProvider {

    val secureUrlService: SecureUrlService =
            Retrofit.Builder()
                    .baseUrl("${Api.host}/api/content/video/syncbak/get-secure-url/")
                    .client(OkHttpProvider.getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(SecureUrlService::class.java)


    companion object {
        fun getSecureUrlService(baseUrl: String): SecureUrlService =
                Retrofit
                        .Builder()
                        .baseUrl(baseUrl)
                        .client(OkHttpProvider.getOkHttpClient())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                        .create(SecureUrlService::class.java)
    }
}
