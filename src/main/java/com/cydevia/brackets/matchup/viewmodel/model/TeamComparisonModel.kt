/*
 * Copies one team comparison entry from the team-info fragment into a view model, field by field
 * and with no conversion. value may be null, but formattedValue is a non-null String, so display
 * text never depends on value being present.
 */
package com.cydevia.brackets.matchup.viewmodel.model

import com.cydevia.picks.fragment.MaTeamInfo

class TeamComparisonModel(
    val id: String,
    val label: String,
    val key: String,
    val value: Double?,
    val formattedValue: String,
    val rank: String,
    val isInverted: Boolean
) {
    companion object {
        fun build(data: MaTeamInfo.TeamComparison): TeamComparisonModel {
            return TeamComparisonModel(
                id = data.id,
                label = data.label,
                key = data.key,
                value = data.value,
                formattedValue = data.formattedValue,
                rank = data.rank,
                isInverted = data.isInverted
            )
        }
    }
}
