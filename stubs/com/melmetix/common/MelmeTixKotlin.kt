// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
// The SDK's entry point. Its configuration comes from the server (applications/<clientId> under [endpoint], a
// setting), its HTTP client is the in-source Ktor client, and the profile client keeps the user's profile.
package com.melmetix.common

import com.cydevia.api.Api
import com.melmetix.common.clients.MelmeTixProfileClient
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.publicapis.ErrorDelegate
import com.melmetix.network.NetworkApiClient
import com.melmetix.network.NetworkClientConfig
import com.melmetix.network.ktor.KtorNetworkApiClientImpl
import com.melmetix.serialization.processResult
import com.melmetix.utils.Once
import com.melmetix.utils.suspendLazy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class MelmeTixKotlin(
    val clientId: String,
    val accessTokenDelegate: AccessTokenDelegate? = null,
    networkDispatcher: CoroutineDispatcher = Dispatchers.IO,
    workDispatcher: CoroutineDispatcher = Dispatchers.Default,
    uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
    val errorDelegate: ErrorDelegate? = null,
    val endpoint: String = System.getProperty(ENDPOINT_PROPERTY) ?: DEFAULT_ENDPOINT,
) {
    val sdkScope: CoroutineScope = CoroutineScope(SupervisorJob() + workDispatcher)
    val uiScope: CoroutineScope = CoroutineScope(SupervisorJob() + uiDispatcher)

    val networkClient: NetworkApiClient =
        KtorNetworkApiClientImpl(NetworkClientConfig(USER_AGENT), dispatcher = networkDispatcher)

    val sdkConfigurationOnce: Once<SdkConfiguration> = suspendLazy {
        networkClient.get("${endpoint.trimEnd('/')}/applications/$clientId/").processResult<SdkConfiguration>()
    }

    internal val profileClient: MelmeTixProfileClient by lazy {
        MelmeTixProfileClient.getInstance(sdkConfigurationOnce, uiScope, sdkScope, networkClient, accessTokenDelegate)
    }

    fun close() {
        profileClient.cleanup()
        sdkScope.cancel()
        uiScope.cancel()
    }

    companion object {
        /** System property that points the SDK at another server (tests point it at this machine). */
        const val ENDPOINT_PROPERTY = "melmetix.endpoint"
        val DEFAULT_ENDPOINT: String get() = "${Api.host}/api/v1"
        private const val USER_AGENT = "MelmeTixKotlin/Android"
    }
}

/** The client of the current user's profile (one per SDK instance). */
fun MelmeTixKotlin.profile(): MelmeTixProfileClient = profileClient
