/*
 * Runs the weekly and overall pick'em standings GraphQL queries through a shared Apollo client and
 * publishes the results as LiveData. Each request switches to the IO dispatcher. It posts progress
 * true and clears its own error stream, then runs a cache-first query and posts progress false.
 * Finally it posts either the returned data or a fixed error message. Both requests report through
 * one progress stream, while data and errors have separate streams per query.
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
import com.cydevia.picks.FootballPickemOverallStandingsQuery
import com.cydevia.picks.FootballPickemWeeklyStandingsQuery
import com.cydevia.picks.type.FootballPickemWeeklyStandingsInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApolloPicksStandingsRequestManager {

    private val mutableStandingsResponseLiveData = MutableLiveData<FootballPickemWeeklyStandingsQuery.Data>()
    private val mutableStandingsOverallResponseLiveData = MutableLiveData<FootballPickemOverallStandingsQuery.Data>()
    private val mutableStandingsErrorLiveData = MutableLiveData<String?>()
    private val mutableStandingsOverallErrorLiveData = MutableLiveData<String?>()
    /**
     * Both requests write to this one stream, so overlapping calls interleave their true and false
     * values.
     */
    private val mutableRequestProgressLiveData = MutableLiveData<Boolean>()

    val standingsErrorLiveData: LiveData<String?>
        get() = mutableStandingsErrorLiveData

    val standingsOverallErrorLiveData: LiveData<String?>
        get() = mutableStandingsOverallErrorLiveData

    val standingsResponseLiveData: LiveData<FootballPickemWeeklyStandingsQuery.Data>
        get() = mutableStandingsResponseLiveData

    val standingsOverallResponseLiveData: LiveData<FootballPickemOverallStandingsQuery.Data>
        get() = mutableStandingsOverallResponseLiveData

    val requestProgressLiveData: LiveData<Boolean>
        get() = mutableRequestProgressLiveData

    /**
     * A null poolPeriodId leaves the top-level argument absent, while the input object still wraps
     * null as a present value.
     */
    suspend fun requestPickemWeeklyStandings(poolId: String, poolPeriodId: String? = null) {

        withContext(Dispatchers.IO) {

            // postValue is used because this runs off the main thread. Values posted in quick
            // succession may reach observers only as the latest one.
            mutableRequestProgressLiveData.postValue(true)

            // Resetting to null first lets observers drop an error left over from the previous
            // call.
            mutableStandingsErrorLiveData.postValue(null)
            val standingsQueryCall = ApolloClientProvider.apolloClient.query(FootballPickemWeeklyStandingsQuery(
                    poolId,
                    Optional.presentIfNotNull(poolPeriodId),
                    Optional.Present(FootballPickemWeeklyStandingsInput(Optional.Present(poolPeriodId)))
            )).fetchPolicy(FetchPolicy.CacheFirst)

            // With CacheFirst, a cached response is returned without a network round trip when one
            // exists.
            val standingsResponse = standingsQueryCall.execute()

            mutableRequestProgressLiveData.postValue(false)

            val standingsData = standingsResponse.data

            // A null data payload is the only failure signal checked here. Partial data that
            // arrives alongside errors is still posted as success.
            if (standingsData != null) {
                mutableStandingsResponseLiveData.postValue(standingsData)
            } else {
                Diagnostics.w(TAG, "Picks standings request failed with error ${standingsResponse.getErrorText()}")
                mutableStandingsErrorLiveData.postValue("Picks standings request failed")
            }
        }
    }

    /**
     * Follows the same sequence as the weekly request but takes no period and writes to the
     * overall data and error streams.
     */
    suspend fun requestPickemOverallStandings(poolId: String) {

        withContext(Dispatchers.IO) {

            mutableRequestProgressLiveData.postValue(true)

            mutableStandingsOverallErrorLiveData.postValue(null)
            val standingsQueryCall = ApolloClientProvider.apolloClient.query(FootballPickemOverallStandingsQuery(poolId)).fetchPolicy(FetchPolicy.CacheFirst)

            val standingsResponse = standingsQueryCall.execute()

            mutableRequestProgressLiveData.postValue(false)

            val standingsData = standingsResponse.data

            if (standingsData != null) {
                mutableStandingsOverallResponseLiveData.postValue(standingsData)
            } else {
                // The warning is logged only when the response carries errors, yet the error
                // message is posted whenever data is null.
                if (!standingsResponse.errors.isNullOrEmpty()) {
                    Diagnostics.w(TAG, "Picks overall standings request failed with error ${standingsResponse.getErrorText()}")
                }
                mutableStandingsOverallErrorLiveData.postValue("Picks overall standings request failed")
            }
        }
    }
}

/**
 * Log tag shared by both requests' warnings.
 */
private const val TAG = "ApolloPicksStandingsRequestManager"
