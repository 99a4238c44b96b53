/*
 * Passes the title of a selected segment on to a MutableLiveData, so its observers see the new
 * selection.
 */
package com.cydevia.eventdetails.v2.football.stats.model

import androidx.lifecycle.MutableLiveData

import com.cydevia.widget.OnSegmentSelectedListener

class LeagueRankingsSegmentListener(private val leagueRankingsSegmentLiveData: MutableLiveData<String>) : OnSegmentSelectedListener {
    override fun segmentSelected(title: String) {
        // Assigning value goes through LiveData.setValue, which must be called on the main thread.
        leagueRankingsSegmentLiveData.value = title
    }

}
