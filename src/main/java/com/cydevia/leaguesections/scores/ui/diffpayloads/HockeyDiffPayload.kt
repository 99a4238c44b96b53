package com.cydevia.leaguesections.scores.ui.diffpayloads

/**
 * Payload that is used when [HockeyGame] objects need to be updated
 */

class HockeyDiffPayload: BaseTeamDiffPayload() {
    /**
     * A scoringTeamId of 0 means no team was set.
     */
    var scoringTeamId: Int = 0
    var isPowerPlay: Boolean = false
}
