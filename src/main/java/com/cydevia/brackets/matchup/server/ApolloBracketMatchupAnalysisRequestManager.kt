/*
 * Fetches the matchup analysis for one bracket game through the shared Apollo client and publishes
 * the outcome on two LiveData streams. A caller runs request from a coroutine. The work moves to
 * the base class dispatcher, clears any earlier error, maps the game instance's league code to a
 * sport type and builds the query from the two team abbreviations. Data from a successful result
 * goes to the response stream. A result without data is logged, and a fixed message goes to the
 * error stream, so observers should watch both.
 */
package com.cydevia.brackets.matchup.server

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.apollographql.apollo.api.Optional
import com.cydevia.brackets.common.ApolloBracketsRequestManagerBase
import com.cydevia.brackets.notifications.server.getLeagueCodeFromGameInstance
import com.cydevia.brackets.server.ApolloClientProvider
import com.cydevia.common.utils.getErrorText
import com.cydevia.debug.Diagnostics
import com.cydevia.picks.BracketsMatchupAnalysisQuery
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.NcaaBasketballMatchupAnalysisInput

import kotlinx.coroutines.withContext

private const val TAG = "ApolloBracketMatchupAnalysisRequestManager"

class ApolloBracketMatchupAnalysisRequestManager : ApolloBracketsRequestManagerBase() {
    /**
     * Backing stream written only by request, while observers get the read-only view below.
     * request uses postValue because it runs on the dispatcher, which need not be the main thread.
     */
    private val mutableResponseLiveData = MutableLiveData<BracketsMatchupAnalysisQuery.Data>()
    val responseLiveData: LiveData<BracketsMatchupAnalysisQuery.Data>
        get() = mutableResponseLiveData

    /**
     * Null means there is no current error. request posts null before each attempt so an old
     * message is cleared.
     */
    private val mutableErrorLiveData = MutableLiveData<String?>()
    val errorLiveData: LiveData<String?>
        get() = mutableErrorLiveData

    suspend fun request(gameInstanceId: String, homeTeamAbbrev: String, awayTeamAbbrev: String) : Unit = withContext(dispatcher) {
        mutableErrorLiveData.postValue(null)

        val leagueCode = getLeagueCodeFromGameInstance(gameInstanceId)
        // 5 is men's college basketball, 6 is women's college basketball
        val bracketType = when (leagueCode) {
            5 -> {
                GameSportTypeEnumType.NCAAB
            }
            6 -> {
                GameSportTypeEnumType.NCAAW
            }
            else -> {
                null
            }
        }

        // Any league code other than 5 or 6 stops here. With diagnostics enabled the exception
        // leaves the suspend call. Otherwise request returns quietly, and the only change to
        // either stream is the cleared error.
        if (bracketType == null) {
            if (Diagnostics.getInstance().isEnabled()) {
                throw IllegalStateException("Unsupported league ($leagueCode) from gameInstance " + gameInstanceId)
            }
            // even if diagnostics is disabled, do not perform the request
            return@withContext
        }

        val query = ApolloClientProvider.apolloClient.query(
                BracketsMatchupAnalysisQuery(
                        NcaaBasketballMatchupAnalysisInput(
                                homeTeamAbbrev,
                                awayTeamAbbrev,
                                bracketType,
                                Optional.presentIfNotNull(gameInstanceId)
                        )
                )
        )

        // CacheFirst answers from a cached response for the same query variables when one exists,
        // so repeated calls for one matchup may never reach the network.
        val result = query.fetchPolicy(FetchPolicy.CacheFirst).execute()
        val data = result.data
        if (data != null) {
            mutableResponseLiveData.postValue(data)
        } else {
            // The detailed error text only goes to the log, and observers receive the generic
            // message instead.
            Diagnostics.e(TAG, "Matchup Analysis request failed: ${result.getErrorText()}")
            mutableErrorLiveData.postValue("Matchup Analysis request failed.")
        }
    }
}
