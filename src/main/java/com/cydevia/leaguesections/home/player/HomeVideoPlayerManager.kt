/*
 * Process-wide flag for whether the home video player is active, exposed read-only as LiveData;
 * postValue lets any thread set it, and quick successive posts may deliver only the last value.
 */
package com.cydevia.leaguesections.home.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object HomeVideoPlayerManager {
    private val _homeVideoPlayerActiveLiveData = MutableLiveData<Boolean>()

    val homeVideoPlayerActiveLiveData: LiveData<Boolean>
        get() = _homeVideoPlayerActiveLiveData

    fun setHomeVideoPlayerActive(isActive: Boolean) {
        _homeVideoPlayerActiveLiveData.postValue(isActive)
    }
}
