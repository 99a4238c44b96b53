package com.cydevia.pickem.finances.server

import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.cydevia.brackets.server.ApolloClientProvider
import com.cydevia.common.utils.getErrorText
import com.cydevia.debug.Diagnostics
import com.cydevia.picks.FootballPickemPoolFinancesQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private val TAG = "ApolloPoolFinancesRequestManager"

/**
 * App-specific request manager that uses Apollo to sync data with the server.
 */
class ApolloPoolFinancesRequestManager {
    /**
     * Request for the pool finances, preferring cached data.
     *
     * @param poolId The pool ID to use for this query.
     */
    suspend fun requestPoolFinancesSync(
        poolId: String
    ): Result<FootballPickemPoolFinancesQuery.Data> = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher. CacheFirst returns cached data when the cache has it, so
        // repeat calls may show old finances.
        val response = ApolloClientProvider.apolloClient.query(
            FootballPickemPoolFinancesQuery(poolId)
        ).fetchPolicy(FetchPolicy.CacheFirst).execute()

        // Null data is the only failure signal here. Errors that come with data are still returned
        // as success.
        response.data?.let {
            Result.success(it)
        } ?: run {
            val errorMessage =
                "Pool finances request failed with error: ${response.getErrorText()}"
            Diagnostics.w(TAG, errorMessage)
            // The failure carries the same text that was logged, so callers don't need the
            // response.
            Result.failure(Throwable(message = errorMessage))
        }
    }

}
