/*
 * Soccer roster update whose body has the same TorqTeamRosterbody shape as the rosters set-state
 * message.
 */
package com.cydevia.eventdetails.v2.game.model.torq

import com.cydevia.common.torq.models.TorqTopicMessage

class TorqSoccerRosterTopicUpdate (
    val body: TorqTeamRosterbody?
) : TorqTopicMessage()
