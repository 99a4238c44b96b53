package com.cydevia.eventdetails.v2.game.model.torq

import com.cydevia.common.torq.models.TorqTopicMessage
import com.cydevia.eventdetails.v2.game.model.rosters.TeamRoster

/**
 * Torq topic message carrying event rosters for soccer matches.
 */
class TorqSoccerRostersTopicSetState(
        val body: ArrayList<TeamRoster>? = null
) : TorqTopicMessage()
