/*
 * Holds the basketball plays screen's UI state: the selected segment labels for the plays and
 * on-the-court views, a chronological display toggle, and the time the live video was last closed.
 * The close time is kept per game in Preferences. init loads it, liveVideoCloseClicked records the
 * current time in memory and in Preferences, and shouldSuppressLiveVideo compares it with now.
 * Call init before shouldSuppressLiveVideo, or an earlier close for that game is ignored.
 */
package com.cydevia.eventdetails.v2.basketball.plays.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cydevia.utils.Preferences
import java.util.concurrent.TimeUnit

class BasketballPlaysViewModel : ViewModel() {

    val playsSelectedSegmentLiveData = MutableLiveData<String>()
    val onTheCourtSelectedSegmentLiveData = MutableLiveData<String>()

    private var displayAllPlaysChronologicalMutableLiveData = MutableLiveData(false)
    val displayAllPlaysChronologicalLiveData: LiveData<Boolean>
        get() {
            return displayAllPlaysChronologicalMutableLiveData
        }

    private var liveVideoClosedTimestamp = MutableLiveData(0L)
    val liveVideoClosedTimestampLiveData: LiveData<Long>
        get() {
            return liveVideoClosedTimestamp
        }

    var persistLiveSegmentDisplay = false

    fun init(gameId: String) {
        liveVideoClosedTimestamp.value = Preferences.getGametrackerPlaysLiveVideoCloseTimestamp(gameId)
    }

    fun setDisplayAllPlaysChronological(displayChronological: Boolean) {
        displayAllPlaysChronologicalMutableLiveData.value = displayChronological
    }

    fun liveVideoCloseClicked(gameId: String) {
        liveVideoClosedTimestamp.value = System.currentTimeMillis()
        // Reads back the value just set, so the stored time matches the in-memory one.
        Preferences.setGametrackerPlaysLiveVideoCloseTimestamp(gameId, liveVideoClosedTimestamp.value!!)
    }

    /**
     * Remove video after clicking close button, and prevent showing it for 30 mins
     */
    fun shouldSuppressLiveVideo(): Boolean {
        // Closed 10 minutes ago gives 600000 ms, which converts to 10 minutes, below 30, so true.
        // The conversion truncates, so 29 min 59 s still counts as 29. With the default 0 the
        // elapsed time is huge, so false.
        return (TimeUnit.MINUTES.convert(System.currentTimeMillis() - (liveVideoClosedTimestamp.value?: 0), TimeUnit.MILLISECONDS) < 30)
    }

    fun getSubtabPath(allPlaysTabLabel: String): String {
        // A null selection (no segment chosen yet) does not match the label and yields the live
        // path.
        return if (playsSelectedSegmentLiveData.value == allPlaysTabLabel) {
            "{league}|gameTracker|all|filter shots"
        } else {
            "{league}|gameTracker|live|filter shots"
        }
    }
}
