/*
 * Message carrying the full set of team stats: the list sits under body.ts, and body or ts stays
 * null when absent.
 */
package com.cydevia.eventdetails.v2.game.model.torq

import com.cydevia.common.torq.models.TorqTopicMessage
import com.cydevia.eventdetails.v2.game.model.teamstats.PrimpyTeamStat

import java.util.ArrayList

class TorqTeamStatsTopicSetState : TorqTopicMessage() {
    var body: TorqTeamStatsBody? = null
        private set

    class TorqTeamStatsBody {
        var ts: ArrayList<PrimpyTeamStat>? = null
            private set
    }
}
