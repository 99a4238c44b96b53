/*
 * Fetches a player's profile stats over Retrofit and exposes the result through two LiveData
 * streams, one for the parsed response and one for an error message. requestPlayerDetails first
 * clears the error, then maps the league description to a code to choose the endpoint and service.
 * It enqueues a shared callback that posts either the response body or an error message.
 */
package com.cydevia.playerprofile.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.common.primpy.model.playerstats.ISportGoalieStatsTypeAdapterFactory
import com.cydevia.data.Constants.isNativelySupportedBasketball
import com.cydevia.data.Constants.isSoccerLeague
import com.cydevia.data.Constants.leagueFromCode
import com.cydevia.debug.Diagnostics
import com.cydevia.playerprofile.server.model.PlayerProfileResponse
import com.cydevia.retrofit.primpy.PrimpyServiceProvider.getService
import com.cydevia.retrofit.primpy.PrimpyServiceProvider.getServiceWithFactory
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PlayerProfileRequestManager {
    /**
     * Only this class writes the mutable holders; callers observe them through the read-only
     * getters below.
     */
    private val mutableResponseLiveData = MutableLiveData<PlayerProfileResponse>()
    private val mutableErrorLiveData = MutableLiveData<String?>()

    val responseLiveData: LiveData<PlayerProfileResponse>
        get() {
            return mutableResponseLiveData
        }
    val errorLiveData: LiveData<String?>
        get() {
            return mutableErrorLiveData
        }

    fun requestPlayerDetails(playerId: String, leagueDesc: String) {
        // The error is posted as null before the request so observers drop any stale error. The
        // last successful response is not cleared, so it stays visible until a new one replaces
        // it.
        mutableErrorLiveData.postValue(null)

        val callback: Callback<PlayerProfileResponse?> = object : Callback<PlayerProfileResponse?> {
            // A transport failure posts the localized not-found string. A non-success status or an
            // empty body posts a fixed English message instead.
            override fun onFailure(call: Call<PlayerProfileResponse?>, t: Throwable) {
                mutableErrorLiveData.postValue(SportCaster.getInstance().getString(R.string.player_not_found))
                Diagnostics.w(TAG, t)
            }

            override fun onResponse(call: Call<PlayerProfileResponse?>, response: Response<PlayerProfileResponse?>?) {
                if (response != null && response.isSuccessful && response.body() != null) {
                    val playerStatsResponse: PlayerProfileResponse = response.body()!!
                    // postValue works from any thread, so this callback can publish the body
                    // whichever thread Retrofit delivers it on.
                    mutableResponseLiveData.postValue(playerStatsResponse)
                } else {
                    Diagnostics.w(TAG, "getPlayerStats - Received invalid response")
                    mutableErrorLiveData.postValue("Received invalid response")
                }
            }
        }

        // The code picks one branch. For example, 29 uses the golf endpoint, 2 or a soccer code
        // uses the factory-built service, and 0, 1, 3 or a natively supported basketball code uses
        // the plain service.
        val leagueCode: Int = leagueFromCode(leagueDesc)
        if (29 == leagueCode) {
            // If the service returns a null call, ?. skips enqueue, so neither LiveData receives
            // anything beyond the earlier null error.
            getService().getGolfPlayerStats(-3, playerId)?.enqueue(callback)
        } else if (2 == leagueCode || isSoccerLeague(leagueCode)) {
            // Goalie stats need a league-aware type adapter
            getServiceWithFactory(ISportGoalieStatsTypeAdapterFactory(leagueCode))
                    .getPlayerStats(-3, playerId)
                    ?.enqueue(callback)
        } else if (0 == leagueCode || 1 == leagueCode || 3 == leagueCode || isNativelySupportedBasketball(leagueCode)) {
            getService()
                    .getPlayerStats(-3, playerId)
                    ?.enqueue(callback)
        } else {
            // This is thrown synchronously to the caller after the null error has already been
            // posted. An unknown league therefore surfaces as an exception, not through
            // errorLiveData.
            throw RuntimeException("Unsupported league - $leagueDesc")
        }
    }

    companion object {
        private const val TAG = "PlayerProfileRequestManager"
    }
}
