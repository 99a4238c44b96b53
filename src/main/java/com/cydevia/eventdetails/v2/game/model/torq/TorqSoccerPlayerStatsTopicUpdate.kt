/*
 * Soccer player-stats update whose body uses the wrapped ps shape, unlike the bare list in
 * TorqPlayerStatsTopicUpdate.
 */
package com.cydevia.eventdetails.v2.game.model.torq

import com.cydevia.common.torq.models.TorqTopicMessage

class TorqSoccerPlayerStatsTopicUpdate(
    val body: PlayerStatsArray?
) : TorqTopicMessage()
