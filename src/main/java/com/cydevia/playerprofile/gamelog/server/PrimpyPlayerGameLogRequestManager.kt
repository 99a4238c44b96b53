/*
 * Fetches a player's game log from the Primpy service and publishes the outcome through two
 * LiveData streams. Each request first clears the error stream, then chooses an endpoint from a
 * debug setting and enqueues an asynchronous call. The shared callback posts either the parsed
 * body to the response stream or a message to the error stream. Observers read only the LiveData
 * views, and only this class writes the mutable backing fields, using postValue, which works from
 * any thread.
 */
package com.cydevia.playerprofile.gamelog.server

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cydevia.debug.Diagnostics
import com.cydevia.playerprofile.gamelog.server.response.PrimpyPlayerGameLogResponse
import com.cydevia.retrofit.primpy.PrimpyServiceProvider
import com.cydevia.settings.debug.DebugSettingsRepository

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrimpyPlayerGameLogRequestManager {

    /**
     * Holds the last good body, and a later error does not clear it, so observers can see an old
     * response next to a new error.
     */
    private val mutableResponseLiveData = MutableLiveData<PrimpyPlayerGameLogResponse>()
    private val mutableErrorLiveData = MutableLiveData<String?>()

    val responseLiveData: LiveData<PrimpyPlayerGameLogResponse> = mutableResponseLiveData
    val errorLiveData: LiveData<String?> = mutableErrorLiveData

    /**
     * Returns at once and results arrive later through the streams. A second call before the first
     * finishes enqueues another request, and the last one to post sets the value.
     */
    fun requestPrimpyPlayerGameLog(playerId: String, seasonYear: String) {
        // Reset error state for new request
        mutableErrorLiveData.postValue(null)

        // Both a non-2xx status and a 2xx with an empty body are treated as an invalid response.
        val playerGameLogCallback = object : Callback<PrimpyPlayerGameLogResponse?> {
            override fun onResponse(call: Call<PrimpyPlayerGameLogResponse?>, response: Response<PrimpyPlayerGameLogResponse?>) {
                if (response.isSuccessful) {
                    val responseBody = response.body()
                    if (null != responseBody) {
                        mutableResponseLiveData.postValue(responseBody)

                    } else {
                        reportPrimpyError()
                    }
                } else {
                    reportPrimpyError()
                }
            }

            override fun onFailure(call: Call<PrimpyPlayerGameLogResponse?>, t: Throwable) {
                // Transport failures such as no network post a fixed message of their own instead
                // of going through reportPrimpyError.
                mutableErrorLiveData.postValue("onFailure")
                Diagnostics.w(TAG, t)
            }
        }

        // With this debug setting on, seasonYear is ignored and only the player ID is sent.
        if(DebugSettingsRepository.isPlayerPageGameLog2021()) {
            // If the service returns no call, nothing is enqueued and only the earlier error reset
            // takes effect.
            PrimpyServiceProvider.getService().getPlayerGameLog2021(playerId)
                ?.enqueue(playerGameLogCallback)
        } else {
            PrimpyServiceProvider.getService().getPlayerGameLog(playerId, seasonYear = seasonYear)
                ?.enqueue(playerGameLogCallback)
        }
    }

    private fun reportPrimpyError(){
        Diagnostics.w(TAG, "requestPlayerGameLog - Received invalid response")
        mutableErrorLiveData.postValue("Received invalid response")
    }

    companion object {
        private const val TAG = "PrimpyPlayerGameLogRequestManager"
    }
}
