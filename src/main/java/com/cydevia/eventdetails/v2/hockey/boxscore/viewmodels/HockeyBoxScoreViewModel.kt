/*
 * Keeps the name of the selected box score segment, exposed read-only as LiveData so only
 * setSelectedSegment can change it.
 */
package com.cydevia.eventdetails.v2.hockey.boxscore.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HockeyBoxScoreViewModel: ViewModel() {
    private val mutableSelectedSegmentLiveData = MutableLiveData<String>()
    val selectedSegmentLiveData: LiveData<String>
        get() = mutableSelectedSegmentLiveData

    fun setSelectedSegment(segmentName: String) {
        // Setting value must happen on the main thread.
        mutableSelectedSegmentLiveData.value = segmentName
    }
}
