/*
 * Runs the pool query for a pool id on the IO dispatcher and wraps the outcome in a Result. On
 * success it holds the data. On failure it holds a Throwable with the response's error text, which
 * is also logged as a warning.
 */
package com.cydevia.pickem.playersearch.server

import com.cydevia.brackets.server.ApolloClientProvider
import com.cydevia.common.utils.getErrorText
import com.cydevia.debug.Diagnostics
import com.cydevia.picks.PoolQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApolloPoolPlayerRequestManager {
    suspend fun requestPlayers(
        poolId: String
    ): Result<PoolQuery.Data> {
        return withContext(Dispatchers.IO) {
            val response = ApolloClientProvider.apolloClient.query(PoolQuery(poolId)).execute()

            // Missing data counts as failure whatever the errors contain. Any exception thrown by
            // execute is not caught here.
            response.data?.let {
                return@withContext Result.success(it)
            } ?: run {
                Diagnostics.w(TAG, "Pool Player search request failed with error: ${response.getErrorText()}")
                return@withContext Result.failure(Throwable("Pool Player search request failed with errors: ${response.getErrorText()}"))
            }
        }
    }
}
private val TAG = "ApolloPoolPlayerRequestManager"
