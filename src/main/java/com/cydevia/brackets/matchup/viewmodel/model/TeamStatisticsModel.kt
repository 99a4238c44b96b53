/*
 * Copies one team statistic entry from the team-info fragment into a view model, field by field.
 * normalizedValue and formattedValue pass through unchanged, and rank stays a String as in the
 * source rather than a number.
 */
package com.cydevia.brackets.matchup.viewmodel.model

import com.cydevia.picks.fragment.MaTeamInfo

class TeamStatisticsModel(
    val id: String,
    val label: String,
    val key: String,
    val formattedValue: String,
    val normalizedValue: Double,
    val isInverted: Boolean,
    val rank: String
) {
    companion object {
        fun build(data: MaTeamInfo.TeamStatistic): TeamStatisticsModel {
            return TeamStatisticsModel(
                id = data.id,
                label = data.label,
                key = data.key,
                formattedValue = data.formattedValue,
                normalizedValue = data.normalizedValue,
                isInverted = data.isInverted,
                rank = data.rank
            )
        }
    }
}
