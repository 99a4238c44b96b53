/*
 * Holds display data for one injured player, shared by lineup and preview adapters. Diff checks
 * treat the headshot URL as identity and compare the visible text for content changes.
 */
package com.cydevia.eventdetails.v2.game.injuries.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.lineup.ui.adapter.IBaseballLineupItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IPreviewItem
import com.cydevia.utils.PlayerUtils

data class PlayerInjuryRow(
        val firstName: String?,
        val lastName: String?,
        val playerUrl: String?,
        val position: String?,
        val playerId: Int?,
        val injuryDetails: String?
) : IBaseballLineupItem, IPreviewItem {

    //A player name ( f  initial for first space last-name )
    val playerName = PlayerUtils.buildAbbreviatedPlayerName(firstName, lastName)

    /**
     * Identity rests on playerUrl alone. Two rows with equal URLs count as the same item even if
     * their names or ids differ.
     */
    override fun areItemsSame(newItem: IDiffCompare): Boolean {
        val newRow = newItem as? PlayerInjuryRow
        return newRow != null && newRow.playerUrl == playerUrl
    }

    /**
     * Compares the derived abbreviated name instead of the raw first and last names. playerUrl and
     * playerId are not part of content equality.
     */
    override fun areContentsSame(newItem: IDiffCompare): Boolean {
        val newRow = newItem as? PlayerInjuryRow
        return (newRow != null &&
                newRow.playerName == playerName &&
                newRow.position == position &&
                newRow.injuryDetails == injuryDetails)
    }
}
