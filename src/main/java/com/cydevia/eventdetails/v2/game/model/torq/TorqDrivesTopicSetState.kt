/*
 * Models a drives set-state message whose body is an object holding the list at body.drives,
 * rather than a bare array.
 */
package com.cydevia.eventdetails.v2.game.model.torq

import com.cydevia.common.torq.models.TorqTopicMessage
import com.cydevia.eventdetails.v2.game.model.Drive

class TorqDrivesTopicSetState : TorqTopicMessage() {
    class TorqDrivesBody {
        var drives: ArrayList<Drive>? = null
            private set
    }

    var body: TorqDrivesBody? = null
        private set
}
