/*
 * Converts one team's statistics model into display values for a statistic row: a
 * percent-formatted stat string, a localized rank string, a bar fill fraction and a color integer.
 * The companion build does the conversion. parseColor feeds it a color that falls back to
 * transparent, and that color is passed with the home flag to TeamHelper.getColorOrDefault.
 */
package com.cydevia.brackets.matchup.ui.model

import android.graphics.Color
import androidx.annotation.ColorInt
import com.cydevia.brackets.matchup.viewmodel.model.TeamStatisticsModel
import com.cydevia.debug.Diagnostics
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.TeamHelper
import com.cydevia.utils.Utils
import com.cysario.sclib.R
import java.text.DecimalFormat

/**
 * Being a data class, equality compares all four fields, and
 * MatchupAnalysisTeamStatisticCategory.areContentsSame relies on that.
 */
data class MatchupAnalysisTeamStatisticTeam (val stat: String, val rank: String, val fillPercent: Float, @ColorInt val teamColor: Int) {

    companion object {
        private const val EMPTY_VALUE = "-"

        /**
         * Bottom of the fill scale: a team with this rank gets a fill of 0.
         */
        private const val WORST_RANKED_TEAM = 357f

        fun build(teamCategory: TeamStatisticsModel, teamColor: String?, isHome: Boolean): MatchupAnalysisTeamStatisticTeam {
            val statValue = teamCategory.formattedValue.toDoubleOrNull()
            // A value of 45.678 becomes "45.7%" in the default locale's number format. A value
            // that does not parse as a number shows "-".
            val stat = statValue?.let{DecimalFormat("#0.0").format(it) + "%"} ?: EMPTY_VALUE
            val rank = SportCaster.getInstance().getString(R.string.matchup_analysis_team_statistic_rank, Utils.ordinalValueOf(teamCategory.rank))
            // Rank 1 gives (357 - 1) / 357 ≈ 0.997 and rank 357 gives 0. Rank 0 gives 1, and ranks
            // above 357 give a negative fraction.
            val fillPercent = (WORST_RANKED_TEAM - teamCategory.rank.toFloat()) / WORST_RANKED_TEAM
            val teamColor = TeamHelper.getColorOrDefault(isHome, true, parseColor(teamColor))
            return MatchupAnalysisTeamStatisticTeam(stat = stat, rank = rank, fillPercent = fillPercent, teamColor = teamColor)
        }

        @ColorInt
        private fun parseColor(colorString: String?): Int {
            if (colorString == null) return Color.TRANSPARENT

            // Color.parseColor needs the leading "#", so both "FF0000" and "#FF0000" are accepted.
            val colorWithPrefix = if (!colorString.startsWith("#")) "#$colorString" else colorString
            // An IllegalArgumentException from an unrecognized format is logged and mapped to
            // transparent, the same result as a null input.
            return try {
                Color.parseColor(colorWithPrefix)
            } catch (e: IllegalArgumentException) {
                Diagnostics.w("MatchupHudTeam", "Error when parsing MatchupHudTeamColorData: $e")
                Color.TRANSPARENT
            }
        }
    }
}
