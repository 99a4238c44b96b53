/*
 * Builds and sends the GraphQL mutations that store a user's picks for one entry and pool period.
 * There is one path for standard pick'em pools and one for survivor pools. Each method turns the
 * OPMPick list into save inputs and the slot ids into delete inputs. It passes them with the entry
 * and period ids to a mutation on the shared Apollo client and adds a manager-mode header.
 * Responses become a RequestResult: the data on success, or a logged error and a failure code that
 * is 6006 when the server reported it and 0 otherwise.
 */
package com.cydevia.pickem.makepicks.server

import com.apollographql.apollo.api.Optional
import com.cydevia.brackets.server.ApolloClientProvider
import com.cydevia.common.utils.getErrorCodes
import com.cydevia.common.utils.getErrorText
import com.cydevia.debug.Diagnostics
import com.cydevia.pickem.makepicks.viewmodel.OPMPick
import com.cydevia.pickem.poolsettings.common.RequestResult
import com.cydevia.picks.SavePicksMutation
import com.cydevia.picks.SaveSurvivorPicksMutation
import com.cydevia.picks.type.DeletePicksInput
import com.cydevia.picks.type.DeleteSurvivorPickInput
import com.cydevia.picks.type.SavePicksInput
import com.cydevia.picks.type.SaveSurvivorPickInput
import com.cydevia.utils.SafeLet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private val TAG = "SavePicksRequestManager"

class SavePicksRequestManager {

    suspend fun savePickemPicks(savePicks: List<OPMPick>,
                                deleteSlotIds: List<String>?,
                                entryId: String,
                                poolPeriodId: String,
                                isManagerModeActive: Boolean): RequestResult<SavePicksMutation.Data> {
        // The network call runs on the IO dispatcher, so callers can invoke this from the main
        // thread.
        return withContext(Dispatchers.IO) {
            val saves = savePicks.map {
                // Weight is sent only when the pick has one; otherwise the weight argument keeps
                // its constructor default. presentIfNotNull makes itemId Absent when there is no
                // team, so slot "s1" with no team and weight 2 sends slotId s1 and weight 2 but no
                // item.
                if (it.weight != null) {
                    SavePicksInput(
                            slotId = it.pickableSlotId,
                            itemId = Optional.presentIfNotNull(it.pickableTeamId),
                            weight = Optional.Present(it.weight)
                    )
                } else {
                    SavePicksInput(
                            slotId = it.pickableSlotId,
                            itemId = Optional.presentIfNotNull(it.pickableTeamId)
                    )
                }
            }
            val deletes = deleteSlotIds?.map { DeletePicksInput(slotId = it) }

            // Present wraps even a null list, so the deletes field is always part of the mutation,
            // and it is null when deleteSlotIds is null.
            val deletesOptional = Optional.Present(deletes)

            val mutation = SavePicksMutation(
                    entryId,
                    poolPeriodId,
                    saves,
                    deletesOptional)
            val mutationCall = ApolloClientProvider.apolloClient.mutation(mutation)
                    .addHttpHeader("X-isManagerModeEnabled", isManagerModeActive.toString())
            val response = mutationCall.execute()
            val data = response.data
            // safeLet receives both the data and its savePicks field. When it returns null, the
            // run block below produces the failure result.
            SafeLet.safeLet(data, data?.savePicks) { data, _ ->
                RequestResult.success(data)
            } ?: run {
                Diagnostics.e(TAG, "error saving picks: ${response.getErrorText()}")
                // Of all reported error codes, only 6006 is passed through to the caller. A
                // missing code list or any other code becomes failure(0).
                response.getErrorCodes()?.firstOrNull{ it == 6006}?.let{ RequestResult.failure(it) }
                    ?: RequestResult.failure(0)
            }
        }
    }

    // survivor pool needs a different mutation call
    suspend fun saveSurvivorPicks(savePicks: List<OPMPick>,
                                  deleteSlotIds: List<String>?,
                                  entryId: String,
                                  poolPeriodId: String,
                                  isManagerModeActive: Boolean): RequestResult<SaveSurvivorPicksMutation.Data> {
        // Survivor picks need a team, so picks without pickableTeamId are dropped here, and the !!
        // below relies on that. Weights are not sent for survivor picks.
        val saves: List<SaveSurvivorPickInput> = savePicks
                .filter { it.pickableTeamId != null }
                .map { pick ->
                    SaveSurvivorPickInput(
                            slotId = pick.pickableSlotId,
                            itemId = pick.pickableTeamId!!)
                }
        val deletes = deleteSlotIds?.map { DeleteSurvivorPickInput(slotId = it) }
        val deletesOptional = Optional.Present(deletes)

        val mutation = SaveSurvivorPicksMutation(
                entryId,
                poolPeriodId,
                saves,
                deletesOptional)
        val mutationCall = ApolloClientProvider.apolloClient.mutation(mutation)
                .addHttpHeader("X-isManagerModeEnabled", isManagerModeActive.toString())
        val response = mutationCall.execute()
        val data = response.data
        // This maps the result the same way as savePickemPicks but checks the saveSurvivorPicks
        // field instead.
        return SafeLet.safeLet(data, data?.saveSurvivorPicks) { data, _ ->
            RequestResult.success(data)
        } ?: run {
            Diagnostics.e(TAG, "error saving picks: ${response.getErrorText()}")
            response.getErrorCodes()?.firstOrNull{ it == 6006}?.let{ RequestResult.failure(it) }
                ?: RequestResult.failure(0)
        }
    }
}
