/*
 * Fetches a game's lineup asynchronously through Retrofit and publishes the outcome on two
 * LiveData streams for observers. A call to fetchLineupData clears the error stream and then
 * enqueues the request. A successful response with a body goes to the response stream. A transport
 * failure, an unsuccessful status or an empty body goes to the error stream as a message.
 */
package com.cydevia.eventdetails.v2.baseball.lineup.server

import androidx.lifecycle.MutableLiveData
import com.cydevia.retrofit.primpy.PrimpyServiceProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BaseballLineupRequestManager {
    val lineupResponseLiveData = MutableLiveData<BaseballLineup?>()
    val lineupErrorLiveData = MutableLiveData<String?>()

    fun fetchLineupData(gameCbsId: String) {
        // Cleared first so observers stop showing an earlier error while the new request runs,
        // while the last lineup stays in place.
        lineupErrorLiveData.postValue(null)
        // If the service yields no call, nothing is enqueued and neither stream gets a result.
        PrimpyServiceProvider.getService().getGameLineups(-3, gameCbsId)
            ?.enqueue(object : Callback<BaseballLineup?> {
                override fun onFailure(call: Call<BaseballLineup?>, t: Throwable) {
                    lineupErrorLiveData.postValue(t.message)
                }

                override fun onResponse(call: Call<BaseballLineup?>, response: Response<BaseballLineup?>) {
                    if (response.isSuccessful && response.body() != null) {
                        lineupResponseLiveData.postValue(response.body())
                    } else {
                        // Sends a bad status or null body down the same failure path, so observers
                        // see this fixed message.
                        onFailure(call, IllegalStateException("Could not retrieve game line up"))
                    }
                }

            })
    }
}
