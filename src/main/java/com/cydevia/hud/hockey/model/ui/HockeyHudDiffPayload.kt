/*
 * Extends the shared HUD diff payload with hockey flags, each marking one field that changed
 * between two HUD models.
 */
package com.cydevia.hud.hockey.model.ui

import com.cydevia.hud.common.model.BaseHudDiffPayload

class HockeyHudDiffPayload : BaseHudDiffPayload() {
    var isAwayTeamPowerPlay: Boolean = false
    var isHomeTeamPowerPlay: Boolean = false
    var period: Boolean = false
    var homeShotsOnGoalChange: Boolean = false
    var awayShotsOnGoalChange: Boolean = false

    /**
     * True when any of the five hockey flags is set; HockeyHudLayout then rebinds its power play
     * and shots-on-goal section.
     */
    val isHockeyChangePresent: Boolean
        get() = isAwayTeamPowerPlay
                || isHomeTeamPowerPlay
                || period
                || homeShotsOnGoalChange
                || awayShotsOnGoalChange

    override fun toString(): String {
        return super.toString() +
                "\nisAwayTeamPowerPlay: $isAwayTeamPowerPlay" +
                "\nisHomeTeamPowerPlay: $isHomeTeamPowerPlay" +
                "\nperiod: $period" +
                "\nhomeShotsOnGoalChange: $homeShotsOnGoalChange" +
                "\nawayShotsOnGoalChange: $awayShotsOnGoalChange"
    }
}
