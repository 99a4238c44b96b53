package com.cydevia.eventdetails.v2.soccer.boxscore.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * ViewModel for the boxscore components so that all fragments can access the same data
 */
class SoccerBoxScoreViewModel : ViewModel() {

    /** LiveData that holds the currently selected segment being viewed */
    private val mutableSelectedSegmentLiveData = MutableLiveData<String>()
    /**
     * Exposed read-only, so only setSelectedSegment can change the selection.
     */
    val selectedSegmentLiveData: LiveData<String> get() = mutableSelectedSegmentLiveData

    /**
     * Sets value directly, so this must be called on the main thread.
     */
    fun setSelectedSegment(segmentName: String) {
        mutableSelectedSegmentLiveData.value = segmentName
    }

}
