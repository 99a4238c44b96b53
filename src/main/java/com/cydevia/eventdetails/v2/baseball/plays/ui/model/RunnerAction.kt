/*
 * Holds a runner event with its team, description, scoring flag and optional inning, score and
 * out-runner values, typed as a baseball action payload.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.model

import com.cydevia.eventdetails.v2.baseball.viewmodels.PlaysPayload

class RunnerAction(
    val teamId: String,
    val description: String,
    val scoreOnAction: Boolean,
    val inning: String?,
    val awayScore: String?,
    val homeScore: String?,
    val runnerOutId: String?
): PlaysPayload.BaseballAction
