/*
 * Team-stats update in which body is the stat array itself, unlike the set-state form.
 */
package com.cydevia.leaguesections.scores.server.models

import com.cydevia.common.events.PrimpyTeamStat
import com.cydevia.common.torq.models.TorqTopicMessage

class TorqTeamStatsTopicUpdate : TorqTopicMessage() {
    var body: ArrayList<PrimpyTeamStat>? = null
        private set
}
