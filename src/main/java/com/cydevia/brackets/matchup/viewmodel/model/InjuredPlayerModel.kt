/*
 * Copies one injured player out of the MaTeamInfo fragment into a plain model. Each key stat is
 * converted through KeyStatModel.build, so the model keeps no fragment types.
 */
package com.cydevia.brackets.matchup.viewmodel.model

import com.cydevia.picks.fragment.MaTeamInfo

class InjuredPlayerModel(
        val name: String,
        val positionAbbrev: String,
        val estReturn: String?,
        val injuryType: String?,
        val injuryStatus: String?,
        val keyStats: List<KeyStatModel>?
) {
    companion object {
        fun build(data: MaTeamInfo.InjuredPlayer) = InjuredPlayerModel(
                name = data.name,
                positionAbbrev = data.positionAbbrev,
                estReturn = data.estReturn,
                injuryType = data.injuryType,
                injuryStatus = data.injuryStatus,
                keyStats = data.keyStats?.map { KeyStatModel.build(it) }
        )
    }
}
