/*
 * Turns one query Streak into a display item with a won-lost record string, profit, market label
 * and type, win percentage, and league name and logo. build returns null when the streak has no
 * league or profit, when the league id is not numeric, or when NavigationManager knows no league
 * for that id. Items are identified by streak id, and the diff compares every displayed field.
 */
package com.cydevia.expertprofile.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Configuration
import com.cydevia.expertprofile.ui.adapters.IExpertProfileBioItem
import com.cydevia.helios.SportslineExpertProfileQuery

data class ExpertProfileStreakModel(
    val id: String,
    val currentStreak: String,
    val profit: Int,
    val marketLabel: String?,
    val marketType: String?,
    val winPercentage: Int?,
    val leagueId: String?,
    val leagueName: String?,
    val leagueLogoUrl: String?,
) : IExpertProfileBioItem {

    companion object {
        fun build(streak: SportslineExpertProfileQuery.Streak): ExpertProfileStreakModel? {
            val streakLeague = streak.league ?: return null
            val streakProfit = streak.profit ?: return null
            return try {
                // A failing toInt jumps to the catch and yields null; an unknown league returns
                // null from build directly.
                val league = NavigationManager.getLeagueByCbsLeagueId(streakLeague.id.toInt()) ?: return null
                ExpertProfileStreakModel(
                    id = streak.id,
                    currentStreak = buildCurrentStreak(
                        won = streak.won,
                        lost = streak.lost,
                        pushed = streak.pushed,
                    ),
                    profit = streakProfit.toInt(),
                    marketLabel = streak.marketType?.label,
                    marketType = streak.marketType?.type,
                    winPercentage = streak.winPercentage?.toInt(),
                    leagueId = league.id,
                    leagueName = league.getLeagueName(),
                    leagueLogoUrl = NavigationManager.getLeagueLogoUrlBySportCode(
                        leagueId = league.sportCode,
                        onDark = Configuration.isDarkTheme(),
                    ),
                )
            } catch (exception: NumberFormatException) {
                null
            }
        }

        /**
         * Null counts are treated as 0, and pushes appear only when positive: won 7, lost 3,
         * pushed 0 gives "7-3"; pushed 2 gives "7-3-2"; all null gives "0-0".
         */
        private fun buildCurrentStreak(
            won: Int?,
            lost: Int?,
            pushed: Int?,
        ): String = buildString {
            append(won ?: 0)
            append("-${lost ?: 0}")
            if ((pushed ?: 0) > 0) {
                append("-${pushed ?: 0}")
            }
        }
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Two streak items are the same row only when their streak ids match.
        return other is ExpertProfileStreakModel && id == other.id
    }

    /**
     * The id is left out because areItemsSame already matched it; the cast assumes that call
     * returned true.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        other as ExpertProfileStreakModel
        return profit == other.profit &&
                currentStreak == other.currentStreak &&
                marketLabel == other.marketLabel &&
                marketType == other.marketType &&
                winPercentage == other.winPercentage &&
                leagueId == other.leagueId &&
                leagueName == other.leagueName &&
                leagueLogoUrl == other.leagueLogoUrl
    }
}
