/*
 * Requests a teams overview for a list of team ids and publishes the outcome on two LiveData
 * streams, one for the parsed TeamsOverview and one for an error message. Callers observe both
 * streams, then call fetchMyTeamsOverview. Retrofit's enqueue runs the request asynchronously, and
 * the callbacks use postValue so they can publish from a background thread.
 */
package com.cydevia.leaguesections.myteamsoverview.managers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.myteamsoverview.model.TeamsOverview
import com.cydevia.retrofit.primpy.PrimpyServiceProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyTeamsOverviewRequestManager {

    /**
     * The mutable streams stay private; callers get read-only LiveData views.
     */
    private val _teamsOverviewLiveData = MutableLiveData<TeamsOverview?>()
    val teamsOverviewLiveData: LiveData<TeamsOverview?>
        get() = _teamsOverviewLiveData

    private val _teamsOverviewErrorLiveData = MutableLiveData<String?>()
    val teamsOverviewErrorLiveData: LiveData<String?>
        get() = _teamsOverviewErrorLiveData

    fun fetchMyTeamsOverview(ids: List<String>) {
        // An empty list sends no request: it posts a null overview and leaves the error stream
        // unchanged.
        if (ids.isEmpty()) {
            _teamsOverviewLiveData.postValue(null)
            return
        } else {
            // Clears an earlier error so observers don't keep showing it during the new request.
            _teamsOverviewErrorLiveData.postValue(null)
        }

        // For example, ids ["12", "34"] become "12|34".
        val teamIdsString = ids.joinToString(separator = TEAM_IDS_DELIMITER)

        // -3 is the league id the service expects for the my-teams overview request
        val teamsOverviewCall = PrimpyServiceProvider.getService().getMyTeamsOverview(-3, teamIdsString)

        // If the service returns no call, nothing is enqueued and neither callback ever posts.
        teamsOverviewCall?.enqueue(object : Callback<TeamsOverview?> {
            override fun onFailure(call: Call<TeamsOverview?>, t: Throwable) {
                _teamsOverviewErrorLiveData.postValue("Teams overview request failed with error message: ${t.message}")
                Diagnostics.w(TAG, t)
            }

            override fun onResponse(call: Call<TeamsOverview?>, response: Response<TeamsOverview?>) {
                // A non-2xx status and a missing body both take the error branch below.
                val teamOverview = if (response.isSuccessful) response.body() else null

                if (teamOverview != null) {
                    _teamsOverviewLiveData.postValue(teamOverview)
                } else {
                    Diagnostics.w(TAG, "Received empty team overview response!")
                    _teamsOverviewErrorLiveData.postValue("Received empty team overview response!")
                }
            }

        })

    }

    companion object {
        const val MAX_OVERVIEW_TEAM_IDS = 80

        private const val TEAM_IDS_DELIMITER = "|"

        private const val TAG = "MyTeamsOverviewRequestManager"
    }
}
