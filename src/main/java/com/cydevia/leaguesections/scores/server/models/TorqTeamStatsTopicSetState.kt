/*
 * Team-stats set-state message extending TorqTopicMessage, whose JSON body object wraps the stat
 * list under the key ts.
 */
package com.cydevia.leaguesections.scores.server.models

import com.cydevia.common.events.PrimpyTeamStat
import com.cydevia.common.torq.models.TorqTopicMessage

class TorqTeamStatsTopicSetState : TorqTopicMessage() {
    class TorqTeamStatsBody {
        var ts: ArrayList<PrimpyTeamStat>? = null
            private set
    }

    var body: TorqTeamStatsBody? = null
        private set
}
