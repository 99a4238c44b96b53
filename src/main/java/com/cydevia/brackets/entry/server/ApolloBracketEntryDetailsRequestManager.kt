/*
 * Loads a bracket entry and saves or clears its picks, with separate Apollo operations for manager
 * pools and challenge pools. Each suspend function switches to the inherited dispatcher, executes
 * one query or mutation, and returns a Result. On success, the Result carries either the raw entry
 * data or a BracketCommonUpdatedEntry built from the pool-specific updated-entry fragment. On
 * failure, the server error text is logged and the caller receives a Throwable with a localized
 * message, which is the locked message when ApolloServerHelper classifies the error text as a lock
 * error. Only the manager save also sends tiebreaker answers.
 */
package com.cydevia.brackets.entry.server

import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.cydevia.brackets.common.ApolloBracketsRequestManagerBase
import com.cydevia.brackets.entry.server.model.BracketCommonUpdatedEntry
import com.cydevia.brackets.entry.server.model.TiebreakerAnswer
import com.cydevia.brackets.entry.viewmodel.EntryPick
import com.cydevia.brackets.server.ApolloClientProvider
import com.cydevia.common.utils.getErrorText
import com.cydevia.debug.Diagnostics
import com.cydevia.picks.BracketClearChallengePicksMutation
import com.cydevia.picks.BracketClearManagerPicksMutation
import com.cydevia.picks.BracketEntryDetailsQuery
import com.cydevia.picks.SaveBracketChallengePicksMutation
import com.cydevia.picks.SaveBracketManagerPicksMutation
import com.cydevia.picks.type.SaveBracketChallengePicksInput
import com.cydevia.picks.type.SaveBracketManagerPicksInput
import com.cydevia.picks.type.SaveBracketTiebreakerAnswerInput
import com.cydevia.picks.type.SavingPickInput
import com.cydevia.picks.type.SavingTiebreakerAnswerInput
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import kotlinx.coroutines.withContext

/**
 * Log tag used by every Diagnostics.e call in this file.
 */
private val TAG = "ApolloBracketEntryDetailsRequestManager"

class ApolloBracketEntryDetailsRequestManager : ApolloBracketsRequestManagerBase() {

    /**
     * With CacheFirst, a cached entry is returned without a network call, so the result can lag
     * behind saves made elsewhere.
     */
    suspend fun requestEntry(entryId: String): Result<BracketEntryDetailsQuery.Data> {
        return withContext(dispatcher) {  // Coroutine Dispatcher

            val query = BracketEntryDetailsQuery(entryId)
            val response = ApolloClientProvider.apolloClient.query(query)
                    .fetchPolicy(FetchPolicy.CacheFirst)
                    .execute()

            val entryDetails = response.data
            if (entryDetails == null) {
                Diagnostics.e(TAG, "Unable to retrieve entry details ${response.getErrorText()}")
                Result.failure(Throwable(SportCaster.getInstance().getString(R.string.api_generic_error)))
            } else {
                Result.success(entryDetails)
            }
        }
    }

    /**
     * A pick is dropped when its teamId is null or it has no matchup slots, and only the first
     * slot is sent; for example, team t with slots [s1, s2] becomes one input with slot s1 and
     * item t. A null tiebreaker sends an empty answer list, and saveTiebreaker is passed straight
     * into the combined mutation.
     */
    suspend fun setPicksOnManagerPool(entryId: String, picks: List<EntryPick>, tiebreaker: TiebreakerAnswer?, saveTiebreaker: Boolean): Result<BracketCommonUpdatedEntry> {
        return withContext(dispatcher) {

            // Pick inputs
            val picksInput = SaveBracketManagerPicksInput(entryId,
                    picks = picks.mapNotNull { pick ->
                        SafeLet.safeLet(pick.teamId, pick.matchupSlots.firstOrNull()) { teamId, itemSlot ->
                            SavingPickInput(
                                    cbsTournamentSlotId = Optional.Present(itemSlot),
                                    cbsItemId = Optional.Present(teamId)
                            )
                        }
                    }
            )

            // Tiebreaker inputs
            val tiebreakerInput = SaveBracketTiebreakerAnswerInput(entryId = entryId,
                    tiebreakerAnswers = tiebreaker?.let { listOf(SavingTiebreakerAnswerInput(questionId = tiebreaker.id, answer = tiebreaker.answer)) } ?: listOf()
            )

            // Combined mutation
            val response = ApolloClientProvider.apolloClient.mutation(SaveBracketManagerPicksMutation(picksInput, tiebreakerInput, saveTiebreaker)).execute() // Execute the mutation

            // The call fails if either the data or the updated-entry fragment is missing, even
            // when other fields of the response are present.
            val updatedEntry = response.data?.saveBracketManagerPicks?.bracketManagerUpdatedEntryFragment
            if ((response.data == null) || (updatedEntry == null)) {
                val errorText = response.getErrorText()
                Diagnostics.e(TAG, "Unable to setPicks $errorText")
                Result.failure(Throwable(
                        when {
                            // The error text decides the message: a text classified as a
                            // picks-locked save error gets the locked string, and anything else
                            // gets the generic save failure string.
                            ApolloServerHelper.isPicksLockedSaveError(errorText) -> {
                                SportCaster.getInstance().getString(R.string.brackets_unable_to_save_picks_locked)
                            }
                            else -> {
                                SportCaster.getInstance().getString(R.string.brackets_unable_to_save_picks)
                            }
                        }
                ))
            } else {
                // Construct updated tiebreakerAnswers list
                val updatedTiebreakerAnswers = response.data?.saveBracketManagerTiebreakerAnswer?.tiebreakerAnswers?.map { TiebreakerAnswer(it.id, it.answer) }

                Result.success(BracketCommonUpdatedEntry.build(updatedEntry, updatedTiebreakerAnswers))
            }
        }
    }

