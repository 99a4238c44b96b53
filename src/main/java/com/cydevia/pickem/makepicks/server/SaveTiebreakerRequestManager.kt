/*
 * Sends one tiebreaker answer for an entry and pool period as a GraphQL mutation on the IO
 * dispatcher, tagged with the manager-mode header. The response is mapped to a RequestResult the
 * same way as the pick requests: the data on success, or a logged error with failure code 6006
 * when reported and 0 otherwise.
 */
package com.cydevia.pickem.makepicks.server

import com.cydevia.brackets.server.ApolloClientProvider
import com.cydevia.common.utils.getErrorCodes
import com.cydevia.common.utils.getErrorText
import com.cydevia.debug.Diagnostics
import com.cydevia.pickem.poolsettings.common.RequestResult
import com.cydevia.picks.SaveEntryTiebreakerAnswerMutation
import com.cydevia.picks.type.SaveTiebreakerAnswerInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private val TAG = "SaveTiebreakerRequestManager"

class SaveTiebreakerRequestManager {

    suspend fun saveTiebreaker(entryId: String,
                               poolPeriodId: String,
                               tiebreakerQuestionId: String,
                               value: Int,
                               isManagerModeActive: Boolean): RequestResult<SaveEntryTiebreakerAnswerMutation.Data> {
        return withContext(Dispatchers.IO) {
            val saveTiebreakerAnswerInput = SaveTiebreakerAnswerInput(entryId = entryId,
                poolPeriodId = poolPeriodId,
                tiebreakerQuestionId = tiebreakerQuestionId,
                value = value.toDouble())
            // The mutation accepts a list of answers, but this call always sends a list of exactly
            // one.
            val mutationCall = ApolloClientProvider.apolloClient.mutation(SaveEntryTiebreakerAnswerMutation(input = listOf(saveTiebreakerAnswerInput)))
                    .addHttpHeader("X-isManagerModeEnabled", isManagerModeActive.toString())
            val response = mutationCall.execute()
            // Any non-null data counts as success; no field inside it is checked here.
            response.data?.let {
                RequestResult.success(it)
            } ?: run {
                Diagnostics.e(TAG, "Save Tie Breaker request failed with error: ${response.getErrorText()}")
                response.getErrorCodes()?.firstOrNull{ it == 6006}?.let{ RequestResult.failure(it) }
                    ?: RequestResult.failure(0)
            }
        }
    }
}
