/*
 * Builds the rank and hot streak pill texts shown for an expert, either from ExpertStreaks or from
 * a HotExpert query result, and compares them for list diffing. Both build overloads share the
 * same rank, league logo and text helpers. They differ only in where the rank, profit, win
 * percentage and label come from. The league logo variant follows Configuration.isDarkTheme when
 * build runs, so the model must be rebuilt for a theme change to show.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.model

import android.icu.text.DecimalFormat

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Configuration
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewmodel.model.ExpertStreaks
import com.cydevia.helios.ExpertPicksQuery
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R

data class ExpertPicksStreaksModel(val rankPillText: String?,
                                   val overallRankPillLeagueLogoUrl: String?,
                                   val hotStreakPillText: String?,
                                   val hotStreakPillLastText: String?
) : IDiffCompare {

    /**
     * Any two streak models are the same item whatever their content, so a diff treats a new
     * streak model as an update of the old one.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is ExpertPicksStreaksModel
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        val otherModel = other as ExpertPicksStreaksModel
        return (otherModel.rankPillText == rankPillText &&
                otherModel.overallRankPillLeagueLogoUrl == overallRankPillLeagueLogoUrl &&
                otherModel.hotStreakPillText == hotStreakPillText &&
                otherModel.hotStreakPillLastText == hotStreakPillLastText)
    }

    companion object {

        /**
         * Keeps up to two decimals and is used only for profits between 0 and 1, so 0.456 becomes
         * 0.46.
         */
        private val decimalFormatter = DecimalFormat("0.##")

        /**
         * A null streaks value gives a null model. A missing hotStreak still builds a model, but
         * its rank, pill and label texts are null unless the debug rank-one setting supplies the
         * rank text.
         */
        fun build(leagueInt: Int, streaks: ExpertStreaks?): ExpertPicksStreaksModel? {
            return streaks?.let {
                // The pill text is set only when both profit and win percentage produce text; for
                // example, profit 3.0 and 66.6 percent give +3 (67%). A profit of zero or less
                // leaves it null.
                ExpertPicksStreaksModel(
                        rankPillText = buildRankPillText(it.hotStreak?.rank),
                        overallRankPillLeagueLogoUrl = if (Configuration.isDarkTheme()) {
                            NavigationManager.getLeagueLogoUrlBySportCode(leagueInt, true)
                        } else {
                            NavigationManager.getLeagueLogoUrlBySportCode(leagueInt, false)
                        },
                        hotStreakPillText = it.hotStreak?.let { hotStreak ->
                            buildProfit(hotStreak.profit)?.let { p -> buildWinPercentage(hotStreak.winPercentage)?.let { w -> "$p ($w)" } }
                        },
                        hotStreakPillLastText = it.hotStreak?.shortLabel
                )
            }
        }

        /**
         * Works like the streaks overload but never returns null. Profit and win percentage are
         * combined through SafeLet.safeLet with buildStreakPillText, which gives the same format
         * the other overload builds inline.
         */
        fun build(hotExpert: ExpertPicksQuery.HotExpert, leagueInt: Int): ExpertPicksStreaksModel {
            return ExpertPicksStreaksModel(
                    rankPillText = buildRankPillText(hotExpert.rank),
                    overallRankPillLeagueLogoUrl = if (Configuration.isDarkTheme()) {
                        NavigationManager.getLeagueLogoUrlBySportCode(leagueInt, true)
                    } else {
                        NavigationManager.getLeagueLogoUrlBySportCode(leagueInt, false)
                    },
                    hotStreakPillText = SafeLet.safeLet(hotExpert.profit,
                                                hotExpert.winPercentage,
                                                ::buildStreakPillText
                    ),
                    hotStreakPillLastText = hotExpert.streakLabel
            )
        }

        /**
         * A rank of 5 or below is shown with its own number, such as rank 3. Rank 6 or higher, or
         * no rank, shows nothing unless the debug setting forces a rank-one pill.
         */
        private fun buildRankPillText(rank: Int?): String? {
            rank?.let {
                if (it <= 5) {
                    return SportCaster.getInstance().getString(R.string.expert_streak_number_1, it)
                }
            }
            if (DebugSettingsRepository.getOverallExpertPickStreakIsAlwaysRankOne()) {
                return SportCaster.getInstance().getString(R.string.expert_streak_number_1, 1)
            }
            return null
        }

        private fun buildStreakPillText(profit: Double, winPercentage: Double?): String? {
            return buildProfit(profit)?.let { p -> buildWinPercentage(winPercentage)?.let { w -> "$p ($w)" } }
        }

        /**
         * Profits of 1.0 or more are truncated, not rounded, so 2.7 shows as +2. Profits between 0
         * and 1 keep up to two decimals, so 0.5 shows as +0.5. Zero or negative profit gives null,
         * which also suppresses the whole pill text.
         */
        fun buildProfit(profit: Double?): String? {
            return when {
                profit == null -> {
                    null
                }
                profit >= 1.0 -> {
                    "+${profit.toInt()}" // Cast to int, this gets rid of decimals when the profit is over 1.0 (i.e 5.0 turns to 5)
                }
                profit > 0.0 -> {
                    "+" + decimalFormatter.format(profit)
                }
                else -> {
                    null
                }
            }
        }

        /**
         * Null stays null; adding 0.5 before truncating rounds half up for non-negative values.
         */
        fun buildWinPercentage(winPercentage: Double?): String? {
            return winPercentage?.let {
                "${(it + .5).toInt()}%" // e.g. 66.6 rounds to 67, 66.5 rounds up to 67, 4.3 rounds down to 4
            }
        }
    }
}
