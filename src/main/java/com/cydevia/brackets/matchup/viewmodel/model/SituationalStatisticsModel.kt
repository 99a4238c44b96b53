/*
 * Copies one situational statistic's label, key and preformatted value from the MaTeamInfo
 * fragment into a plain model, changing none of them.
 */
package com.cydevia.brackets.matchup.viewmodel.model

import com.cydevia.picks.fragment.MaTeamInfo

class SituationalStatisticsModel(
        val label: String,
        val key: String,
        val formattedValue: String
) {
    companion object {
        fun build(data: MaTeamInfo.SituationalStatistic) = SituationalStatisticsModel(
                label = data.label,
                key = data.key,
                formattedValue = data.formattedValue
        )
    }
}
