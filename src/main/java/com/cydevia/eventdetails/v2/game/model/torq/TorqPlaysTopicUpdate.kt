/*
 * Models a plays update message whose body is the play array itself, with no wrapping object.
 */
package com.cydevia.eventdetails.v2.game.model.torq

import com.cydevia.common.torq.models.TorqTopicMessage
import com.cydevia.eventdetails.v2.game.model.Play

class TorqPlaysTopicUpdate : TorqTopicMessage() {
    var body: ArrayList<Play>? = null
        private set
}
