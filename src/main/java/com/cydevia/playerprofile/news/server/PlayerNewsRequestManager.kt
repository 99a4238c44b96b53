/*
 * Fetches news for one player through the Primpy service and publishes the outcome on two
 * MutableLiveData fields, one for the parsed container and one for an error message.
 * requestPlayerNews first clears the error, then builds playlist and publication-date parameters
 * from the player id and an app-config month offset, and enqueues an asynchronous Retrofit call.
 * Both callback paths use postValue, so results can come from a background thread. Unsuccessful or
 * empty responses go through onFailure, so observers see a single error path.
 */
package com.cydevia.playerprofile.news.server

import androidx.lifecycle.MutableLiveData
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.video.VideoUtil
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.news.model.PlayerNewsContainer
import com.cydevia.playerprofile.ui.PlayerProfileHelper
import com.cydevia.retrofit.primpy.PrimpyServiceProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val TAG = "PlayerNewsRequestManager"

/**
 * Request manager for player news
 *
 */
class PlayerNewsRequestManager {

    /* Store response in live data */
    var playerNewsResponseLiveData = MutableLiveData<PlayerNewsContainer>()
    /* Store error message in live data */
    var playerNewsErrorLiveData = MutableLiveData<String?>()

    /**
     * Request player news
     */
    fun requestPlayerNews(playerId: String?) {
        // Both null and "" take the else branch, so no request is made without an id.
        if (!playerId.isNullOrEmpty()) {
            /* Clear previous error */
            playerNewsErrorLiveData.postValue(null)
            val playlistString = PlayerProfileHelper.getPlaylistParamValueString(playerId)
            // The offset from app config is passed as a string, together with false, to
            // VideoUtil.getMatchParamValue to build the pubDate parameter.
            val offsetMonths = AppConfigManager.playerNewsPubDateOffset.toString()
            val pubDate = VideoUtil.getMatchParamValue(offsetMonths, false)

            val service = PrimpyServiceProvider.getService()
            // Because of the ?. call, if getPlayerNews returns null then nothing is enqueued and
            // neither live data changes.
            service.getPlayerNews(
                -3,
                playerId,
                playlistString,
                pubDate
            )
                ?.enqueue(object : Callback<PlayerNewsContainer?> {
                    override fun onFailure(call: Call<PlayerNewsContainer?>, t: Throwable) {
                        Diagnostics.w(TAG, t.message)
                        // A throwable with a null message still produces a non-null error through
                        // toString().
                        playerNewsErrorLiveData.postValue(t.message ?: t.toString())
                    }

                    override fun onResponse(
                        call: Call<PlayerNewsContainer?>,
                        response: Response<PlayerNewsContainer?>
                    ) {
                        val body = response.body()
                        // A 2xx status with a null body is treated as a failure, not posted as
                        // data.
                        if (response.isSuccessful && body != null) {
                            /* Post successful response */
                            playerNewsResponseLiveData.postValue(body)
                        } else {
                            /* Handle failed response */
                            onFailure(
                                call,
                                IllegalStateException("Could not retrieve player news for player $playerId")
                            )
                        }
                    }
                })
        } else {
            // While Diagnostics is enabled, a missing id throws IllegalStateException here;
            // otherwise only the error message below is posted.
            check(!Diagnostics.getInstance().isEnabled) { "No playerId" }
            /* Post missing param error message */
            playerNewsErrorLiveData.postValue("missing playerId")
        }
    }
}
