/*
 * Models a player-stats update message whose body is the bare list, unlike the set-state form,
 * which nests it under ps.
 */
package com.cydevia.eventdetails.v2.game.model.torq

import com.cydevia.common.torq.models.TorqTopicMessage
import com.cydevia.eventdetails.v2.game.model.playerstats.PrimpyTeamPlayersStats

class TorqPlayerStatsTopicUpdate : TorqTopicMessage() {
    var body: List<PrimpyTeamPlayersStats>? = null
        private set
}
