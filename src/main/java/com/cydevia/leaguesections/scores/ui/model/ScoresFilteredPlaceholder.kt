/*
 * Builds the placeholder row for a filtered scores list of one league. The constructor fixes the
 * empty message and the view-all label once, based on the league id and the filter. Two
 * placeholders count as the same item when their league ids match, and as unchanged when both
 * texts match.
 */
package com.cydevia.leaguesections.scores.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.Constants
import com.cydevia.leaguesections.scores.IScoresUIDataItem
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class ScoresFilteredPlaceholder(val leagueId: Int, filterName: String?, filterId: String?) : IScoresUIDataItem {
    val message: String
    val viewAllMessage: String

    public override fun areItemsSame(other: IDiffCompare): Boolean {
        if (other !is ScoresFilteredPlaceholder) {
            return false
        }
        val placeholder = other
        return leagueId == placeholder.leagueId
    }

    public override fun areContentsSame(other: IDiffCompare): Boolean {
        // The cast is unchecked, so this relies on areItemsSame having already returned true for
        // other.
        val placeholder = other as ScoresFilteredPlaceholder
        return message == placeholder.message && viewAllMessage == placeholder.viewAllMessage
    }

    init {
        // League 1 has fbs / fcs / bowl filters
        this.message = if (leagueId == 1) {
            if (filterId.equals("fbs")) {
                SportCaster.getInstance().getString(R.string.scores_no_fbs_games)
            } else if (filterId.equals("fcs")) {
                SportCaster.getInstance().getString(R.string.scores_no_fcs_games)
            } else if (filterId.equals("bowl")) {
                SportCaster.getInstance().getString(R.string.scores_no_bowl_games)
            } else {
                SportCaster.getInstance().getString(R.string.scores_no_games_x, filterName)
            }
        } else {
            // Tennis leagues speak of tournaments rather than games, in both the empty message and
            // the view-all label.
            if (Constants.isTennisLeague(leagueId)) {
                SportCaster.getInstance().getString(R.string.scores_no_tournaments_x, filterName)
            } else {
                SportCaster.getInstance().getString(R.string.scores_no_games_x, filterName)
            }
        }
        this.viewAllMessage = if (Constants.isTennisLeague(leagueId)) {
            SportCaster.getInstance().getString(R.string.view_all_tournaments)
        } else {
            SportCaster.getInstance().getString(R.string.view_all_games)
        }
    }
}
