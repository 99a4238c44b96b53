/*
 * Describes one glossary line under the standings table, pairing an abbreviation key with its
 * description; the key is its diff identity.
 */
package com.cydevia.eventdetails.v2.soccer.standings.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.soccer.standings.ui.adapter.ISoccerTableItem

class SoccerStandingsGlossaryRowModel(
    val key: String,
    val description: String,
    val shouldAddBottomPadding: Boolean = false
) : ISoccerTableItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is SoccerStandingsGlossaryRowModel && this.key == other.key
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // This is an unchecked cast, so pass only a row that areItemsSame matched by key.
        other as SoccerStandingsGlossaryRowModel

        return description == other.description &&
                shouldAddBottomPadding == other.shouldAddBottomPadding
    }
}
