/*
 * Holds the plays screen's UI state: the selected segment, the chronological-order flag and when
 * live video was last closed for a game. The close time is stored per game id, loaded by init and
 * written by liveVideoCloseClicked. shouldSuppressLiveVideo measures the time since then against a
 * 30-minute window.
 */
package com.cydevia.eventdetails.v2.hockey.plays.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cydevia.utils.Preferences

import java.util.concurrent.TimeUnit

class HockeyPlaysViewModel : ViewModel() {

    private val playsSelectedSegmentLiveData: MutableLiveData<String> = MutableLiveData()
    private val mutableDisplayAllPlaysChronologicalLiveData = MutableLiveData<Boolean>()
    /**
     * Starts at 0, so before init runs the elapsed time is huge and shouldSuppressLiveVideo
     * returns false.
     */
    private var liveVideoClosedTimestamp: MutableLiveData<Long> = MutableLiveData(0L)

    var persistLiveSegmentDisplay = false

    fun init(
        gameId: String
    ) {
        liveVideoClosedTimestamp.value =
            Preferences.getGametrackerPlaysLiveVideoCloseTimestamp(gameId)
    }

    val selectedSegmentLiveData: LiveData<String> get() = this.playsSelectedSegmentLiveData

    fun setSelectedSegment(segment: String) {
        playsSelectedSegmentLiveData.value = segment
    }

    val displayAllPlaysChronologicalLiveData: LiveData<Boolean> get() = mutableDisplayAllPlaysChronologicalLiveData
    fun setDisplayAllPlaysChronological(displayChronological: Boolean) {
        mutableDisplayAllPlaysChronologicalLiveData.value = displayChronological
    }

    fun shouldSuppressLiveVideo(): Boolean {
        // Example: a close 10 minutes ago gives 600000 ms, which is under the 1800000 ms limit, so
        // the video stays suppressed.
        val millsSinceClosed = System.currentTimeMillis() - (liveVideoClosedTimestamp.value ?: 0L)
        return millsSinceClosed < TimeUnit.MINUTES.toMillis(30)
    }

    fun liveVideoCloseClicked(
        gameId: String
    ) {
        liveVideoClosedTimestamp.value = System.currentTimeMillis()
        Preferences.setGametrackerPlaysLiveVideoCloseTimestamp(gameId, liveVideoClosedTimestamp.value!!)
    }

    val liveVideoClosedTimestampLiveData: LiveData<Long> get() = liveVideoClosedTimestamp

    fun getSubtabPath(allPlaysTabLabel: String): String {
        // If no segment has been set, the value is null and never equals the label, so the live
        // path is returned.
        return if (playsSelectedSegmentLiveData.value == allPlaysTabLabel) {
            "{league}|gameTracker|all|filter shots"
        } else {
            "{league}|gameTracker|live|filter shots"
        }
    }
}
