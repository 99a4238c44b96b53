package com.cydevia.eventdetails.v2.game.model.torq

import com.cydevia.common.torq.models.TorqTopicMessage
import com.cydevia.eventdetails.v2.game.model.Play

/**
 * Torq topic message carrying play-by-play data for soccer matches.
 */
class TorqSoccerPlaysTopicSetState(
        val body: ArrayList<Play>? = null
) : TorqTopicMessage()
