/*
 * Fetches the bracket lobby for a league code and publishes it through LiveData. Codes 5 and 6 map
 * to the bpc and wbpc abbreviations. Each success is posted both to that league's own LiveData and
 * to the shared lobby LiveData, and failures post a short error string. requestLobbies runs the
 * two leagues one after the other, so the shared LiveData ends with the last successful result.
 */
package com.cydevia.brackets.lobby.server

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.cydevia.brackets.common.ApolloBracketsRequestManagerBase
import com.cydevia.brackets.server.ApolloClientProvider
import com.cydevia.common.utils.getErrorText
import com.cydevia.debug.Diagnostics
import com.cydevia.picks.NcaaBasketballBracketLobbyQuery
import kotlinx.coroutines.withContext

private val TAG = ApolloBracketLobbyRequestManager::class.java.simpleName

class ApolloBracketLobbyRequestManager: ApolloBracketsRequestManagerBase() {
    private val _queryLobbyResponseLiveData = MutableLiveData<NcaaBasketballBracketLobbyQuery.Data?>()
    private val _queryLobbyErrorLiveData = MutableLiveData<String?>()
    private val _mensLobbyResponseLiveData = MutableLiveData<NcaaBasketballBracketLobbyQuery.Data?>()
    private val _womensLobbyResponseLiveData = MutableLiveData<NcaaBasketballBracketLobbyQuery.Data?>()

    val queryLobbyResponseLiveData: LiveData<NcaaBasketballBracketLobbyQuery.Data?>
        get() = _queryLobbyResponseLiveData

    val mensLobbbyResponseLiveData: LiveData<NcaaBasketballBracketLobbyQuery.Data?>
        get() = _mensLobbyResponseLiveData
    val womensLobbbyResponseLiveData: LiveData<NcaaBasketballBracketLobbyQuery.Data?>
        get() = _womensLobbyResponseLiveData

    val queryLobbyErrorLiveData: LiveData<String?>
        get() = _queryLobbyErrorLiveData

    /**
     * The calls run one after the other. The second call's start clears the error LiveData, so a
     * failure posted for league 5 can be replaced by null before observers see it.
     */
    suspend fun requestLobbies() {
        requestLobby(5)
        requestLobby(6)
    }

    suspend fun requestLobby(leagueCode: Int) = withContext(dispatcher) {
        _queryLobbyErrorLiveData.postValue(null)

        val bpcAbbrev = getBpcAbbrevForLeague(leagueCode)
        // Unknown league codes return quietly with the error already cleared, so nothing is
        // posted.
        if (bpcAbbrev == null) {
            return@withContext
        }

        val apolloClient = ApolloClientProvider.apolloClient

        val query = NcaaBasketballBracketLobbyQuery(bpcAbbrev, true)
        // CacheFirst serves the normalized cache when it holds this query and goes to the network
        // only otherwise.
        val response = apolloClient.query(query)
            .fetchPolicy(FetchPolicy.CacheFirst)
            .execute()

        if (response.data != null) {
            if (leagueCode == 5) {
                _mensLobbyResponseLiveData.postValue(response.data!!)
            } else if (leagueCode == 6) {
                _womensLobbyResponseLiveData.postValue(response.data!!)
            }
            _queryLobbyResponseLiveData.postValue(response.data!!)
        } else {
            Diagnostics.e(TAG, "Lobby request failed: " + response.getErrorText())
            // Observers get a fixed message; the server error text only goes to Diagnostics.
            _queryLobbyErrorLiveData.postValue("Lobby request failed.")
        }
    }

    companion object {
        private const val BPC_ABBREV_MENS = "bpc"
        private const val BPC_ABBREV_WOMENS = "wbpc"

        fun getBpcAbbrevForLeague(leagueCode: Int): String? {
            return when(leagueCode) {
                5 -> BPC_ABBREV_MENS
                6 -> BPC_ABBREV_WOMENS
                else -> null
            }
        }
    }
}
