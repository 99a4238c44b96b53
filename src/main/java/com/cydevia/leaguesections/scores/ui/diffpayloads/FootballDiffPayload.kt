package com.cydevia.leaguesections.scores.ui.diffpayloads

/**
 * Payload that is used when [FootballGame] objects need to be updated
 */

class FootballDiffPayload: BaseTeamDiffPayload() {
    /**
     * These football flags are added on top of the shared team flags from the base class.
     */
    var isPossession: Boolean = false
    var isDownAndDistance: Boolean = false
    var isRedzone: Boolean = false
}
