/*
 * Runs Apollo GraphQL queries for an entry's picks on the IO dispatcher and publishes the results
 * through LiveData, with each private mutable stream exposed as a read-only one. Both request
 * methods follow the same order: set progress to true, clear the error, run a cache-first query
 * with a manager-mode header, post either the data or an error message, then set progress to
 * false. The two methods post their data to separate streams but share the error and progress
 * streams, so observers see whichever call posted last.
 */
package com.cydevia.pickem.makepicks.server

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.cydevia.brackets.server.ApolloClientProvider
import com.cydevia.common.utils.errorText
import com.cydevia.debug.Diagnostics
import com.cydevia.picks.EntryPicksQuery
import com.cydevia.picks.PicksAndEventsForSelectedPoolPeriodQuery
import com.cydevia.picks.type.EntryEntryPicksInput

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Log tag passed to Diagnostics.w when a response has no data.
 */
private val tag = "ApolloEntryPicksRequestManager"

/**
 * Class can query entry picks - existing picks and eligible pick groups.
 */
class ApolloEntryPicksRequestManager {

    /**
     * postValue is used throughout because the work runs off the main thread, and if several
     * values are posted before delivery, observers get only the latest.
     */
    private val queryEntryPicksResponseLiveData = MutableLiveData<EntryPicksQuery.Data>()
    val entryPicksResponseLiveData: LiveData<EntryPicksQuery.Data> = queryEntryPicksResponseLiveData
    private val queryEntryPicksErrorLiveData = MutableLiveData<String?>()
    val entryPicksErrorLiveData: LiveData<String?> = queryEntryPicksErrorLiveData
    private val requestProgressLiveData = MutableLiveData<Boolean>()
    val progressLiveData: LiveData<Boolean> = requestProgressLiveData
    private val queryDebugSelectedPoolPeriodResponseLiveData = MutableLiveData<PicksAndEventsForSelectedPoolPeriodQuery.Data>()
    val debugSelectedPoolPeriodResponseLiveData: LiveData<PicksAndEventsForSelectedPoolPeriodQuery.Data> = queryDebugSelectedPoolPeriodResponseLiveData
    private val dispatcher: CoroutineContext = Dispatchers.IO

    suspend fun requestEntryPicks(
        entryId: String,
        poolId: String,
        isDebugBuild: Boolean,
        isManagerModeActive: Boolean
    ) {
        withContext(dispatcher) {
            requestProgressLiveData.postValue(true)
            // Clears any earlier message so a stale error is not shown while the new request runs.
            queryEntryPicksErrorLiveData.postValue(null)

            val apolloClient = ApolloClientProvider.apolloClient

            val args = EntryPicksQuery(
                entryId,
                poolId,
                isDebugBuild,
                poolPeriodInput = Optional.Present(EntryEntryPicksInput(poolPeriodId = Optional.Present(null)))
            )
            // CacheFirst serves a cached result when one exists and goes to the network otherwise,
            // and the header carries "true" or "false".
            val apolloCall = apolloClient.query(args)
                .fetchPolicy(FetchPolicy.CacheFirst)
                .addHttpHeader("X-isManagerModeEnabled", isManagerModeActive.toString())
            val dsResponse = apolloCall.execute()
            val dsData = dsResponse.data
            // A null data object leads to a generic user-facing message, while the detailed
            // errorText goes only to the log.
            if (dsData != null) {
                queryEntryPicksResponseLiveData.postValue(dsData)
            } else {
                Diagnostics.w(
                    tag,
                    "Entry picks request failed with error: ${dsResponse.errorText}"
                )
                queryEntryPicksErrorLiveData.postValue("Entry picks request failed ")
            }

            requestProgressLiveData.postValue(false)
        }
    }

    suspend fun debugRequestPicksAndEventsForSelectedPoolPeriod(
        entryId: String,
        poolPeriodId: String,
        poolRoundId: String?,
        poolId: String,
        isManagerModeActive: Boolean
    ) {
        // Unlike requestEntryPicks, these two posts happen on the caller's context before the
        // switch to IO, which postValue allows from any thread.
        requestProgressLiveData.postValue(true)
        queryEntryPicksErrorLiveData.postValue(null)

        withContext(dispatcher) {
            val apolloClient = ApolloClientProvider.apolloClient
            val entryPicksInput = EntryEntryPicksInput(
                poolPeriodId = Optional.Present(poolPeriodId)
            )


            val responseArgs = PicksAndEventsForSelectedPoolPeriodQuery(
                commonEntryId = entryId,
                poolPeriodId = Optional.Present(poolPeriodId),
                poolRoundId = Optional.presentIfNotNull(poolRoundId),
                poolPeriodInput = Optional.Present(entryPicksInput),
                poolId = poolId
            )

            val dsResponse = apolloClient.query(responseArgs)
                .fetchPolicy(FetchPolicy.CacheFirst)
                .addHttpHeader("X-isManagerModeEnabled", isManagerModeActive.toString())
                .execute()

            val dsData = dsResponse.data
            if (dsData != null) {
                // Debug data goes to its own stream, but failures here reuse the entry-picks error
                // stream.
                queryDebugSelectedPoolPeriodResponseLiveData.postValue(dsData)
            } else {
                Diagnostics.w(
                    tag,
                    "Selected pool period response failed with error: ${dsResponse.errorText}"
                )
                queryEntryPicksErrorLiveData.postValue("Selected pool period response failed")
            }
            // Runs after either branch, so progress returns to false whether the query succeeded
            // or not.
            requestProgressLiveData.postValue(false)
        }
    }
}
