/*
 * Fetches recent results for a home team, an away team or both through the Primpy service and
 * publishes a successful body on a LiveData for observers. Failures are only logged and leave the
 * last posted value in place.
 */
package com.cydevia.eventdetails.v2.game.server

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.game.model.recentform.PrimpyRecentFormResponse
import com.cydevia.retrofit.primpy.PrimpyServiceProvider

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val NUMBER_OF_GAMES = 5
private val TAG = "RecentFormRequestManager"

class RecentFormRequestManager() {
    private val mutableRecentFormResponseLiveData: MutableLiveData<PrimpyRecentFormResponse> =
        MutableLiveData()
    val recentFormResponseLiveData: LiveData<PrimpyRecentFormResponse>
        get() = mutableRecentFormResponseLiveData

    /**
     * Does nothing when both ids are null; otherwise the ids present are joined, so home 10 and
     * away 20 send "10,20" and home 10 alone sends "10". A null numberOfGames falls back to 5.
     */
    fun requestRecentForm(homeTeamCbsId: Int?, awayTeamCbsId: Int?, numberOfGames: Int? = NUMBER_OF_GAMES) {

        if (homeTeamCbsId != null || awayTeamCbsId != null) {
            val teamIds = mutableListOf<Int>()

            homeTeamCbsId?.let { teamIds.add(it) }
            awayTeamCbsId?.let { teamIds.add(it) }

            PrimpyServiceProvider.getService()
                .getRecentForm(-3, teamIds.joinToString(separator = ","), numberOfGames ?: NUMBER_OF_GAMES)
                ?.enqueue(object : Callback<PrimpyRecentFormResponse?> {
                    override fun onFailure(call: Call<PrimpyRecentFormResponse?>, t: Throwable) {
                        Diagnostics.w(TAG, t.message)
                    }

                    override fun onResponse(call: Call<PrimpyRecentFormResponse?>, response: Response<PrimpyRecentFormResponse?>) {
                        if (response.isSuccessful) {
                            // postValue can be called from any thread; a successful response
                            // without a body posts null.
                            mutableRecentFormResponseLiveData.postValue(response.body())
                        } else {
                            // Non-success responses go through onFailure so they are logged the
                            // same way as network errors.
                            val exception = IllegalStateException(
                                "Could not retrieve recent form for teams $homeTeamCbsId and $awayTeamCbsId"
                            )
                            onFailure(call, exception)
                        }
                    }
                })
        }
    }

}
