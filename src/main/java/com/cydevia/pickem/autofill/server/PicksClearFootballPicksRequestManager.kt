/*
 * Sends the clear-football-picks mutation for one entry and pool period through the shared Apollo
 * client on the IO dispatcher. The outcome is wrapped in a Kotlin Result.
 */
package com.cydevia.pickem.autofill.server

import com.cydevia.brackets.server.ApolloClientProvider
import com.cydevia.common.utils.getErrorText
import com.cydevia.debug.Diagnostics
import com.cydevia.picks.ClearFootballPicksMutation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

private val tag = "PicksClearFootballPicksRequestManager"

class PicksClearFootballPicksRequestManager {
    private val dispatcher: CoroutineContext = Dispatchers.IO

    /**
     * Returns success with the response data whenever the server sent any data. Otherwise it logs
     * the response's error text and returns a failure whose Throwable carries that same text.
     */
    suspend fun requestClearPicks(entryId: String, poolPeriodId: String): Result<ClearFootballPicksMutation.Data> {
        return withContext(dispatcher) {
            val mutation =
                ClearFootballPicksMutation(entryId = entryId, poolPeriodId=poolPeriodId)
            val response =
                ApolloClientProvider.apolloClient.mutation(mutation).execute()

            response.data?.let { data ->
                Result.success(data)
            } ?: run {
                val errorText = response.getErrorText()
                Diagnostics.e(tag, errorText)
                Result.failure(Throwable(errorText))
            }
        }
    }
}
