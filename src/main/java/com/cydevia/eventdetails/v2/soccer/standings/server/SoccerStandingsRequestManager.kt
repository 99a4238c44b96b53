/*
 * Fetches season standings for one league, year and season type through a Retrofit service, and
 * exposes the outcome as two read-only LiveData streams: one for the parsed standings and one for
 * an error message. Callers observe both and then call requestStandings. Results arrive
 * asynchronously through postValue.
 */
package com.cydevia.eventdetails.v2.soccer.standings.server

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cydevia.leaguesections.standings.model.LeagueStandings
import com.cydevia.retrofit.primpy.PrimpyServiceProvider
import com.cydevia.utils.PrimpyConst

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SoccerStandingsRequestManager(val leagueInt: Int, val seasonYear: Int, val seasonType: String) {

    private val standingsData = MutableLiveData<LeagueStandings?>()
    private val standingsErrorLiveData = MutableLiveData<String?>()

    val standingsResponseLiveData: LiveData<LeagueStandings?>
        get() = standingsData

    val standingsErrorResponseLiveData: LiveData<String?>
        get() = standingsErrorLiveData

    fun requestStandings(){
        // Clears any earlier error before each request so observers do not keep a stale message.
        standingsErrorLiveData.postValue(null)
        val call = PrimpyServiceProvider.getService().getSeasonStandingsByYear(-3, PrimpyConst.getPrimpyLeagueFromInternalLeague(leagueInt),seasonYear, seasonType)

        // If the service returns no call, nothing is enqueued and neither LiveData changes.
        call?.enqueue(object : Callback<LeagueStandings?> {

            override fun onResponse(call: Call<LeagueStandings?>, response: Response<LeagueStandings?>) {
                val body = response.body()
                // A successful response with an empty body counts as an error, so standingsData is
                // only ever posted non-null values.
                if(response.isSuccessful && body != null){
                    standingsData.postValue(body)
                } else {
                    standingsErrorLiveData.postValue("Unable to retrieve standings")
                }
            }

            override fun onFailure(call: Call<LeagueStandings?>, throwable: Throwable) {
                // The throwable's message may be null, which observers cannot tell apart from the
                // cleared state posted at the start of the request.
                standingsErrorLiveData.postValue(throwable.message)
            }
        })
    }
}
