/*
 * Keeps preview screen state across configuration changes: a recent-games limit and an
 * impression-tracked flag.
 */
package com.cydevia.eventdetails.v2.soccer.previewrecap.preview.viewmodel

import androidx.lifecycle.ViewModel

class SoccerPreviewViewModel : ViewModel() {
    companion object {
        const val NUMBER_OF_RECENT_GAMES = 10
    }

    var hasTrackedUpcomingLiveVideoImpression = false
}
