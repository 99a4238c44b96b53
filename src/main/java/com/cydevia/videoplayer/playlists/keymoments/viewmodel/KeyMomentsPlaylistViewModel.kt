/*
 * Holds the key moments playlist's shared UI state, the current video id and the goals-only
 * toggle, as LiveData that screens observe, and reports segment toggle clicks to analytics.
 * Setters write the mutable holders, and getters expose them read-only.
 */
package com.cydevia.videoplayer.playlists.keymoments.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cydevia.utils.OmnitureData

private const val MODULE_NAME_KEY_MOMENTS_VOD = "key moments vod"
private const val MODULE_LOCATION_PLAYLIST = "key moments - playlist"

class KeyMomentsPlaylistViewModel : ViewModel() {
    private val showKeyMomentGoalsOnlyMutableLiveData = MutableLiveData<Boolean>()
    private val currentVideoMutableLiveData = MutableLiveData<String>()

    fun getCurrentVideoId(): LiveData<String> {
        return currentVideoMutableLiveData
    }

    /**
     * postValue may be called from any thread, and the id reaches observers later on the main
     * thread. A null id is posted as is.
     */
    fun setCurrentVideo(videoId: String?) {
        currentVideoMutableLiveData.postValue(videoId)
    }

    fun getShowKeyMomentGoalsOnlyLiveData(): LiveData<Boolean> {
        return showKeyMomentGoalsOnlyMutableLiveData
    }

    /**
     * Assigning value takes effect immediately and must happen on the main thread.
     */
    fun setShowKeyMomentGoalsOnly(showGoalsOnly: Boolean) {
        showKeyMomentGoalsOnlyMutableLiveData.value = showGoalsOnly
    }

    fun trackKeyMomentsPlaylistSegmentClick(omnitureData: OmnitureData?, goalsClicked: Boolean) {
        // For example, goalsClicked true sends "goals - key moments" and false sends "all - key
        // moments". With a null omnitureData nothing is tracked.
        val clickText = if (goalsClicked) "goals - key moments" else "all - key moments"
        omnitureData?.let {
            trackKeyMomentsPlaylistSegmentClick(omnitureData, clickText)
        }
    }

    private fun trackKeyMomentsPlaylistSegmentClick(omnitureData: OmnitureData, clickText: String) {
        omnitureData.trackActionInit()
        omnitureData.setModuleCampaign("key moments - player")
        omnitureData.setModuleAction("toggle")
        omnitureData.setModuleName(MODULE_NAME_KEY_MOMENTS_VOD)
        omnitureData.setClickText(clickText)
        omnitureData.setModuleLocation(MODULE_LOCATION_PLAYLIST)
        omnitureData.trackActionCommit("key moments interactions", "", false)
    }
}
