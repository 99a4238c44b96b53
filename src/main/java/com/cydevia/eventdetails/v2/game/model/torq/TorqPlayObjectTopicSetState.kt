/*
 * Models a set-state message carrying a single Play. The JSON key is plays, but it is read into
 * the singular property play, so an object is expected there, not an array.
 */
package com.cydevia.eventdetails.v2.game.model.torq

import com.cydevia.common.torq.models.TorqTopicMessage
import com.cydevia.eventdetails.v2.game.model.Play
import com.google.gson.annotations.SerializedName

class TorqPlayObjectTopicSetState : TorqTopicMessage() {
    class TorqPlaysBody(@SerializedName("plays") val play: Play?)

    var body: TorqPlaysBody? = null
        private set
}
