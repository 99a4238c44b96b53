/*
 * Holds the rundown screen's state: the ordered team pages, the tab data, the URL of the video now
 * playing, and the analytics data with its playlist state. Setting the playing URL also stamps it
 * on the team that owns that video. Finishing a video sets the playlist state and wipes the alert
 * fields that setUnreadNotificationTrackingData wrote. Marking a video watched is handed to
 * RundownManager on a coroutine.
 */
package com.cydevia.rundown.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cydevia.common.Consumable
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.rundown.RundownManager
import com.cydevia.rundown.model.RundownTeamPage
import com.cydevia.rundown.ui.teamnav.adapter.RundownTabsDataList
import com.cydevia.utils.OmnitureData

import kotlinx.coroutines.launch

class RundownViewModel : ViewModel() {

    companion object {
        const val RUNDOWN_CELL_OPACITY_UNSELECTED = .5f
        const val RUNDOWN_CELL_OPACITY_FULL = 1f
        private const val TRACKING_FIELD_ALERT_TEXT = "alertText"
    }

    private var omnitureData: OmnitureData? = null
    val orderedRundownTeams = arrayListOf<RundownTeamPage>()
    val rundownTabLiveData = MutableLiveData<RundownTabsDataList>()
    val currentlyPlayingVideoUrlLiveData: LiveData<String>
        get() = _currentlyPlayingVideoUrlLiveData
    private val _currentlyPlayingVideoUrlLiveData: MutableLiveData<String> = MutableLiveData()
    /**
     * Starts as "first" and is replaced by "continuous" or "selected" once any video completes.
     */
    var omnitureMediaPlaylistState: String = "first"
    val notificationOpenedLiveData: MutableLiveData<Consumable<Boolean>> = AlertsManager.getNotificationOpenedLiveData()

    fun getOmnitureData(): OmnitureData? {
        return omnitureData
    }

    fun setOmnitureData(omnitureData: OmnitureData?) {
        this.omnitureData = omnitureData
    }

    fun setCurrentlyPlayingVideoUrl(videoUrl: String?) {
        // Only the first team, in list order, whose videos contain this URL gets it recorded; if
        // no team matches, nothing is stamped, yet the live data below is still updated.
        orderedRundownTeams.firstOrNull { team -> team.videos.any { it.videoUrl == videoUrl } }?.lastVideoUrlStartedForTeamThisSession = videoUrl
        _currentlyPlayingVideoUrlLiveData.value = videoUrl
    }

    fun onVideoCompleteUpdateTracking(isContinuous: Boolean) {
        omnitureMediaPlaylistState = if (isContinuous) {
            "continuous"
        } else {
            "selected"
        }
        // The alert fields therefore stay on the tracking data only until the next video finishes.
        clearUnreadNotificationTrackingData()
    }

    fun setUnreadNotificationTrackingData(trackingTitle: String) {
        // Does nothing when no tracking data has been set yet.
        omnitureData?.let { omnitureData ->
            omnitureData.putRawValue("alertAction", "hqtr local notification")
            omnitureData.putRawValue(TRACKING_FIELD_ALERT_TEXT, trackingTitle)
        }
    }

    private fun clearUnreadNotificationTrackingData() {
        omnitureData?.let { omnitureData ->
            omnitureData.putRawValue("alertAction", null)
            omnitureData.putRawValue(TRACKING_FIELD_ALERT_TEXT, null)
        }
    }

    fun markVideoWatched(video: RelatableVideo) {
        // Runs on viewModelScope, so the call is cancelled if the view model is cleared first.
        viewModelScope.launch {
            RundownManager.markVideoWatched(video)
        }
    }
}
