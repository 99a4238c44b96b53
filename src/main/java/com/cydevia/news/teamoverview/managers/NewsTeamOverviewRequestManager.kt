/*
 * Fetches the overview for a list of team ids through the Primpy service and exposes the outcome
 * as two LiveData streams: one for the parsed TeamsOverview and one for an error message. Callers
 * observe the read-only views, and only this class posts to the backing MutableLiveData. Each call
 * to fetchMyTeamsOverview enqueues at most one asynchronous request.
 */
package com.cydevia.news.teamoverview.managers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.debug.Diagnostics
import com.cydevia.news.teamoverview.model.TeamsOverview
import com.cydevia.retrofit.primpy.PrimpyServiceProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewsTeamOverviewRequestManager {

    companion object {
        private const val TAG = "NewsTeamOverviewRequestManager"
        private const val TEAM_IDS_DELIMITER = "|"
        const val MAX_OVERVIEW_TEAM_IDS = 80
    }

    private val _teamsOverviewLiveData: MutableLiveData<TeamsOverview?> = MutableLiveData()
    val teamsOverviewLiveData: LiveData<TeamsOverview?>
        get() = _teamsOverviewLiveData

    private val _teamsOverviewErrorLiveData: MutableLiveData<String?> = MutableLiveData()
    val teamsOverviewErrorLiveData: LiveData<String?>
        get() = _teamsOverviewErrorLiveData

    /**
     * An empty list posts a null overview, makes no request and leaves the error stream untouched.
     * Otherwise the error is cleared first, so observers stop showing a stale message while the
     * new request runs.
     */
    fun fetchMyTeamsOverview(ids: List<String>) {
        if (ids.isEmpty()) {
            _teamsOverviewLiveData.postValue(null)
        } else {
            _teamsOverviewErrorLiveData.postValue(null)
            // All ids go in one pipe-joined argument, so ["12","7"] becomes "12|7"; ids that
            // contain the delimiter are not escaped.
            val args = ids.joinToString(separator = TEAM_IDS_DELIMITER)
            val call = PrimpyServiceProvider.getService().getMyTeamsOverview(
                    -3,
                    args
            )
            call?.enqueue(object : Callback<TeamsOverview?> {
                override fun onFailure(call: Call<TeamsOverview?>, t: Throwable) {
                    _teamsOverviewErrorLiveData.postValue("Teams overview request failed with error message: ${t.message}")
                    Diagnostics.w(TAG, t)
                }

                override fun onResponse(call: Call<TeamsOverview?>, response: Response<TeamsOverview?>) {
                    // A non-2xx response and a successful response with a null body both reach the
                    // same error branch, so observers cannot tell them apart.
                    val teamsOverview: TeamsOverview? = if (response.isSuccessful) response.body() else null
                    if (teamsOverview != null) {
                        _teamsOverviewLiveData.postValue(teamsOverview)
                    } else {
                        Diagnostics.w(TAG, "Received empty team overview response!")
                        _teamsOverviewErrorLiveData.postValue("Received empty team overview response!")
                    }
                }
            })
        }
    }
}
