/*
 * Loads a player's profile stats and pro-player comparison from the Primpy service.
 * requestPlayerDetails turns the league description into a numeric league code, chooses a service
 * and endpoint from that code, and enqueues one shared callback. That callback posts either the
 * body to responseLiveData or a message to errorLiveData, and only read-only LiveData views of
 * these are exposed. requestProPlayerComparison does not use the live data: it is a suspend
 * function that makes its call on Dispatchers.IO and returns a Result instead.
 */
package com.cydevia.playerprofile.server

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.primpy.model.player.playerstats.ISportGoalieStatsTypeAdapterFactory
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.playerprofile.bio.server.ProPlayerComparisonResponse
import com.cydevia.playerprofile.server.model.PlayerProfileResponse
import com.cydevia.retrofit.primpy.PrimpyServiceProvider
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PlayerProfileRequestManager {

    /**
     * Only this class posts to the backing field; callers observe the read-only responseLiveData
     * getter.
     */
    private val mutableResponseLiveData: MutableLiveData<PlayerProfileResponse> = MutableLiveData()
    val responseLiveData: LiveData<PlayerProfileResponse>
        get() = mutableResponseLiveData

    private val mutableErrorLiveData: MutableLiveData<String?> = MutableLiveData()
    val errorLiveData: LiveData<String?>
        get() = mutableErrorLiveData

    companion object {
        const val TAG = "PlayerProfileRequestManager"
    }

    fun requestPlayerDetails(playerId: String, leagueDesc: String) {
        // The error is cleared before any branch runs, including the unsupported-league branch
        // that throws.
        mutableErrorLiveData.postValue(null)
        val callback: Callback<PlayerProfileResponse?> = object : Callback<PlayerProfileResponse?> {
            // The response parameter is nullable here, and a null response is handled the same as
            // an unsuccessful one.
            override fun onResponse(call: Call<PlayerProfileResponse?>, response: Response<PlayerProfileResponse?>?) {
                val body = response?.body()
                if (response != null && response.isSuccessful && body != null) {
                    mutableResponseLiveData.postValue(body)
                } else {
                    // Invalid responses post a fixed English text, while transport failures below
                    // post the localized player_not_found string.
                    Diagnostics.w(TAG, "requestPlayerDetails - Received invalid response")
                    mutableErrorLiveData.postValue("Received invalid response")
                }
            }

            override fun onFailure(call: Call<PlayerProfileResponse?>, t: Throwable) {
                mutableErrorLiveData.postValue(SportCaster.getInstance().getString(R.string.player_not_found))
                Diagnostics.w(TAG, t)
            }
        }

        val leagueEnum = Constants.leagueFromCode(leagueDesc)
        // League code 29 is the only one routed to getGolfPlayerStats.
        if (29 == leagueEnum) {
            val service = PrimpyServiceProvider.getService()
            service.getGolfPlayerStats(-3, playerId)?.enqueue(callback)
        } else if (2 == leagueEnum || Constants.isSoccerLeague(leagueEnum)) {
            // Code 2 and soccer leagues get a service built with
            // ISportGoalieStatsTypeAdapterFactory for that league code, so goalie stats are
            // deserialized per league.
            val service = PrimpyServiceProvider.getServiceWithFactory(ISportGoalieStatsTypeAdapterFactory(leagueEnum))
            service.getPlayerStats(-3, playerId)?.enqueue(callback)
        } else if (leagueEnum == 0 || leagueEnum == 1 ||
            leagueEnum == 3 ||
            Constants.isNativelySupportedBasketball(leagueEnum)
        ) {
            // Check the draft resource debug flag
            if (DebugSettingsRepository.shouldUseDraftResourcesInPlayerProfile()) {
                // When the debug flag is set, the draft-resource endpoint is used whatever the
                // configured draft year is.
                PrimpyServiceProvider.getService()
                    .getPlayerStatsWithDraftResources(-3, playerId)
                    ?.enqueue(callback)
            } else {
                /* Use the get player stats API if no draft year is configured for the league */
                val draftYear = AppConfigManager.getPlayerDraftInfoYear(leagueEnum)
                // Only the presence of a draft year matters; its value is not passed to the
                // request.
                if (draftYear != null) {
                    PrimpyServiceProvider.getService()
                        .getPlayerStatsWithDraftResources(-3, playerId)
                        ?.enqueue(callback)
                } else {
                    // With no draft year configured, the plain stats endpoint is used, as for the
                    // soccer branch but with the default service.
                    PrimpyServiceProvider.getService()
                        .getPlayerStats(-3, playerId)
                        ?.enqueue(callback)
                }
            }
        } else {
            // This throws synchronously on the caller's thread, so no callback runs and both live
            // data stay unchanged except for the error cleared earlier.
            throw RuntimeException("Unsupported league - $leagueDesc")
        }
    }

    suspend fun requestProPlayerComparison(playerId: String): Result<ProPlayerComparisonResponse> =
        withContext(Dispatchers.IO) {
            // The call returns a Response directly instead of a Call, and withContext moves both
            // the request and body handling onto the IO dispatcher.
            val response = PrimpyServiceProvider.getService()
                .getProPlayerComparison(-3, playerId)

            val body = response.body()
            // A non-2xx status or a null body both become a failure Result.
            if (response.isSuccessful && null != body) {
                return@withContext Result.success(body)
            } else {
                Diagnostics.w(TAG, "requestProPlayerComparison - ${response.errorBody()}")
                // The failure holds a generic exception, so callers cannot see the HTTP status; it
                // only appears in the warning logged above.
                return@withContext Result.failure(RuntimeException("Failed to get pro player comparison"))
            }
        }

}
