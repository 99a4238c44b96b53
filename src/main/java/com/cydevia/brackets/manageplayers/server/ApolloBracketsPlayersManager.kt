/*
 * Fetches one page of a pool's players through a GraphQL query run on the IO dispatcher, and wraps
 * the outcome in a Result. A response that carries data becomes a success. A response with no data
 * is logged and turned into a failure whose message holds the response's error text.
 */
package com.cydevia.brackets.manageplayers.server

import com.apollographql.apollo.api.Optional
import com.cydevia.brackets.server.ApolloClientProvider
import com.cydevia.common.utils.getErrorText
import com.cydevia.debug.Diagnostics
import com.cydevia.picks.BracketsGetPoolPlayersQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val NUMBER_OF_PLAYERS_PER_PAGE = 100
internal const val TAG = "ApolloBracketsPlayersManager"

internal class ApolloBracketsPlayersManager {

    private val dispatcher = Dispatchers.IO

    suspend fun fetchPlayersPage(poolId: String, playersPerPage: Int = NUMBER_OF_PLAYERS_PER_PAGE, pageAfter: String? = null): Result<BracketsGetPoolPlayersQuery.Data> {
        return withContext(dispatcher) {
            // The cursor is wrapped as present even when it is null, so the variable is sent with
            // the first-page request rather than left out.
            val getPlayersResponse = ApolloClientProvider.apolloClient.query(BracketsGetPoolPlayersQuery(poolId, playersPerPage, Optional.present(pageAfter))).execute()
            // Only missing data counts as failure here, so a response that has both data and
            // errors is still returned as a success.
            getPlayersResponse.data?.let {
                return@withContext Result.success(it)
            } ?: run {
                val errorString = "Request pool players failed with error: ${getPlayersResponse.getErrorText()}"
                Diagnostics.e(TAG, errorString)
                return@withContext Result.failure(Throwable(message = errorString))
            }
        }
    }
}
