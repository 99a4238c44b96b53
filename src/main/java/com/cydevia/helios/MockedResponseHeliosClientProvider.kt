/*
 * Builds an ApolloClient on an OkHttp stack that first adds client identity headers and then
 * passes each request to FileResponseInterceptor, using the given mock file name. getApolloClient
 * builds the OkHttp client and sets the Helios API URL as the server address.
 */
package com.cydevia.helios

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.network.okHttpClient
import com.cydevia.api.Api
import com.cydevia.data.Configuration
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * Provides an [ApolloClient] that is configured to return responses from local mock data files.
 */
public object MockedResponseHeliosClientProvider {
    /**
     * Provides an [ApolloClient] instance configured to return the provided responses from local
     * mock data files.
     */
    public fun getApolloClient(mockFileName: String): ApolloClient {
        val client = createOkHttpClient(mockFileName).build()
        return ApolloClient.Builder()
            .okHttpClient(client)
            .serverUrl(serverUrl = Api.getHeliosApiUrl())
            .build()
    }

    /**
     * Interceptors run in the order they are added, so the headers are already on the request when
     * FileResponseInterceptor sees it. The 15-second callTimeout covers the whole call.
     */
    private fun createOkHttpClient(mockFileName: String): OkHttpClient.Builder {
        return OkHttpClient.Builder()
            .addInterceptor(AuthorizationInterceptor())
            .callTimeout(15L, TimeUnit.SECONDS)
            .addInterceptor(FileResponseInterceptor(mockFileName = mockFileName))
    }

    private class AuthorizationInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val newRequest =
                chain.request()
                    .newBuilder()
                    .apply {
                        // addHeader appends rather than replaces, so a header already on the
                        // request would be sent twice.
                        addHeader("helios-client-name", Configuration.getClientName())
                        addHeader("helios-client-version", Configuration.getVersionName())
                        addHeader("Content-Type", "application/json")
                    }.build()

            return chain.proceed(newRequest)
        }
    }
}
