/*
 * Mutable at-bat record in the plays payload, identified by its fixed play id. Its fields are set
 * after construction, and subActions collects the pitches and other actions that are shown when
 * the at-bat is expanded.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.model

import com.cydevia.eventdetails.v2.baseball.viewmodels.PlaysPayload

class AtBat(val playId: String) : PlaysPayload.BaseballAction {
    var batterId: String? = null
    var teamId: String? = null
    var scoringTeamId: String? = null
    var summary: String? = null
    var scoreOnAtBat = false
    var outOnPlay = false
    var homeScore: String? = null
    var awayScore: String? = null
    var inning: String? = null
    val subActions = arrayListOf<AtBatAction>()
    var battingStance: String? = null
}
