/*
 * Models a player-stats set-state message whose body is an object with the list at body.ps. This
 * is the same shape as PlayerStatsArray, kept in a separate class with a private setter.
 */
package com.cydevia.eventdetails.v2.game.model.torq

import com.cydevia.common.torq.models.TorqTopicMessage
import com.cydevia.eventdetails.v2.game.model.playerstats.PrimpyTeamPlayersStats

class TorqPlayerStatsTopicSetState : TorqTopicMessage() {
    class TorqPlayerStatsBody {
        var ps: ArrayList<PrimpyTeamPlayersStats>? = null
            private set
    }

    var body: TorqPlayerStatsBody? = null
        private set
}
