/*
 * Fetches survivor-pool standings for a pool, split into active and eliminated players, through a
 * shared Apollo client and publishes the results as LiveData. Each request function switches to
 * the IO dispatcher, flags progress, clears its own error stream, runs one GraphQL query with a
 * cache-first policy and then posts either the response data or a fixed error message. Both
 * requests write to the same progress LiveData, so an observer sees one loading flag for whichever
 * request last posted. Values are set with postValue because the work runs off the main thread.
 */
package com.cydevia.pickem.standings.server

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.cydevia.brackets.server.ApolloClientProvider
import com.cydevia.common.utils.getErrorText
import com.cydevia.debug.Diagnostics
import com.cydevia.picks.FootballPickemSurvivorActiveStandingsQuery
import com.cydevia.picks.FootballPickemSurvivorStandingsEliminatedQuery
import com.cydevia.picks.type.FootballSurvivorStandingsInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private val TAG = "ApolloSurvivorStandingsRequestManager"

class ApolloSurvivorStandingsRequestManager {
    private val activeResponseLiveData = MutableLiveData<FootballPickemSurvivorActiveStandingsQuery.Data>()
    val activePlayersStandingsLiveData: LiveData<FootballPickemSurvivorActiveStandingsQuery.Data>
        get() = activeResponseLiveData
    /**
     * Shared by both request functions: true is posted before a query runs and false once it
     * returns, whatever the outcome.
     */
    private val requestProgressLiveData = MutableLiveData<Boolean>()
    fun getRequestProgressLiveData(): LiveData<Boolean> = requestProgressLiveData
    private val activeStandingsErrorLiveData = MutableLiveData<String?>()
    fun getActiveStandingsErrorLiveData(): LiveData<String?> = activeStandingsErrorLiveData
    private val eliminatedResponseLiveData = MutableLiveData<FootballPickemSurvivorStandingsEliminatedQuery.Data>()
    val eliminatedPlayersStandingsLiveData: LiveData<FootballPickemSurvivorStandingsEliminatedQuery.Data>
        get() = eliminatedResponseLiveData
    private val eliminatedErrorLiveData = MutableLiveData<String?>()
    fun getEliminatedErrorLiveData(): LiveData<String?> = eliminatedErrorLiveData
    /**
     * Passing a null roundId still sends the round fields as explicitly present nulls, both at the
     * top level and inside the input object.
     */
    suspend fun requestActiveStandings(
        poolId: String,
        roundId: String? = null
    ) {
        withContext(Dispatchers.IO) {
            requestProgressLiveData.postValue(true)
            // The previous error is cleared first, so a retry that succeeds leaves no stale
            // message for observers.
            activeStandingsErrorLiveData.postValue(null)
            val apiResponse = ApolloClientProvider.apolloClient.query(
                FootballPickemSurvivorActiveStandingsQuery(
                    poolId = poolId,
                    poolRoundId = Optional.Present(roundId),
                    input = Optional.Present(FootballSurvivorStandingsInput(poolRoundId = Optional.Present(roundId)))
                )
            )
                .fetchPolicy(FetchPolicy.CacheFirst)
                .execute()
            requestProgressLiveData.postValue(false)
            // Any non-null data counts as success, even if the response also carries GraphQL
            // errors; only a null data block posts the error message.
            apiResponse.data?.let {
                activeResponseLiveData.postValue(it)
            } ?: run {
                // The warning is logged only when the server returned errors, but the error
                // message is posted whenever data is null.
                if (!apiResponse.errors.isNullOrEmpty()) {
                    Diagnostics.w(TAG, "Survivor active standings request failed with error ${apiResponse.getErrorText()}")
                }
                activeStandingsErrorLiveData.postValue("Survivor active standings request failed")
            }
        }
    }

    suspend fun requestEliminatedStandings(
        poolId: String,
        roundId: String? = null
    ) {
        withContext(Dispatchers.IO) {
            requestProgressLiveData.postValue(true)
            eliminatedErrorLiveData.postValue(null)
            val apiResponse = ApolloClientProvider.apolloClient.query(
                FootballPickemSurvivorStandingsEliminatedQuery(
                    poolId = poolId,
                    poolRoundId = Optional.Present(roundId),
                    input = Optional.Present(FootballSurvivorStandingsInput(poolRoundId = Optional.Present(roundId)))
                )
            )
                .fetchPolicy(FetchPolicy.CacheFirst)
                .execute()

            requestProgressLiveData.postValue(false)
            apiResponse.data?.let {
                eliminatedResponseLiveData.postValue(it)
            } ?: run {
                // Unlike the active request, this warning is logged on every null-data response,
                // with or without server errors.
                Diagnostics.w(TAG, "Survivor eliminated standings request failed with error ${apiResponse.getErrorText()}")
                eliminatedErrorLiveData.postValue("Survivor eliminated standings request failed ")
            }
        }
    }
}
