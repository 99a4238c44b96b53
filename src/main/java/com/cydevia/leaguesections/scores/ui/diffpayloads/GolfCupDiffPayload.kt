package com.cydevia.leaguesections.scores.ui.diffpayloads

/**
 * Payload that is used when [GolfCupGame] objects need to be updated
 */

class GolfCupDiffPayload {
    /**
     * This class does not extend BaseTeamDiffPayload, so none of the shared team flags apply to
     * golf cup rows.
     */
    var isEventName : Boolean = false
    var isStatus : Boolean = false
    var isTvStation : Boolean = false
    var isLocation : Boolean = false
    var isCourse : Boolean = false
    var isWinner: Boolean = false
    var isCaptains: Boolean = false
    var isWeather: Boolean = false

    var isLeaderboard: Boolean = false
}
