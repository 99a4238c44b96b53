/*
 * Fetches stats for one game through the Primpy service and publishes the result on two LiveData
 * fields: parsed data on success, an error message otherwise. requestGameStats builds a query map
 * from the app config for the league and gets a service built with a goalie-stats type adapter
 * factory for that league. It then enqueues the call. Both callbacks publish with postValue, so
 * observers receive the values on the main thread.
 */
package com.cydevia.eventdetails.v2.game.server

import androidx.lifecycle.MutableLiveData
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.primpy.model.player.playerstats.ISportGoalieStatsTypeAdapterFactory
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsData
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsResponse
import com.cydevia.retrofit.QueryMapUtil
import com.cydevia.retrofit.primpy.PrimpyServiceProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class GameDetailsStatsRequestManager {

    companion object {
        private const val TAG = "GameDetailsStatsRequestManager"
    }

    /**
     * Holds the data block of the last successful response and keeps it across later requests.
     */
    var gameStatsResponseLiveData = MutableLiveData<PrimpyGameDetailsStatsData>()
    var gameStatsErrorLiveData = MutableLiveData<String?>()

    fun requestGameStats(gameId: String, leagueInt: Int) {
        // Clearing the old error first means observers see null while this request is pending, not
        // a stale message from an earlier call.
        gameStatsErrorLiveData.postValue(null)
        // Stays empty when the config has no params for the league, so the request still goes out,
        // just without extra query parameters.
        var queryParamsMap = HashMap<String, String>()
        val queryParamsForLeague = AppConfigManager.getQueryParamsForStatsRequests(Constants.leagueDescFromId(leagueInt))
        if (!queryParamsForLeague.isNullOrEmpty()) {
            queryParamsMap = QueryMapUtil.queryStringSnippetToMap(queryParamsForLeague) as HashMap<String, String>
        } else {
            Diagnostics.w(TAG, "No query params for league in app config")
        }

        PrimpyServiceProvider.getServiceWithFactory(ISportGoalieStatsTypeAdapterFactory(leagueInt))
                .getGameDetailsStats(
                        -3,
                        gameId,
                        queryParamsMap)
                ?.enqueue(object : Callback<PrimpyGameDetailsStatsResponse?> {
                    override fun onResponse(call: Call<PrimpyGameDetailsStatsResponse?>, response: Response<PrimpyGameDetailsStatsResponse?>) {
                        // Success needs a 2xx status, a non-null body and non-null data. Anything
                        // else, such as a 404 or a body without data, is routed to onFailure with
                        // a fixed message, so the error field is the one place failures show up.
                        val data = response.takeIf { it.isSuccessful }
                                ?.body()
                                ?.data
                        data?.let {
                            gameStatsResponseLiveData.postValue(data)
                        } ?: onFailure(call, IllegalStateException("Could not retrieve game stats"))
                    }

                    override fun onFailure(call: Call<PrimpyGameDetailsStatsResponse?>, throwable: Throwable) {
                        Diagnostics.w(TAG, throwable.message)
                        gameStatsErrorLiveData.postValue(throwable.message)
                    }
                })
    }

}
