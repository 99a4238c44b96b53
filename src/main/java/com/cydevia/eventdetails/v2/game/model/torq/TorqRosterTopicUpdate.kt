/*
 * Models a roster update message whose body is a bare array of TeamRoster entries, which is null
 * when absent.
 */
package com.cydevia.eventdetails.v2.game.model.torq

import com.cydevia.common.torq.models.TorqTopicMessage
import com.cydevia.eventdetails.v2.game.model.rosters.TeamRoster

class TorqRosterTopicUpdate : TorqTopicMessage() {
    var body: ArrayList<TeamRoster>? = null
        private set
}
