/*
 * Tracks when the user last closed the live video on the plays screen, stores that time per game
 * in Preferences and exposes it as LiveData. Until init loads the saved value, the time is 0, so
 * video is not suppressed.
 */
package com.cydevia.eventdetails.v2.soccer.plays.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cydevia.utils.Preferences

import java.util.concurrent.TimeUnit

class SoccerPlaysViewModel : ViewModel() {
    private var liveVideoClosedTimestamp: MutableLiveData<Long?> = MutableLiveData(0L)

    fun init(gameId: String) {
        liveVideoClosedTimestamp.value = Preferences.getGametrackerPlaysLiveVideoCloseTimestamp(gameId)
    }

    fun liveVideoCloseClicked(gameId: String) {
        liveVideoClosedTimestamp.value = System.currentTimeMillis()
        Preferences.setGametrackerPlaysLiveVideoCloseTimestamp(gameId, liveVideoClosedTimestamp.value!!)
    }

    val liveVideoClosedTimestampLiveData: LiveData<Long?> get() {
        return liveVideoClosedTimestamp
    }

    fun shouldSuppressLiveVideo(): Boolean {
        // A missing time counts as 0, which turns suppression off. A close 10 minutes ago gives
        // 600000 ms, which is below the 1800000 ms limit, so the video stays suppressed.
        val timeSinceLastVideoClose = System.currentTimeMillis() - (liveVideoClosedTimestamp.value ?: 0L)
        return timeSinceLastVideoClose < TimeUnit.MINUTES.toMillis(30)
    }
}
