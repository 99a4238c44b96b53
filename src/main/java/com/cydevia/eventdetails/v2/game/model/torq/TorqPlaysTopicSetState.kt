/*
 * Models a plays set-state message whose body wraps the list, read as body.plays.
 */
package com.cydevia.eventdetails.v2.game.model.torq

import com.cydevia.common.torq.models.TorqTopicMessage

class TorqPlaysTopicSetState : TorqTopicMessage() {
    var body: TorqPlaysBody? = null
        private set
}
