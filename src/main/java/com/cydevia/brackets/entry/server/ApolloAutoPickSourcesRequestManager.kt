/*
 * Fetches the autofill pick sources for one game instance through the shared Apollo client, on the
 * dispatcher inherited from ApolloBracketsRequestManagerBase. The query uses CacheFirst, so a
 * cached result is returned if one exists. The response is turned into a Result: success carries
 * the query data, and failure carries a generic error message.
 */
package com.cydevia.brackets.entry.server

import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.cydevia.brackets.common.ApolloBracketsRequestManagerBase
import com.cydevia.brackets.server.ApolloClientProvider
import com.cydevia.common.utils.getErrorText
import com.cydevia.debug.Diagnostics
import com.cydevia.picks.BracketsAutoPickSourcesQuery
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import kotlinx.coroutines.withContext

private val TAG = ApolloAutoPickSourcesRequestManager::class.java.simpleName

/**
 * This class handles making request to the server to retrieve the auto fill data sources
 */
class ApolloAutoPickSourcesRequestManager : ApolloBracketsRequestManagerBase() {

    /**
     * Suspending function that gets the autofill sources for the given [gameInstanceUid]
     */
    suspend fun requestAutofillSources(gameInstanceUid: String): Result<BracketsAutoPickSourcesQuery.Data> {
        return withContext(dispatcher) {
            val response = ApolloClientProvider.apolloClient
                .query(BracketsAutoPickSourcesQuery(gameInstanceUid))
                .fetchPolicy(FetchPolicy.CacheFirst)
                .execute()

            // Any response without data becomes a failure. The server error text is only logged,
            // and the caller receives the localized generic message instead.
            response.data?.let {
                Result.success(it)
            } ?: run {
                Diagnostics.e(TAG, "Unable to retrieve autopick sources ${response.getErrorText()}")
                Result.failure(Throwable(SportCaster.instance.getString(R.string.api_generic_error)))
            }
        }
    }
}
