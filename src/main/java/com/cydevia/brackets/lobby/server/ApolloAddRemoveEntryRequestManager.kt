/*
 * Sends the GraphQL mutations that add or delete bracket entries and returns each outcome as a
 * Result, with add failures carrying localized text. The three add methods share the isAddingEntry
 * flag, so only one add of any kind runs at a time and overlapping calls fail at once. Every add
 * and delete toggles the shared requesting LiveData around its network call. removeEntry picks the
 * challenge or manager delete mutation from the game instance uid. A successful add records that
 * the user plays the promoted brackets game.
 */
package com.cydevia.brackets.lobby.server

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.brackets.common.ApolloBracketsRequestManagerBase
import com.cydevia.brackets.notifications.server.isBpcGameInstance
import com.cydevia.brackets.server.ApolloClientProvider
import com.cydevia.common.fantasyspoe.PromoModel
import com.cydevia.common.fantasyspoe.PromoType
import com.cydevia.common.utils.getErrorText
import com.cydevia.debug.Diagnostics
import com.cydevia.login.repository.UserManager
import com.cydevia.picks.AddBracketChallengeEntryMutation
import com.cydevia.picks.AddBracketManagerEntryMutation
import com.cydevia.picks.DeleteNcaaBasketballBracketChallengeEntryMutation
import com.cydevia.picks.DeleteNcaaBasketballBracketManagerEntryMutation
import com.cydevia.picks.JoinBracketChallengePoolMutation
import com.cydevia.picks.type.AddBracketChallengeEntryInput
import com.cydevia.picks.type.AddBracketManagerEntryInput
import com.cydevia.picks.type.JoinBracketChallengePoolInput
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import kotlinx.coroutines.withContext

private val TAG = ApolloAddRemoveEntryRequestManager::class.java.simpleName

class ApolloAddRemoveEntryRequestManager : ApolloBracketsRequestManagerBase() {

    /**
     * Set on the caller's thread before switching dispatchers, so a second add arriving while the
     * first is still switching is rejected. It is cleared in each add's finally block.
     */
    private var isAddingEntry: Boolean = false

    /**
     * Posted true before and false after each network call. Because postValue delivers only the
     * latest value, a fast request may reach observers only as false.
     */
    private val mutableIsRequestingLiveData = MutableLiveData<Boolean>()
    val isRequestingLiveData: LiveData<Boolean> = mutableIsRequestingLiveData

    /**
     * Note about errors:
     * failures always carry a String message.
     */
    suspend fun addChallengeEntry(gameUid: String): Result<AddBracketChallengeEntryMutation.AddBracketChallengeEntry> {
        // The guard's failure carries this plain English text, not a string resource like the
        // server failure paths below.
        if (isAddingEntry) {
            Diagnostics.i(TAG, "Already adding challenge entry. Don't spam.")
            return Result.failure(Throwable("Already adding challenge entry. Don't spam."))
        }

        isAddingEntry = true

        return withContext(dispatcher) {
            mutableIsRequestingLiveData.postValue(true)

            val mutation = AddBracketChallengeEntryMutation(
                input = AddBracketChallengeEntryInput(gameInstanceUid = gameUid)
            )

            // The finally clears the flag and the requesting state even when execute throws; that
            // exception is not wrapped in a Result and reaches the caller.
            val response = try {
                ApolloClientProvider.apolloClient.mutation(mutation).execute()
            } finally {
                isAddingEntry = false
                mutableIsRequestingLiveData.postValue(false)
            }

            // A null payload counts as failure whether or not the response lists errors.
            val bracketData = response.data?.addBracketChallengeEntry

            if (bracketData == null) {
                val errorText = response.getErrorText()
                Diagnostics.e(TAG, "Add challenge entry request failed with error: $errorText")

                // Server text containing "is already taken" maps to the name-taken message; a null
                // error text or any other text gets the generic creation error.
                val isAlreadyTakenError = errorText?.contains("is already taken") ?: false
                val cannedError = if (isAlreadyTakenError) {
                    SportCaster.getInstance().getString(R.string.bracket_name_is_already_taken)
                }
                else {
                    SportCaster.getInstance().getString(R.string.there_was_an_error_creating_your_entry)
                }
                Result.failure(Throwable(cannedError))
            } else {
                // Only a successful add marks the promoted game as played, and a null PromoModel
                // skips this.
                PromoModel.build(PromoType.BRACKETS)?.let {
                    UserManager.setUserPlaysPromotedGame(it, true)
                }
                Result.success(bracketData)
            }
        }
    }

