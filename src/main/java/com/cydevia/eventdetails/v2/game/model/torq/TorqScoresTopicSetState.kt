/*
 * Models a scores set-state message whose body is an object carrying the list at body.scores. The
 * update form sends the array directly as body instead.
 */
package com.cydevia.eventdetails.v2.game.model.torq

import com.cydevia.common.torq.models.TorqTopicMessage
import com.cydevia.eventdetails.v2.game.model.plays.PrimpyScore

class TorqScoresTopicSetState : TorqTopicMessage() {
    class TorqScoresBody {
        var scores: ArrayList<PrimpyScore>? = null
            private set
    }

    var body: TorqScoresBody? = null
        private set
}
