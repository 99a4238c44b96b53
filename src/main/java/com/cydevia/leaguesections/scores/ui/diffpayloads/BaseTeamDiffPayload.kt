package com.cydevia.leaguesections.scores.ui.diffpayloads

/**
 * Payload that is used when [Game] objects need to be updated
 */
open class BaseTeamDiffPayload {
    /**
     * Every flag starts false, so a new payload marks nothing until a caller sets the flags it
     * needs.
     */
    var isScore: Boolean = false
    /**
     * The setter is private, so only setScoringEvent can change this flag, and once true it cannot
     * go back to false.
     */
    var isScoringEvent: Boolean = false
        private set
    var isFavorite: Boolean = false
    var isHighlightVideo: Boolean = false
    var isSportslineIcon: Boolean = false
    var isEventStatus: Boolean = false
    var isTopStatus: Boolean = false
    var isEventBottomStatus: Boolean = false
    var isRecords: Boolean = false
    var isWinIndicator: Boolean = false

    /**
     * Marks the payload as representing a scoring event
     */
    fun setScoringEvent() {
        isScoringEvent = true
    }
}
