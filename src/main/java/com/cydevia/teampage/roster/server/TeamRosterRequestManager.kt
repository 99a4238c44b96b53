package com.cydevia.teampage.roster.server

import androidx.lifecycle.MutableLiveData
import com.cydevia.debug.Diagnostics
import com.cydevia.retrofit.primpy.PrimpyServiceProvider
import com.cydevia.teampage.roster.server.model.TeamRosterResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * This class manages requests for retrieving team rosters. A [LiveData] is made available for the
 * calling client to observe. It will update the live data when error or success is returned for
 * the data request.
 */
class TeamRosterRequestManager {

    companion object {
        internal const val TAG = "TeamRosterRequestManager"
    }

    val teamRosterResponseLiveData: MutableLiveData<TeamRosterResponse> = MutableLiveData()
    val teamRosterErrorLiveData: MutableLiveData<String?> = MutableLiveData()

    /**
     * Posts null to [teamRosterErrorLiveData] and retrieves the team roster by a team id. The live
     * data objects will be updated as data requests are processed.
     */
    fun requestTeamRoster(teamId: String) {
        // Clearing the error first means observers drop any error left from an earlier request
        // before the new result arrives.
        teamRosterErrorLiveData.postValue(null)

        val request = PrimpyServiceProvider
            .getService()
            .getTeamRoster(-3, teamId)
        // If getTeamRoster returns null, nothing is enqueued and neither live data is posted.
        request?.enqueue(object: Callback<TeamRosterResponse?> {

            override fun onFailure(call: Call<TeamRosterResponse?>, throwable: Throwable) {
                Diagnostics.d(TAG, "Could not retrieve team roster for $teamId")
                // Throwable.message is nullable, so a generic message stands in when it is absent.
                teamRosterErrorLiveData.postValue(throwable.message ?: "Generic Error")
            }

            override fun onResponse(call: Call<TeamRosterResponse?>,
                                    response: Response<TeamRosterResponse?>?) {
                // A successful status with an empty body counts as an error, so the response live
                // data never gets null from here.
                if (response != null &&
                    response.isSuccessful &&
                    response.body() != null) {
                    teamRosterResponseLiveData.postValue(response.body())
                } else {
                    teamRosterErrorLiveData.postValue("Generic Error")
                }
            }
        })
    }
}
