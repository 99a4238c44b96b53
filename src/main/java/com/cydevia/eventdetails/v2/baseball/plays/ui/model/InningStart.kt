/*
 * Holds an inning's number, status and batting team id as a baseball action in the plays payload.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.model

import com.cydevia.eventdetails.v2.baseball.viewmodels.PlaysPayload

class InningStart(
    val inning: String?,
    val inningStatus: String?,
    val battingTeamId: String?,
) : PlaysPayload.BaseballAction
