/*
 * Copies the picks of one bracket entry into another through a GraphQL import mutation, with one
 * method for bracket manager entries and one for bracket challenge entries. Each method switches
 * to the base class's dispatcher, runs the mutation on the shared Apollo client and converts the
 * returned entry fragment into a common updated-entry model wrapped in Result.success. When the
 * mutation returns no payload, the response's error text is logged and mapped to a localized
 * message inside a Result.failure.
 */
package com.cydevia.brackets.entry.server

import com.cydevia.brackets.common.ApolloBracketsRequestManagerBase
import com.cydevia.brackets.entry.server.model.BracketCommonUpdatedEntry
import com.cydevia.debug.Diagnostics
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import com.cydevia.brackets.server.ApolloClientProvider
import com.cydevia.common.utils.getErrorText
import com.cydevia.picks.ImportEntryToNcaaBasketballBracketChallengeMutation
import com.cydevia.picks.type.ImportEntryToNcaaBasketballBracketChallengeInput
import com.cydevia.picks.ImportEntryToNcaaBasketballBracketManagerMutation
import com.cydevia.picks.type.ImportEntryToNcaaBasketballBracketManagerInput

import kotlinx.coroutines.withContext

private val TAG = ApolloCopyEntryDetailsRequestManager::class.java.simpleName

class ApolloCopyEntryDetailsRequestManager
    : ApolloBracketsRequestManagerBase() {

    // Both IDs are passed positionally to the input constructor, so swapping the arguments would
    // import in the opposite direction.
    suspend fun copyManagerEntry(targetEntryId: String, entryIdToCopy: String) = withContext(dispatcher) {
        val client = ApolloClientProvider.apolloClient
        val query = ImportEntryToNcaaBasketballBracketManagerMutation(
            ImportEntryToNcaaBasketballBracketManagerInput(
                targetEntryId,
                entryIdToCopy
            )
        )
        val response = client.mutation(query).execute()
        val bracketManagerEntry = response.data?.importEntryToNcaaBasketballBracketManager
        // A null payload, whether from missing data or a server error, goes down the failure path.
        if (bracketManagerEntry != null) {
            Result.success(BracketCommonUpdatedEntry.build(bracketManagerEntry.bracketManagerUpdatedEntryFragment))
        } else {
            val errorText = response.getErrorText()
            Result.failure(Throwable(message = handleError(errorText)))
        }
    }

    suspend fun copyChallengeEntry(targetEntryId: String, entryIdToCopy: String) = withContext(dispatcher) {
        val client = ApolloClientProvider.apolloClient
        val query = ImportEntryToNcaaBasketballBracketChallengeMutation(
            ImportEntryToNcaaBasketballBracketChallengeInput(
                targetEntryId,
                entryIdToCopy
            )
        )
        val response = client.mutation(query).execute()
        val bracketChallengeEntry = response.data?.importEntryToNcaaBasketballBracketChallenge
        if (bracketChallengeEntry != null) {
            Result.success(BracketCommonUpdatedEntry.build(bracketChallengeEntry.bracketChallengeUpdatedEntryFragment))
        } else {
            val errorText = response.getErrorText()
            Result.failure(Throwable(message = handleError(errorText)))
        }
    }

    // Logs the raw server text, then returns the picks-locked string only when the helper
    // recognizes it; null or any other text yields the generic error string.
    private fun handleError(errorText: String?): String {
        Diagnostics.e(TAG, "Unable to copy entry $errorText")
        return when {
            ApolloServerHelper.isPicksLockedSaveError(errorText) -> SportCaster.getInstance().getString(R.string.brackets_unable_to_save_picks_locked)
            else -> SportCaster.getInstance().getString(R.string.api_generic_error)
        }
    }
}
