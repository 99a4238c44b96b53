/*
 * Models the sticky header row of the player game log. build picks the first column's label from
 * the league and asks PlayerProfileGameLogHelper for that league and position's stat column
 * labels. The diff methods let the adapter treat every header as one item whose content changes
 * only with those labels.
 */
package com.cydevia.playerprofile.gamelog.model

import com.brandongogetap.stickyheaders.exposed.StickyHeader
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.Constants
import com.cydevia.playerprofile.gamelog.PlayerProfileGameLogHelper
import com.cydevia.playerprofile.gamelog.adapter.PlayerGameLogRecyclerAdapter
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class GameLogHeaderUiModel (
        val dateHeader: String,
        val statHeaders: List<GameLogStatHeader>,
        val seasonType: String
): PlayerGameLogRecyclerAdapter.IPlayerGameLogItem, StickyHeader {

    /**
     * Any two header models count as the same item whatever their labels or season type, so the
     * list keeps a single header identity across updates.
     */
    override fun areItemsSame(other: IDiffCompare) = other is GameLogHeaderUiModel

    /**
     * Only statHeaders are compared, pairwise by data class equality on label and extraWidth;
     * dateHeader and seasonType never affect the result. The cast throws ClassCastException if
     * other is not a header model.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        other as GameLogHeaderUiModel
        if (statHeaders.size != other.statHeaders.size) return false

        statHeaders.forEachIndexed { index, item ->
            if (other.statHeaders.size > index && item == other.statHeaders[index]) {
                // these are the same move forward
            } else {
                return false
            }
        }
        return true
    }

    companion object {
        fun build(leagueInt: Int, @PlayerProfileGameLogHelper.Position position: String, seasonType: String): GameLogHeaderUiModel {
            // league 0 is labelled by week, every other league by date
            val dateHeader = if (leagueInt == Constants.SPORT_AMERICAN_FOOTBALL) {
                SportCaster
                        .getInstance()
                        .getString(R.string.player_profile_game_log_header_week)
            } else {
                SportCaster
                        .getInstance()
                        .getString(R.string.player_profile_game_log_header_date)
            }

            val statHeaders = PlayerProfileGameLogHelper.getGameLogHeadersForLeagueAndPosition(leagueInt, position)

            return GameLogHeaderUiModel(dateHeader, statHeaders, seasonType)
        }
    }

    data class GameLogStatHeader(
            val label: String,
            val extraWidth: Boolean = false
    )
}
