/*
 * Models a drives update message whose body is the array of drives itself, not an object wrapping
 * it.
 */
package com.cydevia.eventdetails.v2.game.model.torq

import com.cydevia.common.torq.models.TorqTopicMessage
import com.cydevia.eventdetails.v2.game.model.Drive

class TorqDrivesTopicUpdate : TorqTopicMessage() {
    var body: ArrayList<Drive>? = null
        private set
}
