/*
 * Fetches game details and team info from the Primpy service with Retrofit and publishes the
 * results through three LiveData fields that callers observe. Each request first clears the error
 * LiveData, then enqueues an asynchronous call. Success posts the body, while an unsuccessful or
 * empty response is routed into onFailure so that its message lands in gameDetailsError.
 * requestGameDetails chooses a setup per league, building a service with the type adapter
 * factories that the league's response needs.
 */
package com.cydevia.eventdetails.v2.game.server

import androidx.lifecycle.MutableLiveData
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.game.model.GameData
import com.cydevia.eventdetails.v2.game.model.GameResponse
import com.cydevia.eventdetails.v2.game.model.TeamData
import com.cydevia.leaguesections.scores.server.RequestHelper
import com.cydevia.retrofit.primpy.PrimpyServiceProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GameDetailsRequestManager {

    /**
     * These hold the latest results. postValue is used throughout, so updates can be sent from any
     * thread and observers receive them on the main thread.
     */
    var gameDetailsLiveData = MutableLiveData<GameData?>()
    var gameTeamDetailsLiveData = MutableLiveData<TeamData?>()
    var gameDetailsError = MutableLiveData<String?>()

    fun requestGameTeamDetails(gameId: String) {
        // Clearing first keeps an earlier error from showing while this request is in flight.
        gameDetailsError.postValue(null)

        // The call is null-safe: if the service returns no Call, nothing is enqueued and no result
        // or error is posted.
        PrimpyServiceProvider.getService().getGameInfoForVideoPlayer(-3, gameId)
                ?.enqueue(object : Callback<TeamData?> {
                    override fun onFailure(call: Call<TeamData?>, t: Throwable) {
                        Diagnostics.w(TAG, t.message)
                        gameDetailsError.postValue(t.message)
                    }

                    override fun onResponse(call: Call<TeamData?>, response: Response<TeamData?>) {
                        if (response.isSuccessful && response.body() != null) {
                            gameTeamDetailsLiveData.postValue(response.body())
                        } else {
                            // A non-2xx status or an empty body is reported like a network
                            // failure, so observers see this message in gameDetailsError.
                            onFailure(call, IllegalStateException("Could not retrieve event's Team Info details"))
                        }
                    }
                })
    }

    fun requestGameDetails(gameId: String, leagueInt: Int) {
        gameDetailsError.postValue(null)
        val callback = object : Callback<GameResponse?> {
            override fun onFailure(call: Call<GameResponse?>, t: Throwable) {
                Diagnostics.w(TAG, t.message)
                gameDetailsError.postValue(t.message)
            }

            override fun onResponse(call: Call<GameResponse?>, response: Response<GameResponse?>) {
                // The request needs both a successful status and a non-null data field; a body
                // whose data is null counts as a failure.
                if (response.isSuccessful && response.body()?.data != null) {

                    gameDetailsLiveData.postValue(response.body()?.data)
                } else {
                    onFailure(call, IllegalStateException("Could not retrieve event details"))
                }
            }
        }
        // Read once and passed to whichever league endpoint is chosen below.
        val oddsViewOptions = RequestHelper.getOddsViewOptions()
        when (leagueInt) {
            // Football
            0, 1 -> {
                // Football builds its service with only the player adapter factory.
                val jsonFactory = ISportPlayerTypeAdapterFactory(leagueInt)
                val service = PrimpyServiceProvider.getServiceWithFactory(jsonFactory)
                service.getFootballGameDetails(-3, gameId, oddsViewOptions).enqueue(callback)
            }

            // Baseball
            3 -> {
                val jsonFactory1 = PlayComponentTypeAdapterFactory(PlayComponentProducer(leagueInt))
                val jsonFactory2 = ISportPlayerTypeAdapterFactory(leagueInt)
                val service = PrimpyServiceProvider.getServiceWithFactory(jsonFactory1, jsonFactory2)
                // getBaseballGameDetails may return null, in which case no request is sent.
                service.getBaseballGameDetails(-3, gameId, oddsViewOptions)?.enqueue(callback)
            }

            // Hockey
            2 -> {
                // Hockey and basketball use the same four factories in the same order.
                val jsonFactory1 = PlayComponentTypeAdapterFactory(PlayComponentProducer(leagueInt))
                val jsonFactory2 = ISportTeamStatsTypeAdapterFactory(leagueInt)
                val jsonFactory3 = ISportPlayerStatsTypeAdapterFactory(leagueInt)
                val jsonFactory4 = ISportPlayerTypeAdapterFactory(leagueInt)
                val service = PrimpyServiceProvider.getServiceWithFactory(jsonFactory1, jsonFactory2, jsonFactory3, jsonFactory4)
                service.getHockeyGameDetails(-3, gameId, oddsViewOptions).enqueue(callback)
            }

            else ->
                if (Constants.isSoccerLeague(leagueInt)) {
                    //Soccer
                    val jsonFactory1 = PlayComponentTypeAdapterFactory(PlayComponentProducer(leagueInt))
                    // Soccer is checked before basketball, so a league id that both checks accept
                    // is treated as soccer.
                    val jsonFactory2 =  ISportPlayerTypeAdapterFactory(leagueInt)
                    val service = PrimpyServiceProvider.getServiceWithFactory(jsonFactory1, jsonFactory2)
                    service.getSoccerGameDetails(-3, gameId, oddsViewOptions).enqueue(callback)
                } else if (Constants.isNativelySupportedBasketball(leagueInt)) {
                    // Basketball
                    val jsonFactory1 = PlayComponentTypeAdapterFactory(PlayComponentProducer(leagueInt))
                    // Reached only when the league is not soccer. A league id that fails both
                    // checks sends no request, leaving only the cleared error.
                    val jsonFactory2 = ISportTeamStatsTypeAdapterFactory(leagueInt)
                    val jsonFactory3 = ISportPlayerStatsTypeAdapterFactory(leagueInt)
                    val jsonFactory4 = ISportPlayerTypeAdapterFactory(leagueInt)
                    val service = PrimpyServiceProvider.getServiceWithFactory(jsonFactory1, jsonFactory2, jsonFactory3, jsonFactory4)
                    service.getBasketballGameDetails(-3, gameId, oddsViewOptions).enqueue(callback)
                }
        }
    }

    companion object {
        private const val TAG = "GameDetailsRequestManager"
    }
}
