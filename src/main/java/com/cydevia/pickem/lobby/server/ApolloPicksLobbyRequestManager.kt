/*
 * Fetches picks lobby data through the shared Apollo client on the IO dispatcher and returns it as
 * a Result. With the cache-first policy, a cached response is used when present and the network
 * only otherwise. A missing payload is logged and turned into a failure.
 */
package com.cydevia.pickem.lobby.server

import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.cydevia.brackets.server.ApolloClientProvider
import com.cydevia.common.utils.getErrorText
import com.cydevia.debug.Diagnostics
import com.cydevia.picks.PicksLobbyQuery
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApolloPicksLobbyRequestManager {

    private val dispatcher: CoroutineContext = Dispatchers.IO

    suspend fun requestPicksLobby(): Result<PicksLobbyQuery.Data> {
        return withContext(dispatcher) {
            val response = ApolloClientProvider.apolloClient.query(
                PicksLobbyQuery(
                    productAbbrev = OPM_PRODUCT_ABBREVIATION,
                    includeRelatedSeasons = true
                )
            ).fetchPolicy(FetchPolicy.CacheFirst).execute()
            val data = response.data

            // Any non-null data counts as success, even when the response also carries errors.
            if (data != null) {
                Result.success(data)
            } else {
                Diagnostics.w(tag, "Picks lobby request failed with error: ${response.getErrorText()}")
                // Joins the GraphQL error messages with spaces, and falls back to a fixed message
                // when the error list is null.
                Result.failure(Throwable(response.errors?.joinToString(" ") { it.message } ?: "Picks lobby request failed"))
            }
        }
    }
}
