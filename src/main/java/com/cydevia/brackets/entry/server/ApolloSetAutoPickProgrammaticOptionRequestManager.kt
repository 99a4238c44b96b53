/*
 * Sends a chosen autofill option for a bracket entry to the server through one of two GraphQL
 * mutations: one for manager entries and one for challenge entries. Each runs on the dispatcher
 * inherited from the base class. If the response carries the updated entry fragment, it becomes a
 * BracketCommonUpdatedEntry. Otherwise the response's error text goes through handleError, which
 * logs it and returns a user-facing message that becomes the failure's message.
 */
package com.cydevia.brackets.entry.server

import com.cydevia.brackets.common.ApolloBracketsRequestManagerBase
import com.cydevia.brackets.entry.server.model.BracketCommonUpdatedEntry
import com.cydevia.debug.Diagnostics
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import com.cydevia.brackets.server.ApolloClientProvider
import com.cydevia.common.utils.getErrorText
import com.cydevia.picks.BracketsSaveChallengeAutofillOptionMutation
import com.cydevia.picks.BracketsSaveManagerAutofillOptionMutation
import com.cydevia.picks.type.SaveAutofillOptionPicksInput
import kotlinx.coroutines.withContext

class ApolloSetAutoPickProgrammaticOptionRequestManager: ApolloBracketsRequestManagerBase()
{
    /**
     * The challenge variant below builds the same input type; only the mutation and the response
     * path differ.
     */
    suspend fun sendManagerAutopickOptionSelection(entryId: String, selectedOptionId: String): Result<BracketCommonUpdatedEntry>
    {
        return withContext(dispatcher) {
            val input = SaveAutofillOptionPicksInput(optionId = selectedOptionId, entryId = entryId)
            val response = ApolloClientProvider.apolloClient.mutation(BracketsSaveManagerAutofillOptionMutation(input)).execute()
            val entryFragment = response.data?.saveNcaaBasketballBracketManagerAutofillOption?.bracketManagerUpdatedEntryFragment

            // A missing fragment is a failure, whether the data or the field is null, even when
            // there is no error text.
            if (entryFragment != null) {
                Result.success(BracketCommonUpdatedEntry.build(entryFragment))
            } else {
                val errorMessage = response.getErrorText()
                Result.failure(Throwable(handleError(errorMessage)))
            }
        }
    }

    suspend fun sendChallengeAutopickOptionSelection(entryId: String, selectedOptionId: String): Result<BracketCommonUpdatedEntry>
    {
        return withContext(dispatcher) {
            val input = SaveAutofillOptionPicksInput(optionId = selectedOptionId, entryId = entryId)
            val response = ApolloClientProvider.apolloClient.mutation(BracketsSaveChallengeAutofillOptionMutation(input)).execute()
            val entryFragment = response.data?.saveNcaaBasketballBracketChallengeAutofillOption?.bracketChallengeUpdatedEntryFragment

            if (entryFragment != null) {
                Result.success(BracketCommonUpdatedEntry.build(entryFragment))
            } else {
                val errorMessage = response.getErrorText()
                Result.failure(Throwable(handleError(errorMessage)))
            }


        }
    }

    /**
     * Returns display text rather than the raw server message: a locked-picks save error gets its
     * own string, and every other case, including null, gets the generic error.
     */
    private fun handleError(errorMessage: String?): String {
        Diagnostics.e(TAG, "Unable to send autofill option $errorMessage")
        val userDisplayableErrorMessage = when {
            ApolloServerHelper.isPicksLockedSaveError(errorMessage) -> SportCaster.getInstance().getString(R.string.brackets_unable_to_save_picks_locked)
            else -> SportCaster.getInstance().getString(R.string.api_generic_error)
        }

        return userDisplayableErrorMessage
    }
}

/**
 * Log tag used by handleError.
 */
private val TAG = ApolloSetAutoPickProgrammaticOptionRequestManager::class.java.simpleName
