/*
 * Fetches details for one team id and publishes either the response or an error string through
 * LiveData. requestTeamDetails clears the error, then enqueues an asynchronous call. A successful
 * response with a body is posted as the details. Any other response posts a message that includes
 * the HTTP code, and transport failures post the throwable's message.
 */
package com.cydevia.teampage.server

import androidx.lifecycle.MutableLiveData

import com.cydevia.debug.Diagnostics
import com.cydevia.retrofit.primpy.PrimpyServiceProvider
import com.cydevia.teampage.server.model.TeamDetailsResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val TAG = "TeamDetailsRequestManager"

/**
 * The team id is fixed per instance, so every request asks for the same team.
 */
class TeamDetailsRequestManager (val teamCbsId: String) {

    val teamDetailsResponseLiveData = MutableLiveData<TeamDetailsResponse>()
    val teamDetailsErrorLiveData = MutableLiveData<String?>()

    fun requestTeamDetails() {
        teamDetailsErrorLiveData.postValue(null)
        // If no call object is returned, nothing is posted.
        val queryProvider = PrimpyServiceProvider.getService().getTeamPageDetails(-3, teamCbsId)
        queryProvider?.enqueue(object : Callback<TeamDetailsResponse?> {
            override fun onFailure(call: Call<TeamDetailsResponse?>, t: Throwable) {
                Diagnostics.w(TAG, "Could not retrieve team details for $teamCbsId: ${t.localizedMessage}")
                // A throwable without a message posts its description, never null.
                teamDetailsErrorLiveData.postValue(t.message ?: t.toString())
            }

            override fun onResponse(call: Call<TeamDetailsResponse?>, response: Response<TeamDetailsResponse?>?) {
                if(response != null && response.isSuccessful && response.body() != null) {
                    val detailsResponse: TeamDetailsResponse? = response.body()
                    teamDetailsResponseLiveData.postValue(detailsResponse)
                } else {
                    // A null response produces "Request failed code: null", and a 404 produces
                    // "Request failed code: 404".
                    teamDetailsErrorLiveData.postValue("Request failed code: ${response?.code()}")
                }
            }
        })
    }
}
