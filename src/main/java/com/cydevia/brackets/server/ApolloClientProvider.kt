package com.cydevia.brackets.server

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.api.MemoryCacheFactory
import com.apollographql.apollo.cache.normalized.normalizedCache
import com.apollographql.apollo.network.okHttpClient
import com.cydevia.api.Api
import com.cydevia.data.Configuration
import com.cydevia.fantasy.FantasyHelper
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * This object returns an instance of the ApolloClient that is used for requests to the picks' GraphQL API.
 */
object ApolloClientProvider {
    /** providing the maximum size of our memory cache in bytes */
    private val cacheFactory = MemoryCacheFactory(maxSizeBytes = 10 * 1024 * 1024)

    private fun createOkHttpClient(): OkHttpClient.Builder =
        OkHttpClient.Builder().apply {
            addInterceptor(AuthorizationInterceptor())
            // This limits the whole call, including connecting, redirects and reading the body, to
            // 15 seconds.
            callTimeout(15, TimeUnit.SECONDS)
        }

    /**
     * Each read builds a new ApolloClient and OkHttpClient, and only cacheFactory is shared
     * between them.
     */
    val apolloClient: ApolloClient
        get() = ApolloClient
            .Builder()
            .normalizedCache(cacheFactory)
            .okHttpClient(createOkHttpClient().build())
            .serverUrl(Api.picksApiUrl)
            .autoPersistedQueries()
            .build()

    /**
     * Apollo Android 2 client for the operations generated for Apollo 2 (their request managers
     * enqueue calls with ApolloCall.Callback). Same server, headers and timeout as [apolloClient].
     */
    fun getApolloClient(): com.apollographql.apollo2.ApolloClient =
        com.apollographql.apollo2.ApolloClient.builder()
            .serverUrl(Api.picksApiUrl)
            .okHttpClient(createOkHttpClient().build())
            .build()

    private class AuthorizationInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            // Headers are read on every request, so a changed access token is sent without
            // rebuilding the client.
            return chain.request().newBuilder()
                    .addHeader("Authorization", FantasyHelper.getAccessToken())
                    .addHeader("picks-client-name", Configuration.getClientName())
                    .addHeader("picks-client-version", Configuration.getVersionName())
                    .build()
                    .let { newRequest: Request -> chain.proceed(newRequest) }
        }
    }
}
