/*
 * Fetches a player's game log from the fantasy service and reports the outcome through two
 * LiveData streams, one for parsed responses and one for error text. A caller observes
 * responseLiveData and errorLiveData, then calls requestPlayerGameLog. That method turns the
 * league description into a sport name, picks one of two service calls by a debug setting, and
 * lets the shared callback post either the body or an error message. postValue may be called from
 * any thread.
 */
package com.cydevia.playerprofile.gamelog.server

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.retrofit.fantasy.RetrofitFantasyServiceProvider
import com.cydevia.settings.debug.DebugSettingsRepository

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FantasyPlayerGameLogRequestManager {

    private val mutableResponseLiveData: MutableLiveData<FantasyPlayerGameLogResponse> = MutableLiveData()
    val responseLiveData: LiveData<FantasyPlayerGameLogResponse>
        get() = mutableResponseLiveData

    private val mutableErrorLiveData: MutableLiveData<String> = MutableLiveData()
    val errorLiveData: LiveData<String>
        get() = mutableErrorLiveData

    fun requestPlayerGameLog(playerId: String, leagueDesc: String) {
        // Clears any earlier error before the new request so observers do not keep showing a stale
        // message; the previous response is left in place.
        mutableErrorLiveData.postValue(null)

        val leagueCode = Constants.leagueFromCode(leagueDesc)
        // league codes as returned by Constants.leagueFromCode
        val sportCode = when (leagueCode) {
            // Codes not listed, such as 1, throw IllegalArgumentException at once, before any
            // request is enqueued.
            0 -> "football"
            2 -> "hockey"
            3 -> "baseball"
            4 -> "basketball"
            else -> throw IllegalArgumentException("Unsupported sport")
        }

        // Both endpoints share this handler, so overlapping requests post to the same streams and
        // whichever answers last wins.
        val responseHandler = object : Callback<FantasyPlayerGameLogResponse> {
            override fun onFailure(call: Call<FantasyPlayerGameLogResponse>, t: Throwable) {
                mutableErrorLiveData.postValue("onFailure")
                Diagnostics.w(TAG, t)
            }

            override fun onResponse(call: Call<FantasyPlayerGameLogResponse>, response: Response<FantasyPlayerGameLogResponse>?) {
                // A non-2xx status, or a 2xx reply with no body, is reported as an error and never
                // reaches the response stream.
                if (response == null || !response.isSuccessful || response.body() == null) {
                    Diagnostics.w(TAG, "requestPlayerGameLog - Received invalid response")
                    mutableErrorLiveData.postValue("Received invalid response")
                    return
                }
                val body = response.body()
                mutableResponseLiveData.postValue(body)
            }
        }
        
        if (DebugSettingsRepository.isPlayerPageGameLog2019()) {
            RetrofitFantasyServiceProvider.getService()
                    .getPlayerGameLog2019(playerId, sportCode)
                    .enqueue(responseHandler)
        } else {
            RetrofitFantasyServiceProvider.getService()
                    .getPlayerGameLog(playerId, sportCode)
                    .enqueue(responseHandler)
        }
    }

    companion object {
        private val TAG = FantasyPlayerGameLogRequestManager::class.java.simpleName
    }
}
