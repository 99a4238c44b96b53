/*
 * Fetches one golfer's scorecard for an event through Retrofit and reports the result in two
 * LiveData holders. requestScorecard first clears the old error and then queues an asynchronous
 * call. Its callback posts either the response body or an error message, using postValue from the
 * callback thread.
 */
package com.cydevia.eventdetails.v2.golf.scorecard.server

import androidx.lifecycle.MutableLiveData

import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.golf.scorecard.server.model.PrimpyGolfScorecardResponse
import com.cydevia.retrofit.primpy.PrimpyServiceProvider

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GolfScorecardRequestManager {
    companion object {
        private val TAG = "GolfScorecardRequestManager"
    }

    val golferScorecardResponseLiveData = MutableLiveData<PrimpyGolfScorecardResponse>()
    val golferScorecardErrorLiveData = MutableLiveData<String?>()

    fun requestScorecard(eventId: String, playerId: String) {
        // Cleared first so that observers stop showing the message from an earlier failed request.
        golferScorecardErrorLiveData.postValue(null)

        val scorecardForEventCall = PrimpyServiceProvider.getService()
            .getGolferScorecardForEvent(-3, eventId, playerId)
        // If the call is null, nothing is queued and neither LiveData changes for this request.
        scorecardForEventCall?.enqueue(object : Callback<PrimpyGolfScorecardResponse?> {
            override fun onFailure(
                call: Call<PrimpyGolfScorecardResponse?>,
                t: Throwable
            ) {
                Diagnostics.d(TAG, "Could not retrieve scorecard for eventId: $eventId and playerId: $playerId")
                golferScorecardErrorLiveData.postValue(t.message)
            }

            override fun onResponse(
                call: Call<PrimpyGolfScorecardResponse?>,
                response: Response<PrimpyGolfScorecardResponse?>?
            ) {
                // A non-2xx status or an empty body goes through onFailure, so observers of the
                // error LiveData receive this exception's message.
                if (response != null && response.isSuccessful && response.body() != null) {
                    golferScorecardResponseLiveData.postValue(response.body())
                } else {
                    onFailure(
                        call, IllegalStateException(
                            "Successful scorecard response has insufficient data."
                        )
                    )
                }
            }
        })
    }
}
