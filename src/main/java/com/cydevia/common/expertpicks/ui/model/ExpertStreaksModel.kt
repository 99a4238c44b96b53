/*
 * Turns expert streak data, from either an ExpertStreak or an ExpertPicksQuery.HotExpert, into
 * display strings for the rank pill, its league logo, the hot streak pill and that pill's trailing
 * label. Both build paths use the same rank, profit and win-percentage formatters. The hot streak
 * text is built only when both profit and win percentage produce text.
 */
package com.cydevia.common.expertpicks.ui.model

import android.icu.text.DecimalFormat

import com.cydevia.common.expertpicks.data.ExpertStreak
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Configuration
import com.cydevia.helios.ExpertPicksQuery
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R

data class ExpertStreaksModel(
    val rankPillText: String?,
    val overallRankPillLeagueLogoUrl: String?,
    val hotStreakPillText: String?,
    val hotStreakPillLastText: String?
) {
    companion object{
        /**
         * The pattern keeps up to two fraction digits and drops trailing zeros, so 0.456 formats
         * as "0.46" and 0.5 as "0.5".
         */
        private val decimalFormatter = DecimalFormat("0.##")
        fun build(leagueInt: Int, streak: ExpertStreak?) : ExpertStreaksModel? {
            if(streak == null) return null
            return ExpertStreaksModel(
                rankPillText = buildRankPillText(streak.rank),
                overallRankPillLeagueLogoUrl = NavigationManager.getLeagueLogoUrlBySportCode(leagueInt,
                    Configuration.isDarkTheme()),
                hotStreakPillText = buildProfit(streak.profit)?.let { p -> buildWinPercentage(streak.winPercentage)?.let { w -> "$p ($w)" } },
                hotStreakPillLastText = streak.shortLabel
            )
        }

        fun build(hotExpert : ExpertPicksQuery.HotExpert, leagueInt: Int) : ExpertStreaksModel {
            return ExpertStreaksModel(
                rankPillText = buildRankPillText(hotExpert.rank),
                overallRankPillLeagueLogoUrl = NavigationManager.getLeagueLogoUrlBySportCode(leagueInt,
                    Configuration.isDarkTheme()),
                hotStreakPillText = SafeLet.safeLet(hotExpert.profit, hotExpert.winPercentage){
                        profit, winPercentage -> buildStreakPillText(profit, winPercentage)
                },
                hotStreakPillLastText = hotExpert.streakLabel
            )
        }

        private fun buildRankPillText(rank: Int?): String? {
            rank?.let {
                // Any rank of 5 or below, zero and negatives included, gets pill text formatted
                // with the rank. Higher ranks fall through to the debug check.
                val rankText = if (it <= 5) {
                    SportCaster.getInstance()
                        .getString(R.string.expert_streak_number_1, it)
                } else {
                    null
                }

                if (rankText != null) {
                    return rankText
                }
            }

            // Debug setting forces a rank-one pill when no top-five rank applies
            if (DebugSettingsRepository.getOverallExpertPickStreakIsAlwaysRankOne()) {
                return SportCaster.getInstance()
                    .getString(R.string.expert_streak_number_1, 1)
            }

            return null
        }

        private fun buildStreakPillText(profit: Double, winPercentage: Double?): String? {
            return buildProfit(profit)?.let { p -> buildWinPercentage(winPercentage)?.let { w -> "$p ($w)" } }
        }

        fun buildProfit(profit: Double?): String? {
            // Null, zero, negative and NaN profits all return null. The negated comparison is what
            // rejects NaN, since NaN > 0.0 is false.
            if (profit == null || !(profit > 0.0)) return null
            // Profits of 1 or more are truncated, so 2.9 shows "+2". Smaller ones keep up to two
            // decimals, so 0.25 shows "+0.25".
            return if(profit >= 1.0) {
                "+${profit.toInt()}"
            } else {
                "+${decimalFormatter.format(profit)}"
            }
        }

        fun buildWinPercentage(winPercentage: Double?): String? {
            return if(winPercentage != null) {
                "${(winPercentage + 0.5).toInt()}%"
            } else {
                null
            }
        }
    }
}
