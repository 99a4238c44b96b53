/*
 * Loads game instance data for a league by resolving its BPM and BPC game instance ids and sending
 * both in one GraphQL query. The result, or a short error message, is posted to LiveData, and the
 * error is cleared at the start of each request.
 */
package com.cydevia.brackets.lobby.server

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.cydevia.brackets.common.ApolloBracketsRequestManagerBase
import com.cydevia.brackets.notifications.server.getBpcGameInstanceForLeague
import com.cydevia.brackets.notifications.server.getBpmGameInstanceForLeague
import com.cydevia.brackets.server.ApolloClientProvider
import com.cydevia.common.utils.getErrorText
import com.cydevia.debug.Diagnostics
import com.cydevia.picks.GameInstancesQuery
import com.cydevia.picks.type.PeriodInput
import kotlinx.coroutines.withContext

private val TAG = ApolloGameInstancesRequestManager::class.java.simpleName

class ApolloGameInstancesRequestManager : ApolloBracketsRequestManagerBase() {
    private val _queryGameInstancesResponseLiveData = MutableLiveData<GameInstancesQuery.Data?>()
    private val _queryGameInstancesErrorLiveData = MutableLiveData<String?>()

    val queryGameInstancesResponseLiveData: LiveData<GameInstancesQuery.Data?>
        get() = _queryGameInstancesResponseLiveData

    val queryGameInstancesErrorLiveData: LiveData<String?>
        get() = _queryGameInstancesErrorLiveData

    /**
     * Both instances must resolve. The BPM lookup runs first, so when both are missing only the
     * BPM error is posted.
     */
    suspend fun requestGameInstances(leagueCode: Int) = withContext(dispatcher) {
        _queryGameInstancesErrorLiveData.postValue(null)

        val bpmGameInstance = getBpmGameInstanceForLeague(leagueCode)
        if (bpmGameInstance == null) {
            Diagnostics.e(TAG, "Could not find BPM game instance for leagueInt $leagueCode")
            _queryGameInstancesErrorLiveData.postValue("Could not find BPM game instance for league.")
            return@withContext
        }

        val bpcGameInstance = getBpcGameInstanceForLeague(leagueCode)
        if (bpcGameInstance == null) {
            Diagnostics.e(TAG, "Could not find BPC game instance for leagueInt $leagueCode")
            _queryGameInstancesErrorLiveData.postValue("Could not find BPC game instance for league.")
            return@withContext
        }

        val apolloClient = ApolloClientProvider.apolloClient
        // PeriodInput is built with its defaults, and CacheFirst returns cached data when present
        // instead of going to the network.
        val response = apolloClient.query(GameInstancesQuery(bpmGameInstance, bpcGameInstance, PeriodInput()))
            .fetchPolicy(FetchPolicy.CacheFirst)
            .execute()
        // A response without data posts a generic failure message and passes the server error text
        // to Diagnostics; the earlier successful data stays in the response LiveData.
        if (response.data != null) {
            _queryGameInstancesResponseLiveData.postValue(response.data!!)
        } else {
            Diagnostics.e(TAG, "Game instances request failed: " + response.getErrorText())
            _queryGameInstancesErrorLiveData.postValue("Game instances request failed.")
        }
    }
}

