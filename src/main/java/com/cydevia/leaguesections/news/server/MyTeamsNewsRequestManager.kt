/*
 * Fetches news for a list of teams through a Retrofit call and reports the outcome through two
 * LiveData streams. requestNews clears the error stream, then enqueues the call. A successful
 * response with a body is posted as the news container, and every other outcome is posted as an
 * error message. The news LiveData is not cleared on failure, so it keeps the last successful
 * result.
 */
package com.cydevia.leaguesections.news.server

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.video.VideoUtil
import com.cydevia.database.teams.Team
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.news.model.TeamNewsContainer
import com.cydevia.retrofit.QueryMapUtil
import com.cydevia.retrofit.primpy.PrimpyServiceProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private val TAG = "MyTeamsNewsRequestManager"

class MyTeamsNewsRequestManager {
    private val myTeamsResponseMutableLiveData: MutableLiveData<TeamNewsContainer?> = MutableLiveData<TeamNewsContainer?>()
    private val myTeamsResponseErrorLiveData: MutableLiveData<String?> = MutableLiveData<String?>()

    val myTeamsResponseLiveData: LiveData<TeamNewsContainer?> get() = myTeamsResponseMutableLiveData
    val myTeamsErrorLiveData: LiveData<String?> get() = myTeamsResponseErrorLiveData

    /**
     * News of the given teams; the error is reset to null first.
     */
    fun requestNews(teams: List<Team>) {
        // Clearing the error first lets observers treat a later non-null error as belonging to
        // this request.
        myTeamsResponseErrorLiveData.postValue(null)
        // Teams go in as a comma-joined list of their cbsId values, e.g. "12,34". The query map
        // and pub-date parameter are built from AppConfigManager values. If the service returns no
        // call, nothing is enqueued and the error stays null.
        val call = PrimpyServiceProvider.getService().getMyTeamNews(
            -3,
            teams.joinToString(",") { it.cbsId },
            "",
            QueryMapUtil.queryStringSnippetToMap(AppConfigManager.getMyTeamsNewsWidgetUrlParams()),
            VideoUtil.getMatchParamValue(AppConfigManager.getMyTeamsNewsPubDateOffset().toString(), false)
        )
        call?.enqueue(object : Callback<TeamNewsContainer?> {
            override fun onResponse(call: Call<TeamNewsContainer?>, response: Response<TeamNewsContainer?>) {
                // A successful status with a null body counts as a failure, so its error message
                // is "Empty body received".
                if (response.isSuccessful && response.body() != null) {
                    myTeamsResponseMutableLiveData.postValue(response.body())
                } else {
                    onFailure(call, Throwable("Empty body received"))
                }
            }

            override fun onFailure(call: Call<TeamNewsContainer?>, throwable: Throwable) {
                Diagnostics.w(TAG, "onFailure $throwable")
                // Uses the throwable's message when present, otherwise its toString, so the posted
                // error is never null.
                myTeamsResponseErrorLiveData.postValue(throwable.message ?: throwable.toString())
            }
        })
    }
}
