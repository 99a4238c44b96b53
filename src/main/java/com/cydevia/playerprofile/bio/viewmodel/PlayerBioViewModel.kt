/*
 * Holds the data for a player's bio screen: a list of the player's videos and a payload comparing
 * them with a pro player. Video requests go to VideoRequestManager, and its response LiveData is
 * exposed unchanged as playerVideos. Comparison requests run on the IO dispatcher, look up the
 * player's current team in the local SportsDatabase, and post a ProPlayerComparisonPayload to
 * proPlayerComparisonLiveData. Callers observe the LiveData first and then call the request
 * methods, because results arrive asynchronously.
 */
package com.cydevia.playerprofile.bio.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.VideoRequestManager
import com.cydevia.database.SportsDatabase
import com.cydevia.playerprofile.server.PlayerProfileRequestManager
import com.cydevia.playerprofile.ui.PlayerProfileHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fixed query parts passed with every request from requestPlayerVideos, alongside the playlist
 * value built from the player id.
 */
private const val VOD_REQUEST_QUERY_PARTS = "limit=10&unique=1&sortby=pubDate|desc"

class PlayerBioViewModel : ViewModel() {
    private val videoRequestManager = VideoRequestManager()
    private val proPlayerComparisonRequestManager = PlayerProfileRequestManager()

    /**
     * The map is an identity transform, so playerVideos emits exactly what the manager's response
     * LiveData holds, and only while it has an observer.
     */
    val playerVideos: LiveData<List<VideoOnDemandInterface>> =
        videoRequestManager.getResponseLiveData().map { responseData ->
            responseData
        }

    val proPlayerComparisonLiveData = MutableLiveData<ProPlayerComparisonPayload>()

    fun requestPlayerVideos(playerId: String) {
        videoRequestManager.requestVideos(
            PlayerProfileHelper.getPlaylistParamValueString(playerId = playerId),
            VOD_REQUEST_QUERY_PARTS
        )
    }

    // Only request the details once. Otherwise, use previous response.
    fun requestProPlayerComparisonDetails(proPlayerComparisonId: Int) {
        // The value is set only after a payload builds successfully. A failed request or a
        // response without a player id therefore leaves it null, and a later call retries.
        if (null != proPlayerComparisonLiveData.value) {
            return
        }

        // The network call and the database lookup both run off the main thread, which is why the
        // result is sent with postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            proPlayerComparisonRequestManager.requestProPlayerComparison(proPlayerComparisonId.toString()).getOrNull()?.let { serverResponse ->
                val team = serverResponse.player.getCurrentTeamId()?.let { currentTeamId ->
                    val teamsDao = SportsDatabase.getDatabase().teamsDao()
                    // Team stays null when the player has no current team id, or when no team
                    // matches that id.
                    teamsDao.getTeamByCbsId(currentTeamId.toString())
                }
                // build returns null when the player id is missing, and then nothing is posted.
                ProPlayerComparisonPayload.build(serverResponse, team)?.let {
                    proPlayerComparisonLiveData.postValue(it)
                }
            }
        }
    }
}