    /**
     * Uses the same pick filtering and first-slot mapping as the manager save, but sends no
     * tiebreaker.
     */
    suspend fun setPicksOnChallengePool(entryId: String, picks: List<EntryPick>): Result<BracketCommonUpdatedEntry> {
        return withContext(dispatcher) {

            val inputData = SaveBracketChallengePicksInput(entryId,
                                 picks = picks.mapNotNull { pick ->
                                     SafeLet.safeLet(pick.teamId, pick.matchupSlots.firstOrNull()) { teamId, itemSlot ->
                                         SavingPickInput(
                                                 cbsTournamentSlotId = Optional.Present(itemSlot),
                                                 cbsItemId = Optional.Present(teamId)
                                         )
                                     }
                                 }
            )

            val mutation = SaveBracketChallengePicksMutation(inputData)

            val response = ApolloClientProvider.apolloClient.mutation(mutation).execute()
            val data = response.data
            if (data == null) {
                val errorText = response.getErrorText()
                Diagnostics.e(TAG, "Unable to setPicks $errorText")
                Result.failure(Throwable(
                        when {
                            ApolloServerHelper.isPicksLockedSaveError(errorText) -> {
                                SportCaster.getInstance().getString(R.string.brackets_unable_to_save_picks_locked)
                            }
                            else -> {
                                SportCaster.getInstance().getString(R.string.brackets_unable_to_save_picks)
                            }
                        }
                ))
            } else {
                // Once data is non-null, the challenge fragment is read without further null
                // checks.
                val result = Result.success(BracketCommonUpdatedEntry.build(data.saveBracketChallengePicks.bracketChallengeUpdatedEntryFragment))

                result
            }
        }
    }

    /**
     * Unlike the save calls, this one uses isClearEntryLockedError, and only that case gets the
     * locked message.
     */
    suspend fun clearPicksOnManagerPool(entryId: String): Result<BracketCommonUpdatedEntry> {
        return withContext(dispatcher) {
            val mutation = BracketClearManagerPicksMutation(entryId)

            val response = ApolloClientProvider.apolloClient.mutation(mutation).execute()
            val data = response.data
            if (data == null) {
                val errorText = response.getErrorText()
                Diagnostics.e(TAG, "Unable to clear picks $errorText")
                Result.failure(Throwable(
                        when {
                            ApolloServerHelper.isClearEntryLockedError(errorText) -> {
                                SportCaster.getInstance().getString(R.string.brackets_unable_to_save_picks_locked)
                            }
                            else -> {
                                ""
                            }
                        }
                ))
            } else {
                // The manager variant reads the fragment from
                // clearNcaaBasketballBracketManagerPicks.
                Result.success(BracketCommonUpdatedEntry.build(
                        data.clearNcaaBasketballBracketManagerPicks.bracketManagerUpdatedEntryFragment
                ))
            }
        }
    }

    /**
     * Mirrors the manager clear call, using the challenge mutation and the challenge updated-entry
     * fragment.
     */
    suspend fun clearPicksOnChallengePool(entryId: String): Result<BracketCommonUpdatedEntry> {
        return withContext(dispatcher) {
            val mutation = BracketClearChallengePicksMutation(entryId)

            val response = ApolloClientProvider.apolloClient.mutation(mutation).execute()
            val data = response.data
            if (data == null) {
                val errorText = response.getErrorText()
                Diagnostics.e(TAG, "Unable to clear picks $errorText")
                Result.failure(Throwable(
                        when {
                            ApolloServerHelper.isClearEntryLockedError(errorText) -> {
                                SportCaster.getInstance().getString(R.string.brackets_unable_to_save_picks_locked)
                            }
                            else -> {
                                ""
                            }
                        }
                ))
            } else {
                // The success value is built from clearNcaaBasketballBracketChallengePicks, with
                // no null check beyond data.
                val result = Result.success(BracketCommonUpdatedEntry.build(
                        data.clearNcaaBasketballBracketChallengePicks.bracketChallengeUpdatedEntryFragment
                ))

                result
            }
        }
    }
}
