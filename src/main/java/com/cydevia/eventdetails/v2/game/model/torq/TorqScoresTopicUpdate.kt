/*
 * Models a scores update message whose body is the PrimpyScore array itself, not the wrapping
 * object used by set-state.
 */
package com.cydevia.eventdetails.v2.game.model.torq

import com.cydevia.common.torq.models.TorqTopicMessage
import com.cydevia.eventdetails.v2.game.model.plays.PrimpyScore

class TorqScoresTopicUpdate : TorqTopicMessage() {
    var body: ArrayList<PrimpyScore>? = null
        private set
}
