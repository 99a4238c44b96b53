/*
 * Models a rosters set-state message whose body is a TorqTeamRosterbody object, not a bare array.
 */
package com.cydevia.eventdetails.v2.game.model.torq

import com.cydevia.common.torq.models.TorqTopicMessage

class TorqRostersTopicSetState : TorqTopicMessage() {
    var body: TorqTeamRosterbody? = null
        private set
}
