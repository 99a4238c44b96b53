/*
 * Builds the single "user pick" row that shows what share of users picked each team. The side with
 * the larger percentage is highlighted in its team color. It reuses the team comparison item, so
 * it renders like any comparison row.
 */
package com.cydevia.pickem.matchupanalysis.ui.model

import com.cydevia.picks.fragment.CommonTeam
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.TeamHelper
import com.cysario.sclib.R
import java.math.BigDecimal
import java.math.RoundingMode

class PicksMatchupAnalysisUserPickModel(
    val comparisonItem: PicksMatchupAnalysisTeamComparisonItem
) {

    companion object {
        fun build(
            awayTeam: CommonTeam,
            homeTeam: CommonTeam,
            awayPercentage: Double,
            homePercentage: Double,
        ): PicksMatchupAnalysisUserPickModel {
            // The team picked by more users, or null on a tie
            val pickedTeam = when {
                awayPercentage > homePercentage -> awayTeam
                homePercentage > awayPercentage -> homeTeam
                else -> null
            }
            return PicksMatchupAnalysisUserPickModel(
                PicksMatchupAnalysisTeamComparisonItem(
                    label = SportCaster.getInstance().getString(R.string.picks_matchup_analysis_user_pick),
                    leftValue = getPercentageValue(awayPercentage.toString()),
                    rightValue = getPercentageValue(homePercentage.toString()),
                    highlightColor = getColor(pickedTeam),
                    isLeftHighlighted = pickedTeam == awayTeam,
                    isRightHighlighted = pickedTeam == homeTeam
                )
            )
        }

        /**
         * Rounds half up to a whole percent; e.g. 52.5 gives "53%" and 47.4 gives "47%".
         */
        private fun getPercentageValue(value: String) =
            BigDecimal(value).setScale(0, RoundingMode.HALF_UP).toString() + "%"

        /**
         * On a tie pickedTeam is null, so the default color from TeamHelper is used while both
         * highlight flags stay false.
         */
        private fun getColor(commonTeam: CommonTeam?): Int =
            TeamHelper.getColorOrDefault(
                isHome = true,
                isPrimary = true,
                hexColorString = commonTeam?.colorPrimaryHex
            )
    }
}
