package com.cydevia.leaguesections.scores.ui.diffpayloads

/**
 * Payload that is used when [SoccerGame] objects need to be updated
 */

class SoccerDiffPayload: BaseTeamDiffPayload() {
    /**
     * A lastScoringTeam of 0 means no team was set.
     */
    var lastScoringTeam: Int = 0
    var isPlayoffGameTypeDescription: Boolean = false
    var isAggregateAndPenalties: Boolean = false
    var isOdds: Boolean = false
}
