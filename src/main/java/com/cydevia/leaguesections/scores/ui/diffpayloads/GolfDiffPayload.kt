package com.cydevia.leaguesections.scores.ui.diffpayloads

/**
 * Payload that is used when [GolfGame] objects need to be updated
 */

class GolfDiffPayload{
    /**
     * This class stands alone; its isEventStatus is not the one in BaseTeamDiffPayload.
     */
    var isEventStatus : Boolean = false
    var isTvStation : Boolean = false
    var isGolfers : Boolean = false
}
