/*
 * Fetches one team's news over Retrofit and reports the outcome through two LiveData streams, one
 * for the parsed container and one for an error message. requestNews first posts null to the error
 * stream, builds the query from app config and the league, then enqueues the call. The callback
 * posts either the body or a message. Only the error stream is reset per request, so a response
 * from an earlier call stays readable after a later failure.
 */
package com.cydevia.teampage.news.v2.server

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.video.VideoUtil
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.news.model.TeamNewsContainer
import com.cydevia.retrofit.QueryMapUtil
import com.cydevia.retrofit.primpy.PrimpyServiceProvider
import com.cydevia.utils.PrimpyConst
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

private val TAG = "TeamNewsRequestManager"

class TeamNewsRequestManager(
) {
    fun requestNews(
        teamCbsId: String,
        league: String
    ) {
        // Null on this stream means "no error"; posting it first lets a retry clear a message left
        // by the previous request.
        teamResponseErrorLiveData.postValue(null)

        val teamNewsUrlParams = AppConfigManager.teamNewsUrlParams
        val teamNewsPubDateOffset = AppConfigManager.teamNewsPubDateOffset

        // The third argument joins the mapped league in upper case with the id; if the mapping
        // returned "nfl" for id "12", it would read "team:NFL:12".
        val call = PrimpyServiceProvider.getService().getTeamNews(-3,
            teamCbsId,
            "team:${PrimpyConst.getPrimpyLeagueFromInternalLeague(league).uppercase(Locale.ROOT)}:${teamCbsId}",
            QueryMapUtil.queryStringSnippetToMap(teamNewsUrlParams),
            VideoUtil.getMatchParamValue(teamNewsPubDateOffset.toString(), false)
        )
        // With a null call nothing is enqueued, so neither stream changes after the reset above.
        call?.enqueue(object : Callback<TeamNewsContainer?> {
            override fun onResponse(
                call: Call<TeamNewsContainer?>,
                response: Response<TeamNewsContainer?>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    teamResponse.postValue(response.body())
                } else {
                    // A non-2xx status and a null body both go through onFailure, so observers
                    // only ever see a message for either case.
                    onFailure(call, Throwable("Empty body received"))
                }
            }

            override fun onFailure(call: Call<TeamNewsContainer?>, throwable: Throwable) {
                Diagnostics.w(TAG, "onFailure $throwable")
                // Falls back to toString when the message is null, so a failure never posts null,
                // which observers would read as no error.
                teamResponseErrorLiveData.postValue(throwable.message ?: throwable.toString())
            }
        })
    }

    private val teamResponse by lazy {
        MutableLiveData<TeamNewsContainer>()
    }

    val teamResponseLiveData: LiveData<TeamNewsContainer> by lazy { teamResponse }

    private val teamResponseErrorLiveData: MutableLiveData<String?> by lazy {
        MutableLiveData<String?>()
    }

    val teamErrorLiveData: LiveData<String?> by lazy { teamResponseErrorLiveData }

}
