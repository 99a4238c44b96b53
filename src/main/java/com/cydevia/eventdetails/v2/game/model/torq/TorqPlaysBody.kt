/*
 * Holds a nullable list under plays and serves as the body of both the plays set-state message and
 * the soccer plays update.
 */
package com.cydevia.eventdetails.v2.game.model.torq

import com.cydevia.eventdetails.v2.game.model.Play

class TorqPlaysBody {
    var plays: ArrayList<Play>? = null
        private set
}
