/*
 * Holds one injured player's row for the matchup analysis list and tells list diffing when two
 * rows are the same player and when that row's shown content changed.
 */
package com.cydevia.pickem.matchupanalysis.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.matchupanalysis.ui.adapter.IPicksMatchupAnalysisItem

data class PicksMatchupAnalysisInjuryModel(
    val leagueId: Int?,
    val playerId: Int?,
    val name: String?,
    val position: String?,
    val profilePictureUrl: String?,
    val injuryStatus: String?,
    val injuryType: String?
) : IPicksMatchupAnalysisItem {
    /**
     * Identity is the pair of league and player id, so two rows whose ids are both null count as
     * the same item.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean =
        other is PicksMatchupAnalysisInjuryModel &&
                other.leagueId == leagueId &&
                other.playerId == playerId

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The cast assumes other is an injury row, as it is once areItemsSame has returned true.
        // The ids are not compared again here, only the displayed fields.
        other as PicksMatchupAnalysisInjuryModel
        return other.name == name &&
                other.position == position &&
                other.profilePictureUrl == profilePictureUrl &&
                other.injuryStatus == injuryStatus &&
                other.injuryType == injuryType
    }
}
