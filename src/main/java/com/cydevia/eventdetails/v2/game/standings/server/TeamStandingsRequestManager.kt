/*
 * Requests both teams' standings with two separate Retrofit calls and publishes them together as
 * one GameTeamsStandings. Each callback stores its team's result in a shared field. It posts to
 * teamStandingsLiveData only once the other team's result has also arrived or was never requested,
 * so a request for a single team posts as soon as that result comes back. Values reach observers
 * through postValue, which hands them to the main thread whatever thread the callback runs on.
 */
package com.cydevia.eventdetails.v2.game.standings.server

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.retrofit.primpy.PrimpyServiceProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeamStandingsRequestManager {

    /**
     * Public and mutable; teamStandingsLiveDataReadOnly exposes this same instance typed as
     * LiveData.
     */
    val teamStandingsLiveData: MutableLiveData<GameTeamsStandings> = MutableLiveData()
    val teamStandingsLiveDataReadOnly: LiveData<GameTeamsStandings> = teamStandingsLiveData

    /**
     * Set by its team's callback and read by the other team's callback to decide whether both
     * results are present before posting.
     */
    var awayTeamOverview: TeamOverview? = null
    var homeTeamOverview: TeamOverview? = null

    /**
     * LiveData is updated once the standings of every requested team have arrived.
     */
    fun fetchStandingsLiveData(homeTeamCbsId: Int?, awayTeamCbsId: Int?) {
        // A null id skips that team's call entirely. If both ids are null, nothing is requested
        // and nothing is posted.
        homeTeamCbsId?.let { id ->
            makeHomeServerCall(
                call = PrimpyServiceProvider.getService().getTeamStandings(-3, id.toString()),
                awayTeamCbsId = awayTeamCbsId,
            )
        }
        awayTeamCbsId?.let { id ->
            makeAwayServerCall(
                call = PrimpyServiceProvider.getService().getTeamStandings(-3, id.toString()),
                homeTeamCbsId = homeTeamCbsId,
            )
        }
    }

    private fun makeHomeServerCall(call: Call<TeamOverview?>?, awayTeamCbsId: Int?) {
        call?.enqueue(object : Callback<TeamOverview?> {
            override fun onResponse(call: Call<TeamOverview?>, response: Response<TeamOverview?>) {
                if (response.isSuccessful) {
                    response.body()?.let { teamOverview ->
                        homeTeamOverview = teamOverview
                        // Example: both ids are given and the home result arrives first, while
                        // awayTeamOverview is still null, so nothing is posted yet. When the away
                        // result lands, it finds homeTeamOverview set and posts both.
                        if (awayTeamCbsId == null || awayTeamOverview != null) {
                            teamStandingsLiveData.postValue(GameTeamsStandings(teamOverview, awayTeamOverview))
                        }
                    }
                } else {
                    // A non-successful response is passed to onFailure, whose body is empty, so
                    // this fetch posts nothing. A successful response with a null body also posts
                    // nothing.
                    onFailure(call, IllegalStateException("Could not retrieve home team standings"))
                }
            }

            override fun onFailure(call: Call<TeamOverview?>, t: Throwable) {
            }
        })
    }

    private fun makeAwayServerCall(call: Call<TeamOverview?>?, homeTeamCbsId: Int?) {
        call?.enqueue(object : Callback<TeamOverview?> {
            override fun onResponse(call: Call<TeamOverview?>, response: Response<TeamOverview?>) {
                if (response.isSuccessful) {
                    response.body()?.let { teamOverview ->
                        awayTeamOverview = teamOverview
                        // The same check as the home callback, with the roles of the two teams
                        // swapped.
                        if (homeTeamCbsId == null || homeTeamOverview != null) {
                            teamStandingsLiveData.postValue(GameTeamsStandings(homeTeamOverview, teamOverview))
                        }
                    }
                } else {
                    onFailure(call, IllegalStateException("Could not retrieve away team standings"))
                }
            }

            override fun onFailure(call: Call<TeamOverview?>, t: Throwable) {
            }
        })
    }
}
