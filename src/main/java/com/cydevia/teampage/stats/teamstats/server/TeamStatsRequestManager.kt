/*
 * Fetches one team's stats asynchronously and publishes the result through two LiveData fields:
 * parsed bodies go to teamStatsResponse and failure text goes to teamStatsErrorLiveData. Callers
 * observe both fields and then call fetchTeamStats. Each call clears the error first, so null
 * means no error is pending.
 */
package com.cydevia.teampage.stats.teamstats.server

import androidx.lifecycle.MutableLiveData

import com.cydevia.debug.Diagnostics
import com.cydevia.retrofit.primpy.PrimpyServiceProvider
import com.cydevia.teampage.stats.teamstats.server.model.TeamStatsBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeamStatsRequestManager {

    companion object {
        private const val TAG = "TeamStatsRequestManager"
    }

    val teamStatsResponse = MutableLiveData<TeamStatsBody>()
    val teamStatsErrorLiveData = MutableLiveData<String?>()

    fun fetchTeamStats(teamId: String) {
        // Clearing before the request lets observers drop a stale error, while the last good body
        // stays in place rather than being cleared.
        teamStatsErrorLiveData.postValue(null)
        // If the service hands back no call, nothing is enqueued and neither field changes after
        // the clear. With overlapping fetches, whichever response finishes last posts last.
        PrimpyServiceProvider.getService().getTeamStats(-3, teamId)
                ?.enqueue(object : Callback<TeamStatsBody?> {
                    override fun onResponse(call: Call<TeamStatsBody?>, response: Response<TeamStatsBody?>) {
                        val body = response.body()
                        // A non-2xx status and a 2xx with a missing body both take the else branch
                        // and post the same message.
                        if (response.isSuccessful && body != null) {
                            teamStatsResponse.postValue(body)
                        } else {
                            teamStatsErrorLiveData.postValue("Empty body received")
                        }
                    }

                    override fun onFailure(call: Call<TeamStatsBody?>, t: Throwable) {
                        Diagnostics.d(TAG, "Could not retrieve team stats for $teamId")
                        // A throwable without a message posts its description, so observers can
                        // tell it apart from the cleared state.
                        teamStatsErrorLiveData.postValue(t.message ?: t.toString())
                    }
                })
    }
}
