/*
 * Represents one team's row in a soccer standings table, with every number already formatted as
 * display text, and is reused by the preview, table, summary and recap lists. The companion build
 * turns a possibly missing StandingsTeam and an optional color legend into a row. It takes the
 * legend color either from clinch status, as a theme attribute, or from the legend range holding
 * the team's place, as a color int. getLegendColor settles between the two when a Context is at
 * hand, and the two diff methods match rows by team id and redraw only when a shown field changes.
 */
package com.cydevia.eventdetails.v2.soccer.standings.ui.model

import android.content.Context
import android.graphics.Color
import androidx.annotation.AttrRes

import com.cydevia.common.appconfig.server.model.configurations.standings.StandingsLeagueColorLegend
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.adapter.ISoccerPreviewItem
import com.cydevia.eventdetails.v2.soccer.previewrecap.recap.ui.adapter.ISoccerRecapItem
import com.cydevia.eventdetails.v2.soccer.standings.ui.adapter.ISoccerTableItem
import com.cydevia.eventdetails.v2.soccer.summary.ui.adapter.ISummaryItem
import com.cydevia.leaguesections.standings.model.StandingsTeam
import com.cydevia.leaguesections.standings.ui.model.ClinchStatus
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.SafeLet
import com.cydevia.utils.TeamLogoHelper
import com.cysario.sclib.R

class SoccerStandingTeamModel(
    val leagueInt: Int,
    val teamCbsId: String,
    val teamDisplayName: String?,
    val teamLogoUrl: String?,
    val rank: String,
    val gamesPlayed: String,
    val goalsFor: String,
    val goalDifferential: String,
    val isGoalDifferentialPositive: Boolean,
    val isGoalDifferentialNegative: Boolean,
    val tablePoints: String,
    val backgroundDrawResId: Int,
    private val legendColor: Int,
    @AttrRes private val legendColorRes: Int?,
    val legendDrawableResId: Int,
    val shouldAddBottomPadding: Boolean,
) : ISoccerPreviewItem,
    ISoccerTableItem,
    ISummaryItem,
    ISoccerRecapItem {

    /**
     * A set theme attribute wins and is resolved against the given context, so it follows the
     * current theme; otherwise the stored int is used, which build sets to Color.TRANSPARENT when
     * no legend color matched.
     */
    fun getLegendColor(context: Context): Int {
        return legendColorRes?.let { ArrowheadThemeUtils.getColor(context, it) } ?: legendColor
    }

    /**
     * Identity is the team id alone, so a team that changes place is treated as the same item with
     * new contents.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is SoccerStandingTeamModel && this.teamCbsId == other.teamCbsId
    }

    /**
     * Casts without a check, so callers must pass only a SoccerStandingTeamModel, or a
     * ClassCastException follows. The sign flags are not compared because they follow from
     * goalDifferential.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        other as SoccerStandingTeamModel
        return (rank == other.rank &&
                teamDisplayName == other.teamDisplayName &&
                teamLogoUrl == other.teamLogoUrl &&
                gamesPlayed == other.gamesPlayed &&
                goalsFor == other.goalsFor &&
                goalDifferential == other.goalDifferential &&
                tablePoints == other.tablePoints &&
                legendColor == other.legendColor &&
                legendColorRes == other.legendColorRes &&
                legendDrawableResId == other.legendDrawableResId &&
                shouldAddBottomPadding == other.shouldAddBottomPadding)
    }

    companion object {

        /**
         * Read once, when the companion is first loaded, from the SportCaster instance's
         * resources.
         */
        private val emptyData = SportCaster.getInstance().getString(R.string.empty_data)

        /**
         * @param shouldAddBottomPadding default = false
         */
        fun build(
            leagueInt: Int,
            teamCbsId: String,
            standing: StandingsTeam?,
            colorLegend: StandingsLeagueColorLegend?,
            isBottomTeam: Boolean,
            shouldAddBottomPadding: Boolean = false
        ): SoccerStandingTeamModel {

            // The branches never mix: clinch-data leagues get only an attribute color, and the
            // rest get only an int color from the legend.
            val supportsClinchData = Constants.doesLeagueStandingsSupportClinchData(leagueInt)
            val (legendColorInt, legendColorRes) = if (supportsClinchData) {
                // Green means clinched advancement and red means eliminated; any other status, or
                // a missing standing, gives no color.
                Pair(null, when (standing?.standings?.getClinchStatus()) {
                    is ClinchStatus.ClinchedAdvancement -> {
                        R.attr.app_color_utility_green
                    }
                    is ClinchStatus.Eliminated -> R.attr.app_color_utility_red
                    else -> null
                })
            } else {
                // Takes the first legend entry whose indices contain the team's place. For
                // example, place 3 against a range 1..4 gets that entry's colorInt; no match
                // leaves null, which becomes transparent below.
                Pair(
                    SafeLet.safeLet(colorLegend, standing?.standings?.place) { legend, rank ->
                        legend.colors.firstOrNull { it.indices.contains(rank) }?.colorInt
                    },
                    null
                )
            }

            // A missing standing counts as a difference of 0, so it shows the placeholder and sets
            // neither sign flag.
            val goalDiff = (standing?.standings?.goalDifferential ?: 0)
            val formattedGoalDiff = standing?.standings?.goalDifferential?.toString() ?: emptyData
            // A zero difference shows the placeholder rather than "0".
            val goalDifferentialString = if (goalDiff == 0) emptyData else formattedGoalDiff
            // Prefers the medium name and falls back to location; the name is null when there is
            // no standing.
            val displayName = standing?.let { it.mediumName ?: it.location }
            // isBottomTeam picks the bottom variants of both the background and the legend
            // indicator drawables.
            return SoccerStandingTeamModel(
                leagueInt = leagueInt,
                teamCbsId = teamCbsId,
                teamDisplayName = displayName,
                teamLogoUrl = TeamLogoHelper.getSoccerTeamLogoUrlSync(
                    Constants.leagueDescFromId(leagueInt),
                    teamCbsId,
                    false
                ),
                rank = standing?.standings?.place?.toString() ?: emptyData,
                gamesPlayed = standing?.standings?.gamesPlayed?.toString() ?: emptyData,
                goalsFor = standing?.standings?.goalsFor?.toString() ?: emptyData,
                goalDifferential = if (goalDiff > 0) {
                    // Only positive values go through the positive_goal_differential format, for
                    // example with "2".
                    SportCaster.getInstance().getString(R.string.positive_goal_differential, goalDifferentialString)
                } else {
                    // Negative values already carry their minus sign from toString, for example -3
                    // gives "-3".
                    goalDifferentialString
                },
                isGoalDifferentialPositive = goalDiff > 0,
                isGoalDifferentialNegative = goalDiff < 0,
                tablePoints = standing?.standings?.points?.toString() ?: emptyData,
                backgroundDrawResId = if (isBottomTeam) R.drawable.standings_team_background_bottom else R.drawable.standings_team_background_mid,
                legendColor = legendColorInt ?: Color.TRANSPARENT,
                legendColorRes = legendColorRes,
                legendDrawableResId = if (isBottomTeam) R.drawable.standings_team_color_legend_indicator_bottom else R.drawable.standings_team_color_legend_indicator_mid,
                shouldAddBottomPadding = shouldAddBottomPadding
            )
        }
    }
}
