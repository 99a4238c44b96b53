/*
 * Fetches scores for a batch of game ids and publishes the outcome through two LiveData streams.
 * requestScoresForGameIds enqueues an asynchronous request. Its callback posts a usable body to
 * responseLiveData, and posts an error text to errorResponseLiveData in every other case. The
 * public fields are read-only views of the private mutable ones.
 */
package com.cydevia.leaguesections.scores.server

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.scores.server.models.ScoresByGameIdResponse
import com.cydevia.retrofit.primpy.PrimpyServiceProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val TAG = "ScoreboardGameIdRequestManager"

class ScoreboardGameIdRequestManager {

    private val mutableResponseLiveData = MutableLiveData<ScoresByGameIdResponse>()
    val responseLiveData = mutableResponseLiveData as LiveData<ScoresByGameIdResponse>

    private val errorLiveData = MutableLiveData<String?>()
    val errorResponseLiveData = errorLiveData as LiveData<String?>

    fun requestScoresForGameIds(gameIds: List<String>) {
        // If the service returns no call, nothing is enqueued and neither stream changes. Ids
        // ["a", "b"] are sent as the single string "a,b".
        PrimpyServiceProvider.getService().getScoresByGameId(
            -3,
            gameIds.joinToString(
                separator = ","
            ),
            RequestHelper.getOddsViewOptions()
        )?.enqueue(object : Callback<ScoresByGameIdResponse?> {
            override fun onResponse(
                call: Call<ScoresByGameIdResponse?>,
                response: Response<ScoresByGameIdResponse?>
            ) {
                // A successful status with a null body is reported as an error, the same as a
                // failed status.
                if (response.isSuccessful && response.body() != null) {
                    mutableResponseLiveData.postValue(response.body())
                } else {
                    Diagnostics.w(TAG, "Received Empty response!")
                    errorLiveData.postValue("empty response")
                }
            }

            override fun onFailure(call: Call<ScoresByGameIdResponse?>, t: Throwable) {
                Diagnostics.w(TAG, "onFailure: ${t.message}")
                // The throwable's message may be null, so observers can receive a null error.
                errorLiveData.postValue(t.message)
            }
        })
    }
}
