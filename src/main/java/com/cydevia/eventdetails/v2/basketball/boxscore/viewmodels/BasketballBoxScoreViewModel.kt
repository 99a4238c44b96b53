/*
 * Holds box score screen state: the selected segment name, and when the live video was last closed
 * for a game. init loads the close time from Preferences, and a close click updates and saves it.
 * shouldSuppressLiveVideo checks that time against a 30-minute window. Call init before
 * shouldSuppressLiveVideo, or the starting 0L leaves the video unsuppressed.
 */
package com.cydevia.eventdetails.v2.basketball.boxscore.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cydevia.utils.Preferences
import java.util.concurrent.TimeUnit

class BasketballBoxScoreViewModel : ViewModel() {

    private val mutableBoxScoreSelectedSegmentLiveData  = MutableLiveData<String>()
    val boxScoreSelectedSegmentLiveData                 : LiveData<String>
        get() = mutableBoxScoreSelectedSegmentLiveData

    private val mutableLiveVideoClosedTimestamp     = MutableLiveData<Long>(0L)
    val liveVideoClosedTimestampLiveData: LiveData<Long>
        get() = mutableLiveVideoClosedTimestamp

    fun init(gameId: String) {
        // An empty id skips the lookup, so the timestamp stays 0L and the video is not suppressed.
        if (gameId.isNotEmpty()) {
            mutableLiveVideoClosedTimestamp.value = Preferences.getGametrackerBoxscoreLiveVideoCloseTimestamp(gameId)
        }
    }

    fun setBoxScoreSelectedSegment(segmentName: String) {
        mutableBoxScoreSelectedSegmentLiveData.value = segmentName
    }

    fun liveVideoCloseClicked(gameId: String) {
        mutableLiveVideoClosedTimestamp.value = System.currentTimeMillis()
        // The value was set on the line above through setValue, so it cannot be null here.
        Preferences.setGametrackerBoxscoreLiveVideoCloseTimestamp(gameId, mutableLiveVideoClosedTimestamp.value!!)
    }

    fun shouldSuppressLiveVideo(): Boolean {
        val cacheExpirationMs = TimeUnit.MINUTES.toMillis(30L)
        // Example: closed 10 minutes ago gives 600000 < 1800000, so true; a value of 0L gives a
        // huge difference, so false.
        return System.currentTimeMillis() - (mutableLiveVideoClosedTimestamp.value ?: 0L) < cacheExpirationMs
    }
}
