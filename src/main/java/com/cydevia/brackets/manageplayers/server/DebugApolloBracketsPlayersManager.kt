/*
 * Creates the requested number of offline entries in a pool, sending one mutation at a time on the
 * IO dispatcher. It returns success(true) only once every mutation has come back with data and no
 * error text, and it stops at the first failed mutation.
 */
package com.cydevia.brackets.manageplayers.server

import com.cydevia.brackets.server.ApolloClientProvider
import com.cydevia.common.utils.getErrorText
import com.cydevia.debug.Diagnostics
import com.cydevia.picks.CreateOfflineBracketManagerEntryMutation
import com.cydevia.picks.type.CreateOfflineBracketManagerEntryInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DebugApolloBracketsPlayersManager {

    private val dispatcher = Dispatchers.IO

    suspend fun addOfflinePlayers(poolId: String, amount: Int): Result<Boolean> {
        return withContext(dispatcher) {
            // When amount is zero or negative, no mutation is sent and the method returns
            // success(true).
            repeat (amount) {
                // Each name comes from the current millisecond, so entries created within the same
                // millisecond get identical names.
                val offlinePlayerName = "OP ${System.currentTimeMillis()}"
                val addOfflinePlayerResponse = ApolloClientProvider.apolloClient.mutation(
                    CreateOfflineBracketManagerEntryMutation(
                        CreateOfflineBracketManagerEntryInput(
                            poolId,
                            offlinePlayerName
                        )
                    )
                ).execute()
                // Returning here stops the loop, and entries created in earlier passes are left in
                // place.
                if (addOfflinePlayerResponse.data == null) {
                    Diagnostics.i("DebugApolloBracketsPlayersManager", "Error creating offline player: ${addOfflinePlayerResponse.getErrorText()}")
                    return@withContext Result.failure(Exception("Error creating offline player: ${addOfflinePlayerResponse.getErrorText()}"))
                } else if (!addOfflinePlayerResponse.getErrorText().isNullOrEmpty()) {
                    Diagnostics.i("DebugApolloBracketsPlayersManager", "Error creating offline player: ${addOfflinePlayerResponse.getErrorText()}")
                    return@withContext Result.failure(Exception("Error creating offline player: ${addOfflinePlayerResponse.getErrorText()}"))
                }
            }

            return@withContext Result.success(true)
        }
    }
}