    /**
     * Same flow as addChallengeEntry but keyed by pool id, and its generic error is the
     * adding-a-new-bracket message.
     */
    suspend fun addManagerEntry(poolId: String): Result<AddBracketManagerEntryMutation.AddBracketManagerEntry> {
        if (isAddingEntry) {
            Diagnostics.i(TAG, "Already adding manager entry. Don't spam.")
            return Result.failure(Throwable("Already adding manager entry. Don't spam."))
        }

        isAddingEntry = true

        return withContext(dispatcher) {
            mutableIsRequestingLiveData.postValue(true)

            val mutation = AddBracketManagerEntryMutation(
                input = AddBracketManagerEntryInput(poolId = poolId)
            )

            val response = try {
                ApolloClientProvider.apolloClient.mutation(mutation).execute()
            } finally {
                mutableIsRequestingLiveData.postValue(false)
                isAddingEntry = false
            }

            val bracketData = response.data?.addBracketManagerEntry

            if (bracketData == null) {
                val errorText = response.getErrorText()
                Diagnostics.e(TAG, "Add manager entry request failed with error: $errorText")

                val isAlreadyTakenError = errorText?.contains("is already taken") ?: false
                val cannedError = if (isAlreadyTakenError) {
                    SportCaster.getInstance().getString(R.string.bracket_name_is_already_taken)
                }
                else {
                    SportCaster.getInstance().getString(R.string.there_was_a_problem_adding_a_new_bracket)
                }
                Result.failure(Throwable(cannedError))
            } else {
                PromoModel.build(PromoType.BRACKETS)?.let {
                    UserManager.setUserPlaysPromotedGame(it, true)
                }
                Result.success(bracketData)
            }
        }
    }

    /**
     * Joins the challenge pool with a chosen entry name in one call. It shares the add guard, so
     * it is refused while any other add is running.
     */
    suspend fun addFirstBpcEntry(gameUid: String, name: String): Result<JoinBracketChallengePoolMutation.JoinBracketChallengePool> {
        if (isAddingEntry) {
            Diagnostics.i(TAG, "Already adding challenge entry. Don't spam.")
            return Result.failure(Throwable("Already adding challenge entry. Don't spam."))
        }

        isAddingEntry = true

        return withContext(dispatcher) {
            mutableIsRequestingLiveData.postValue(true)

            val mutation = JoinBracketChallengePoolMutation(
                input = JoinBracketChallengePoolInput(gameInstanceUid = gameUid, name = name)
            )

            val response = try {
                ApolloClientProvider.apolloClient.mutation(mutation).execute()
            } finally {
                mutableIsRequestingLiveData.postValue(false)
                isAddingEntry = false
            }

            val bracketData = response.data?.joinBracketChallengePool

            if (bracketData == null) {
                val errorText = response.getErrorText()
                Diagnostics.e(TAG, "Add challenge entry request failed with error: $errorText")

                // An "is already taken" reply maps to the name-taken message; any other failure
                // maps to the adding-a-new-bracket message.
                val isAlreadyTakenError = errorText?.contains("is already taken") ?: false
                val cannedError = if (isAlreadyTakenError) {
                    SportCaster.getInstance().getString(R.string.bracket_name_is_already_taken)
                } else {
                    SportCaster.getInstance().getString(R.string.there_was_a_problem_adding_a_new_bracket)
                }
                Result.failure(Throwable(cannedError))
            } else {
                PromoModel.build(PromoType.BRACKETS)?.let {
                    UserManager.setUserPlaysPromotedGame(it, true)
                }
                Result.success(bracketData)
            }
        }
    }

    /**
     * Not guarded by isAddingEntry, so deletes can overlap adds; any non-null delete payload
     * counts as success.
     */
    private suspend fun removeChallengeEntry(entryId: String): Result<Boolean> = withContext(dispatcher) {
        val mutation = DeleteNcaaBasketballBracketChallengeEntryMutation(entryId)

        mutableIsRequestingLiveData.postValue(true)

        val response = ApolloClientProvider.apolloClient.mutation(mutation).execute()

        mutableIsRequestingLiveData.postValue(false)

        val didDelete = response.data?.deleteNcaaBasketballBracketChallengeEntry != null

        if (didDelete) {
            Result.success(true)
        } else {
            // Unlike the add paths, the failure carries the raw server error text, and the same
            // text is passed to Diagnostics.
            val errorMessage = "Request to remove entry failed with error: ${response.getErrorText()}"
            Diagnostics.e(TAG, errorMessage)
            Result.failure(Throwable(errorMessage))
        }
    }

    /**
     * Mirror of removeChallengeEntry for manager entries, using the manager delete mutation.
     */
    private suspend fun removeManagerEntry(entryId: String): Result<Boolean> = withContext(dispatcher) {
        val mutation = DeleteNcaaBasketballBracketManagerEntryMutation(entryId)

        mutableIsRequestingLiveData.postValue(true)

        val response = ApolloClientProvider.apolloClient.mutation(mutation).execute()

        mutableIsRequestingLiveData.postValue(false)

        val didDelete = response.data?.deleteNcaaBasketballBracketManagerEntry != null

        if (didDelete) {
            Result.success(true)
        } else {
            val errorMessage = "Request to remove entry failed with error: ${response.getErrorText()}"
            Diagnostics.e(TAG, errorMessage)
            Result.failure(Throwable(errorMessage))
        }
    }

    /**
     * Uids that isBpcGameInstance accepts go to the challenge delete; every other uid is treated
     * as a manager entry.
     */
    suspend fun removeEntry(gameUid: String, entryId: String): Result<Boolean> =
        if (isBpcGameInstance(gameUid)) {
            removeChallengeEntry(entryId)
        } else {
            removeManagerEntry(entryId)
        }
}
