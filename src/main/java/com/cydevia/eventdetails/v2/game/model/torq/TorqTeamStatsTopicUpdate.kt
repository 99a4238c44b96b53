/*
 * Update message whose body is the team stats list itself, not nested under ts as in the set-state
 * message.
 */
package com.cydevia.eventdetails.v2.game.model.torq

import com.cydevia.common.torq.models.TorqTopicMessage
import com.cydevia.eventdetails.v2.game.model.teamstats.PrimpyTeamStat

import java.util.ArrayList

class TorqTeamStatsTopicUpdate : TorqTopicMessage() {
    var body: ArrayList<PrimpyTeamStat>? = null
        private set
}
