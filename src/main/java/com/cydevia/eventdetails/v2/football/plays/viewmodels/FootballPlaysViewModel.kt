/*
 * Holds plays-screen UI state in a ViewModel: which drives are expanded, whether all plays are
 * shown chronologically, the selected segment, and when the live video was last closed. init()
 * should run with the game id before shouldSuppressLiveVideo() is used, because it loads the saved
 * close timestamp. liveVideoCloseClicked() writes the timestamp to both LiveData and Preferences.
 */
package com.cydevia.eventdetails.v2.football.plays.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cydevia.utils.Preferences
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class FootballPlaysViewModel : ViewModel() {
    private val expandedDrives = MutableLiveData<ArrayList<String>>(arrayListOf())
    private val displayAllPlaysChronological = MutableLiveData(false)
    private val liveVideoClosed = MutableLiveData(0L)

    val playsSelectedSegmentLiveData = MutableLiveData<String>()
    var persistLiveSegmentDisplay: Boolean = false

    fun init(gameId: String) {
        liveVideoClosed.value = Preferences.getGametrackerPlaysLiveVideoCloseTimestamp(gameId)
    }

    val expandedDrivesLiveData: LiveData<ArrayList<String>> get() = expandedDrives

    fun setDisplayAllPlaysChronological(displayChronological: Boolean) {
        displayAllPlaysChronological.value = displayChronological
    }
    val displayAllPlaysChronologicalLiveData: LiveData<Boolean> get() = displayAllPlaysChronological

    fun driveToggled(driveId: String) {
        // A fresh copy is emitted so the list that observers already received is never changed in
        // place.
        val currentDrivesList = ArrayList((expandedDrives.value ?: arrayListOf()))
        // Toggles the drive. If remove finds the id, the drive collapses; if not, the id is added,
        // so an id is never stored twice.
        if (!currentDrivesList.remove(driveId)) {
            currentDrivesList.add(driveId)
        }
        expandedDrives.value = currentDrivesList
    }

    fun liveVideoCloseClicked(gameId: String) {
        liveVideoClosed.value = System.currentTimeMillis()
        Preferences.setGametrackerPlaysLiveVideoCloseTimestamp(gameId,
            liveVideoClosed.value!!
        )
    }

    val liveVideoClosedTimestampLiveData: LiveData<Long> get() = liveVideoClosed

    fun shouldSuppressLiveVideo(): Boolean {
        // The video is suppressed for 30 minutes after a close. A close 29 minutes ago gives true,
        // and one 30 minutes ago gives false. With the default 0, the difference is the whole
        // epoch time, so the result is false.
        return (System.currentTimeMillis() - (liveVideoClosed.value ?: 0L)) < TimeUnit.MINUTES.toMillis(30)
    }


}
