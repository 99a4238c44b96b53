/*
 * Holds an inning's number, status, runs, hits, errors and both scores as nullable strings, as a
 * baseball action in the plays payload.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.model

import com.cydevia.eventdetails.v2.baseball.viewmodels.PlaysPayload

class InningEnd(
    val inning: String?,
    val inningStatus: String?,
    val runs: String?,
    val hits: String?,
    val errors: String?,
    val awayScore: String?,
    val homeScore: String?
) : PlaysPayload.BaseballAction
