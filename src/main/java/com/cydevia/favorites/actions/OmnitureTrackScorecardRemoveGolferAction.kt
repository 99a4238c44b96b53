/*
 * An Action that reports removing a golfer from a scorecard, passing game code, game title and
 * player name to Omniture.
 */
package com.cydevia.favorites.actions

import com.cydevia.data.persistence.common.Action
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet

class OmnitureTrackScorecardRemoveGolferAction(private val omnitureData: OmnitureData?,
                                               private val gameCode: String?,
                                               private val gameTitle: String?,
                                               private val playerName: String?
) : Action() {
    override fun performAction() {
        // The block gets the four values as non-null types from SafeLet.safeLet, so the call needs
        // no further null checks.
        SafeLet.safeLet(omnitureData, gameCode, gameTitle, playerName) { omniture, code, title, name ->
            omniture.trackAction_scorecardRemoveGolfer(code, title, name)
        }
    }
}
