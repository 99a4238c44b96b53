/*
 * Fetches the rundown videos for a list of teams and publishes the result through a LiveData.
 * requestRundown turns the teams into a comma-separated playlist and enqueues an asynchronous
 * Retrofit call. The call's filter combines the non-live match parameter with a publish-time lower
 * bound. On success the response body is posted to the LiveData. postValue is used so the value
 * can be delivered from the callback thread, and observers receive the latest posted value.
 */
package com.cydevia.rundown.server

import androidx.lifecycle.MutableLiveData
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.RelatableVideos
import com.cydevia.data.Constants
import com.cydevia.database.teams.Team
import com.cydevia.debug.Diagnostics
import com.cydevia.retrofit.fly.FlyServiceProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

class RundownRequestManager {

    /**
     * This LiveData is the only way results leave this class; failed calls post nothing.
     */
    val rundownResponseLiveData = MutableLiveData<RelatableVideos>()

    fun requestRundown(teams: List<Team>, publishedAfterDateInSeconds: Long) {
        if (teams.isEmpty()) {
            Diagnostics.w(TAG) { "Cannot not request rundown for empty teams list." }
            // An empty result is posted so observers still receive a value when no network call is
            // made.
            rundownResponseLiveData.postValue(RelatableVideos())
            return
        }

        val playlist = buildPlaylist(teams)

        FlyServiceProvider.getService()
            .getRundown(
                -3,
                playlist,
                null,
                "${VideoUtil.nonLiveMatchParamValue},pubDate|$publishedAfterDateInSeconds~"
            )
            ?.enqueue(object : Callback<RelatableVideos?> {
                override fun onFailure(call: Call<RelatableVideos?>, t: Throwable) {
                    Diagnostics.w(TAG) { t.message ?: "Call failed: $call" }
                }

                override fun onResponse(
                    call: Call<RelatableVideos?>,
                    response: Response<RelatableVideos?>
                ) {
                    // A non-success status and a null body both go through onFailure, so both are
                    // logged the same way.
                    if (response.isSuccessful) {
                        response.body()?.let {
                            rundownResponseLiveData.postValue(it)
                        } ?: onFailure(call, IllegalStateException("Could not retrieve rundown"))
                    } else {
                        onFailure(call, IllegalStateException("Could not retrieve rundown"))
                    }
                }
            })
    }

    private fun buildPlaylist(teams: List<Team>) : String {
        // For example, a college football team with cbsId 42 and a team whose league is "nfl" with
        // cbsId 7 give "team:NCAAF:42,team:NFL:7". Locale.ROOT keeps the uppercasing the same
        // whatever the device locale.
        return teams.joinToString(",") { t ->
            // College leagues use their playlist league names
            val league = when (t.leagueInt) {
                Constants.SPORT_AMERICAN_FOOTBALL_COLLEGE -> "ncaaf"
                Constants.SPORT_BASKETBALL_COLLEGE_M -> "ncaab"
                Constants.SPORT_BASKETBALL_COLLEGE_W -> "ncaaw"
                else -> t.league
            }.uppercase(Locale.ROOT)
            "team:$league:${t.cbsId}"
        }
    }
}
