package com.cydevia.leaguesections.scores.ui.diffpayloads

/**
 * Payload that is used when [BaseballGame] objects need to be updated
 */

class BaseballDiffPayload: BaseTeamDiffPayload() {
    /**
     * Zero is the value when no runs were recorded; a batter id left at 0 means it was never set.
     */
    var runsScored: Int = 0
    var isRunners: Boolean = false
    var batterTeamAbbrev: String? = null
    var batterTeamName: String? = null
    var batterTeamCbsId: Int = 0
}
