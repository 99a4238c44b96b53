/*
 * Carries a substitution's team, description and whether the pitcher changed, as a baseball action
 * payload.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.model

import com.cydevia.eventdetails.v2.baseball.viewmodels.PlaysPayload

class Substitution(val teamId: String?,
                   val description: String?,
                   val isPitcher: Boolean) : PlaysPayload.BaseballAction
