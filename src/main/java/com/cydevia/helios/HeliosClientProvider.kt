/*
 * Builds Apollo clients for the Helios GraphQL service. apolloClient and
 * apolloClientForSubscriptions build a new client on each access.
 * apolloClientWithCacheMergeSubscriptionCapability keeps one lazily built client until
 * disposeApolloClientWithMmaCacheAndSubscriptions closes and clears it. HTTP traffic goes through
 * OkHttp clients whose interceptor adds the client name and version headers and sets a 15 second
 * call timeout. The websocket transport sends the same headers and retries with doubling delays.
 */
package com.cydevia.helios

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.cache.normalized.normalizedCache
import com.apollographql.apollo.cache.normalized.api.CacheKey
import com.apollographql.apollo.cache.normalized.api.CacheKeyGenerator
import com.apollographql.apollo.cache.normalized.api.CacheKeyGeneratorContext
import com.apollographql.apollo.cache.normalized.api.MemoryCacheFactory
import com.apollographql.apollo.network.http.DefaultHttpEngine
import com.apollographql.apollo.network.okHttpClient
import com.apollographql.apollo.network.ws.GraphQLWsProtocol
import com.apollographql.apollo.network.ws.WebSocketNetworkTransport
import com.cydevia.api.Api
import com.cydevia.data.Configuration
import com.cydevia.debug.Diagnostics
import com.cydevia.login.repository.UserManager
import kotlinx.coroutines.delay
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import java.util.concurrent.TimeUnit
import kotlin.math.pow

/**
 * Provider for a {@link ApolloClient} that is capable of requesting data from the Helios data service.
 */

object HeliosClientProvider {
  const val TAG = "HeliosClientProvider"
  private const val HEADER_CLIENT_NAME_KEY = "helios-client-name"
  private const val HEADER_CLIENT_VERSION_KEY = "helios-client-version"
  /**
   * 10 × 1024 × 1024 = 10,485,760 bytes (10 MB) for the in-memory normalized cache.
   */
  private val cacheFactory = MemoryCacheFactory(maxSizeBytes = 10.times(1024).times(1024))
  /**
   * Holds the memoized client; it is null before first access and again after disposal.
   */
  private var apolloClientWithMmaCacheAndSubscriptions: ApolloClient? = null

  val apolloClient: ApolloClient
    get() {
      return ApolloClient.Builder()
          .normalizedCache(cacheFactory)
          .okHttpClient(createOkHttpClient().build())
          .serverUrl(Api.heliosApiUrl)
          .autoPersistedQueries()
          .build()
    }

  /**
   * Returns the stored client, or builds and stores one on first access or after disposal.
   */
  val apolloClientWithCacheMergeSubscriptionCapability: ApolloClient
    get() {
      val client = apolloClientWithMmaCacheAndSubscriptions
      if (client != null) {
        return client
      }
      return buildApolloClientWithMmaCacheAndSubscriptions().also {
        apolloClientWithMmaCacheAndSubscriptions = it
      }
    }

  /**
   * Closing releases the client's resources; the next access to
   * apolloClientWithCacheMergeSubscriptionCapability builds a fresh client.
   */
  fun disposeApolloClientWithMmaCacheAndSubscriptions() {
    apolloClientWithMmaCacheAndSubscriptions?.close()
    apolloClientWithMmaCacheAndSubscriptions = null
  }

  private fun buildApolloClientWithMmaCacheAndSubscriptions(): ApolloClient {
    // Instantiate an httpEngine with an interceptor that adds the client name and version headers
    val okHttpClient = createOkHttpClient().build()

    // Unlike apolloClient, this client passes cacheKeyGenerator, so objects with an id are stored
    // as records keyed by type and id, and subscriptions run over the websocket transport.
    return ApolloClient.Builder()
        .normalizedCache(cacheFactory, cacheKeyGenerator)
        .httpEngine(DefaultHttpEngine(okHttpClient))
        .httpServerUrl(Api.heliosApiUrl)
        .autoPersistedQueries()
        .subscriptionNetworkTransport(buildCommonWebSocketNetworkTransport())
        .build()
  }

  /**
   * The getter creates a new generator object on each access.
   */
  val cacheKeyGenerator: CacheKeyGenerator get() = object : CacheKeyGenerator {
    override fun cacheKeyForObject(obj: Map<String, Any?>, context: CacheKeyGeneratorContext): CacheKey? {
      // Objects without a string id get no key, so Apollo stores them under their parent's path
      // instead.
      val id = obj["id"] as? String ?: return null
      val typename = obj["__typename"] as? String
      // If __typename is missing, the field's declared type name is used. For example,
      // {"__typename":"GolfEvent","id":"42"} gives CacheKey("GolfEvent", "42").
      return CacheKey(typename ?: context.field.type.rawType().name, id)
    }
  }

  /**
   * Has no normalized cache and no OkHttp interceptor. The HTTP URL comes from
   * getHeliosApiSubscriptionUrl(false), and the websocket URL comes from
   * getHeliosApiSubscriptionUrl(true).
   */
  val apolloClientForSubscriptions: ApolloClient
    get() {
      return ApolloClient.Builder()
          .httpServerUrl(Api.getHeliosApiSubscriptionUrl(false))
          .autoPersistedQueries()
          .subscriptionNetworkTransport(buildCommonWebSocketNetworkTransport())
          .build()
    }

  fun buildCommonWebSocketNetworkTransport(): WebSocketNetworkTransport {
    return WebSocketNetworkTransport.Builder()
        .protocol(GraphQLWsProtocol.Factory())
        .reopenWhen { throwable: Throwable, attempt: Long ->
          if (attempt < 5) {
            Diagnostics.i(TAG) { "Helios websocket retry $attempt after delay"}
            // Waits 2^attempt seconds: attempt 0 waits 1 s and attempt 4 waits 16 s. From attempt
            // 5 on, the reconnect is refused.
            delay(TimeUnit.SECONDS.toMillis(2.0.pow(attempt.toDouble()).toLong()))
            true
          } else {
            Diagnostics.w(TAG) { "Helios websocket max retries exceeded, connection failed.\n$throwable"}
            false
          }
        }
        .addHeaders(listOf(
          HttpHeader(name = HEADER_CLIENT_NAME_KEY, value = Configuration.getClientName()),
          HttpHeader(name = HEADER_CLIENT_VERSION_KEY, value = Configuration.getVersionName())
        ))
        .serverUrl(Api.getHeliosApiSubscriptionUrl(true))
        .build()
  }

  /**
   * Yields the access token only while a user is logged in; otherwise it yields null.
   */
  val heliosAuthValueForEntitledContentRequest: String? get() {
    return if (UserManager.isUserLoggedIn()) {
      UserManager.getAccessToken()
    } else {
      null
    }
  }

  /**
   * Returns a builder rather than a built client. Each call creates a new interceptor and timeout
   * setting.
   */
  private fun createOkHttpClient(): OkHttpClient.Builder {
    return OkHttpClient.Builder().apply {
      addInterceptor(AuthorizationInterceptor())
      callTimeout(15, TimeUnit.SECONDS)
    }
  }

  private class AuthorizationInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
      val requestBuilder = chain.request().newBuilder().apply {
        // addHeader appends the value, so any existing header with the same name is kept alongside
        // it.
        addHeader(HEADER_CLIENT_NAME_KEY, Configuration.getClientName())
        addHeader(HEADER_CLIENT_VERSION_KEY, Configuration.getVersionName())
      }

      val request = requestBuilder.build()
      return chain.proceed(request)
    }
  }
}
