/*
 * Fetches injury data asynchronously and publishes it through two LiveData streams.
 * fetchInjuriesData clears the error stream, reads league query parameters from app config and
 * enqueues a Retrofit request only when they exist. Usable responses are merged into one shared
 * map keyed by team id, so results for different teams accumulate. Unusable responses, request
 * failures and missing config all end as a message on the error stream.
 */
package com.cydevia.eventdetails.v2.game.injuries.server

import androidx.lifecycle.MutableLiveData
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.debug.Diagnostics
import com.cydevia.retrofit.QueryMapUtil
import com.cydevia.retrofit.primpy.PrimpyServiceProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handles requesting injury data via Retrofit.
 */
class PlayerInjuriesRequestManager {
    /**
     * Emits the injury data, if the network call is successful. Key is the team id.
     */
    val injuriesResponseLiveData = MutableLiveData<HashMap<Int, PlayerInjuries>>()

    /**
     * Emits the error message if the network request fails.
     */
    val injuriesErrorLiveData = MutableLiveData<String?>()

    /**
     * Initiates the network call to access injury data for a team.
     *
     * @param teamCbsId the team to request data for
     * @param league the league the team belongs to
     */
    fun fetchInjuriesData(teamCbsId: String, league: String) {
        // Clears any earlier error so observers do not see a stale message.
        injuriesErrorLiveData.postValue(null)
        val queryParams: String? = AppConfigManager.getQueryParamsForInjuryRequests(league)
        // A null or empty config value skips the network call entirely.
        if (queryParams != null && queryParams.isNotEmpty()) {
            val queryMap: Map<String, String> = QueryMapUtil.queryStringSnippetToMap(queryParams)
            val playerApiService = PrimpyServiceProvider.getService()
            // If the service returns no call, nothing is enqueued and only the cleared error is
            // emitted.
            playerApiService.getGameInjuries(-3, teamCbsId, queryMap)?.enqueue(object : Callback<PlayerInjuries?> {
                override fun onResponse(call: Call<PlayerInjuries?>, response: Response<PlayerInjuries?>) {
                    if (response.isSuccessful) {
                        val resultGetter: PlayerInjuries? = response.body()
                        if (resultGetter != null) {
                            // Copies the current map so earlier teams are kept; fetching team 10
                            // and then team 20 leaves both keys, and a repeat fetch for 10
                            // replaces its entry.
                            val injuryData: HashMap<Int, PlayerInjuries> = HashMap<Int, PlayerInjuries>(injuriesResponseLiveData.value ?: HashMap())
                            val playerInjuries: PlayerInjuries.InjuryData? = resultGetter.injuryData?.firstOrNull()
                            // The team id comes from the first player's first team association
                            // only.
                            val teamId: Int? = playerInjuries?.playerTeamAssociations?.let { if (it.isNotEmpty()) it[0]?.teamId else null }
                            val injuries: List<Injury>? = playerInjuries?.injuries
                            // Stores the response only when that player has at least one injury
                            // and a team id; otherwise the unchanged map is still emitted.
                            if (injuries != null && injuries.isNotEmpty() && teamId != null) {
                                injuryData[teamId] = resultGetter
                            }
                            injuriesResponseLiveData.value = injuryData
                            return
                        }
                    }
                    // Non-successful responses and empty bodies are reported through onFailure.
                    onFailure(call, IllegalStateException("Could not retrieve game line up"))
                }

                override fun onFailure(call: Call<PlayerInjuries?>, t: Throwable) {
                    injuriesErrorLiveData.postValue(t.message)
                }
            }
            )
        } else {
            Diagnostics.w("PlayerInjuriesRequestManager", "Not making injuries call because no query params for league in app config")
            injuriesErrorLiveData.postValue("No app config param for league")
        }
    }
}
