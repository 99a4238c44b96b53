/*
 * A row model for one displayed event, placed on the home or away side of the plays list. It is
 * built from a SoccerPlay and the game metadata. build drops kinds that are not displayed, works
 * out the side, wraps own-goal names in a special string and picks an icon. Diff identity combines
 * section, play id, side and icon.
 */
package com.cydevia.eventdetails.v2.soccer.plays.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.soccer.plays.ui.adapter.SoccerPlaysAdapter
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class SoccerPlaysSummaryItem(
    val section: String,
    val playId: String,
    val isHomeTeamSide: Boolean,
    val playerName: String,
    val playerId: Int,
    val minute: String,
    val iconResId: Int
) : SoccerPlaysAdapter.ISoccerPlaysItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        val item = other as? SoccerPlaysSummaryItem ?: return false
        // The icon is part of identity because the off and on entries of a substitution share a
        // play id and differ mainly by icon.
        return isHomeTeamSide == item.isHomeTeamSide && section == item.section && playId == item.playId && iconResId == item.iconResId
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val item = other as SoccerPlaysSummaryItem
        return playerName == item.playerName && playerId == item.playerId && minute == item.minute
    }

    companion object {
        fun build(section: String, meta: GameTrackerMetaModel, play: SoccerPlay): SoccerPlaysSummaryItem? {
            if (!isDisplayEvent(play)) return null

            // An own goal counts for the opposing side, so it is placed against the away team
            val isOwnGoal = play.playType == SoccerPlayType.OWNGOAL
            // Example: home id 10 and away id 20. An own goal by a team-20 player gives true and
            // is shown on the home side, and a normal goal by team 20 gives false. A team id
            // matching neither side gives false.
            val isHomeTeamSide = if (isOwnGoal) play.playerTeamId == meta.awayTeam.id else play.playerTeamId == meta.homeTeam.id

            val playerName = if (isOwnGoal) {
                SportCaster.getInstance().getString(R.string.soccer_plays_player_name_own_goal, play.playerName)
            } else {
                play.playerName
            }

            val iconResID = getIconResId(play)
            return SoccerPlaysSummaryItem(section, play.id, isHomeTeamSide, playerName, play.playerId, play.displayMinute, iconResID)
        }

        private fun isDisplayEvent(play: SoccerPlay): Boolean {
            return when (play.playType)
            {
                SoccerPlayType.GOAL -> true
                SoccerPlayType.OWNGOAL -> true
                SoccerPlayType.SUB_OFF -> true
                SoccerPlayType.SUB_IN -> true
                SoccerPlayType.RED_CARD -> true
                SoccerPlayType.YELLOW_CARD -> true
                // Shots make build return null, so they never appear as summary rows.
                SoccerPlayType.SHOT -> false
                else -> false
            }
        }

        /**
         * Returns 0 for kinds outside the displayed set, which build never passes here because
         * isDisplayEvent filters them out first.
         */
        private fun getIconResId(play: SoccerPlay): Int {
            return when (play.playType)
            {
                SoccerPlayType.GOAL -> R.drawable.goal_40
                SoccerPlayType.OWNGOAL -> R.drawable.goal_40
                SoccerPlayType.SUB_OFF -> R.drawable.sub_out_40
                SoccerPlayType.SUB_IN -> R.drawable.sub_in_40
                SoccerPlayType.RED_CARD -> R.drawable.red_card_40
                SoccerPlayType.YELLOW_CARD -> R.drawable.yellow_card_40
                else -> 0
            }
        }
    }
}
