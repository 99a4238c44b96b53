/*
 * Wraps an array of team stats as the body of a topic message.
 */
package com.cydevia.eventdetails.v2.game.model.torq

import com.cydevia.common.torq.models.TorqTopicMessage

class TorqSoccerTeamStatsTopicUpdate(val body: TeamStatsArray) : TorqTopicMessage()
