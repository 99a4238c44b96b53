/*
 * A list item identified by its tournament id alone, so a changed league or season updates that
 * row's contents rather than adding a new row.
 */
package com.cydevia.leaguesections.scores.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.scores.IScoresUIDataItem

/**
 * Represents a "see more matches" item for a tennis tournament.
 */
class TennisSeeMoreMatches(
    val tournamentId: String,
    val seasonId: String?,
    val leagueInt: Int
) : IScoresUIDataItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is TennisSeeMoreMatches &&
                tournamentId == other.tournamentId
    }

    /**
     * The unchecked cast expects this to run only after areItemsSame returned true; any other
     * type, or null, makes it throw.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return (other as TennisSeeMoreMatches).let { tennisSeeMoreMatches ->
            leagueInt == tennisSeeMoreMatches.leagueInt &&
                    seasonId == tennisSeeMoreMatches.seasonId
        }
    }
}
