package com.cydevia.eventdetails.v2.baseball.plays.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cydevia.utils.Preferences
import java.util.concurrent.TimeUnit

class BaseballPlaysViewModel : ViewModel() {

    val playsSelectedSegmentLiveData: MutableLiveData<String> = MutableLiveData()

    private val _allPlaysExpandedPlaysLiveData: MutableLiveData<ArrayList<String>> = MutableLiveData(ArrayList())
    val allPlaysExpandedPlaysLiveData: LiveData<ArrayList<String>>
        get() = _allPlaysExpandedPlaysLiveData

    private val _livePlaysExpandedPlaysLiveData: MutableLiveData<ArrayList<String>> = MutableLiveData(ArrayList())
    val livePlaysExpandedPlaysLiveData: LiveData<ArrayList<String>>
        get() = _livePlaysExpandedPlaysLiveData

    private val _liveViewSelectedSegmentLiveData: MutableLiveData<String> = MutableLiveData()
    val liveViewSelectedSegmentLiveData: LiveData<String>
        get() = _liveViewSelectedSegmentLiveData

    private var _liveVideoClosedTimestamp: MutableLiveData<Long> = MutableLiveData(0L)
    val liveVideoClosedTimestampLiveData: LiveData<Long>
        get() = _liveVideoClosedTimestamp

    var persistLiveSegment = false

    fun init(gameId: String) {
        // Restores this game's stored close time so suppression outlasts recreation of the view
        // model.
        _liveVideoClosedTimestamp.value = Preferences.getGametrackerPlaysLiveVideoCloseTimestamp(gameId)
    }

    /**
     * If the play is already in the list it is removed.
     * If the play is not in the list it is added.
     * This means that repeated calls will have a toggle effect.
     */
    fun allPlaysPlayToggled(playId: String) {
        // Copies the list so observers receive a new instance and lists already emitted are never
        // mutated; a null value starts from empty.
        val expandedPlays = ArrayList(_allPlaysExpandedPlaysLiveData.value ?: ArrayList<String>())
        // remove returns false when the id was absent, so the id is added instead.
        if (!expandedPlays.remove(playId)) {
            expandedPlays.add(playId)
        }
        _allPlaysExpandedPlaysLiveData.value = expandedPlays
    }

    /**
     * If the play is already in the list it is removed.
     * If the play is not in the list it is added.
     * This means that repeated calls will have a toggle effect.
     */
    fun livePlaysPlayToggled(playId: String) {
        val expandedPlays = ArrayList(_livePlaysExpandedPlaysLiveData.value ?: ArrayList<String>())
        if (!expandedPlays.remove(playId)) {
            expandedPlays.add(playId)
        }
        _livePlaysExpandedPlaysLiveData.value = expandedPlays
    }

    fun setLiveViewSelectedSegment(segment: String) {
        _liveViewSelectedSegmentLiveData.value = segment
    }

    fun liveVideoCloseClicked(gameId: String) {
        _liveVideoClosedTimestamp.value = System.currentTimeMillis()
        // The value was assigned on the line above, so it is non-null here.
        Preferences.setGametrackerPlaysLiveVideoCloseTimestamp(gameId, _liveVideoClosedTimestamp.value!!)
    }

    fun shouldSuppressLiveVideo(): Boolean {
        // A timestamp of 0 (never closed) gives a huge difference, so video is not suppressed.
        val timeDiff = System.currentTimeMillis() - (_liveVideoClosedTimestamp.value ?: 0L)
        // Suppressed for 30 minutes (1,800,000 ms) after closing: closed at T, still suppressed at
        // T+29 min, shown again at T+30 min.
        return timeDiff < TimeUnit.MILLISECONDS.convert(30L, TimeUnit.MINUTES)
    }
}
