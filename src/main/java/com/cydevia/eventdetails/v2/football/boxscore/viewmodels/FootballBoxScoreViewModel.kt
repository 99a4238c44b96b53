/*
 * Keeps the selected box score segment and the time the live video was last closed for a game.
 * That time is read from preferences in init and written back on close. shouldSuppressLiveVideo
 * then reports whether the close happened within the last 30 minutes.
 */
package com.cydevia.eventdetails.v2.football.boxscore.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cydevia.utils.Preferences

import java.util.concurrent.TimeUnit

class FootballBoxScoreViewModel : ViewModel() {

    val boxScoreSelectedSegmentLiveData = MutableLiveData<String>()

    /**
     * The value starts at 0, so before init, or with an empty gameId, suppression compares against
     * the epoch and returns false.
     */
    private var liveVideoClosedTimestamp = MutableLiveData<Long>(0L)

    fun init(gameId: String) {
        if (gameId.isNotEmpty()) {
            liveVideoClosedTimestamp.value = Preferences.getGametrackerBoxscoreLiveVideoCloseTimestamp(gameId)
        }
    }

    fun liveVideoCloseClicked(gameId: String) {
        liveVideoClosedTimestamp.value = System.currentTimeMillis()

        // persist it to preference
        Preferences.setGametrackerBoxscoreLiveVideoCloseTimestamp(gameId, liveVideoClosedTimestamp.value!!)
    }

    val liveVideoClosedTimestampLiveData: LiveData<Long> get() = liveVideoClosedTimestamp

    fun shouldSuppressLiveVideo(): Boolean {
        val diff = System.currentTimeMillis() - (liveVideoClosedTimestamp.value ?: 0L)
        // For example, a close 29 minutes ago gives true, and one 30 minutes ago gives false.
        return diff < TimeUnit.MINUTES.toMillis(30)
    }

}
