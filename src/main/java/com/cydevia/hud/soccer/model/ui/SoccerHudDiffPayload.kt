/*
 * Adds four soccer flags to the shared hud diff payload; toString appends three of them, one per
 * line, after the base text.
 */
package com.cydevia.hud.soccer.model.ui

import com.cydevia.hud.common.model.BaseHudDiffPayload

class SoccerHudDiffPayload : BaseHudDiffPayload() {

    /**
     * Each flag starts false until a caller sets it.
     */
    var isShotsOnGoal: Boolean = false
    var isRedCard: Boolean = false
    var isAggregate: Boolean = false
    var isShootout: Boolean = false

    override fun toString(): String {
        return super.toString() + "\n" +
                "isShotsOnGoal: " + this.isShotsOnGoal + "\n" +
                "isRedCard: " + this.isRedCard + "\n" +
                "isAggregate: " + this.isAggregate
    }
}
