/*
 * Builds the analytics payload for a click on an expert-pick card. The factory reads the pick's
 * game league and its pick-kind flags, then produces the track action and click text, while the
 * module name and action stay fixed.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.common.model

import com.cydevia.common.expertpicks.data.ExpertPick
import com.cydevia.data.Constants

data class ExpertPicksCardClickTrackingInfo(val trackAction: String,
                                            val moduleLocation: String,
                                            val clickText: String?) {
    /**
     * Declared in the body, so this and moduleAction are left out of the data class's equals,
     * hashCode and copy.
     */
    val moduleName = "game tracker"
    val moduleAction = "click"

    companion object {
        /**
         * Returns null when the pick has no pickGame, and no tracking info is built in that case.
         */
        fun buildForLockedCard(expertPick: ExpertPick): ExpertPicksCardClickTrackingInfo? = expertPick.pickGame?.run {

            // Example: a league channel C yields the action "C|gametracker|expertpicks".
            val trackAction = Constants.omnitureChannelFromLeague(leagueInt) + "|gametracker|expertpicks"
            // The flags are checked in this order and the first true one wins, so a pick flagged
            // as both a player prop and a spread reports "player prop". When no flag is set,
            // clickText is null.
            val clickText = if (expertPick.isPlayerPropPick) {
                "player prop"
            } else if (expertPick.isTeamPropPick) {
                "team prop"
            } else if (expertPick.isGamePropPick) {
                "game prop"
            } else if (expertPick.isSpread) {
                "spread"
            } else if (expertPick.isOverUnder) {
                "total points"
            } else if (expertPick.isMoneyLine) {
                "moneyline"
            } else {
                null
            }

            ExpertPicksCardClickTrackingInfo(trackAction, "locked pick card", clickText)
        }
    }
}
