/*
 * Runs two GraphQL mutations through the shared Apollo client on the IO dispatcher: leaving pools,
 * and removing a player from a pool. Both methods turn the outcome into a Result: non-null data
 * means success, null data is logged as an error, and an IOException is logged as a warning.
 */
package com.cydevia.brackets.settings.server

import com.cydevia.brackets.server.ApolloClientProvider
import com.cydevia.common.utils.getErrorText
import com.cydevia.debug.Diagnostics
import com.cydevia.picks.BracketsLeavePoolsMutation
import com.cydevia.picks.BracketsRemovePlayerFromPoolMutation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * Tags the log lines written by both methods.
 */
private const val TAG = "ApolloBracketsLeavePoolManager"

class ApolloBracketsLeavePoolManager {

    private val dispatcher = Dispatchers.IO

    /**
     * The Boolean is always true on success, so callers check isSuccess, not the value.
     */
    suspend fun leavePool(poolIds: List<String>): Result<Boolean> = withContext(dispatcher) {
        try {
            val response = ApolloClientProvider.apolloClient
                .mutation(BracketsLeavePoolsMutation(poolIds))
                .execute()

            val data = response.data
            // A response without data is a failure, and getErrorText supplies the message.
            if (data != null) {
                Result.success(true)
            } else {
                val errorMsg = "Request leave pool failed with error: ${response.getErrorText()}"
                Diagnostics.e(TAG, errorMsg)
                Result.failure(Throwable(errorMsg))
            }
        } catch (e: IOException) {
            val errorMsg = "Request leave pool failed with exception: ${e.message}"
            Diagnostics.w(TAG, errorMsg)
            Result.failure(Throwable(errorMsg, e))
        }
    }

    /**
     * Works like leavePool, but for one player in one pool.
     */
    suspend fun removePlayer(playerId: String, poolId: String): Result<Boolean> = withContext(dispatcher) {
        try {
            val response = ApolloClientProvider.apolloClient
                .mutation(BracketsRemovePlayerFromPoolMutation(playerId, poolId))
                .execute()

            val data = response.data
            if (data != null) {
                Result.success(true)
            } else {
                val errorMsg = "Request remove player from pool failed with error: ${response.getErrorText()}"
                Diagnostics.e(TAG, errorMsg)
                Result.failure(Throwable(errorMsg))
            }
        } catch (e: IOException) {
            val errorMsg = "Request remove player from pool failed with exception: ${e.message}"
            Diagnostics.w(TAG, errorMsg)
            Result.failure(Throwable(errorMsg, e))
        }
    }

}
