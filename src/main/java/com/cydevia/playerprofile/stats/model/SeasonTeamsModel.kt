/*
 * A stats list row holding one string of team names. Any two such rows count as the same item, so
 * only their text can differ.
 */
package com.cydevia.playerprofile.stats.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.playerprofile.stats.adapter.PlayerStatsRecyclerAdapter

class SeasonTeamsModel(
    val teamNames: String
) : PlayerStatsRecyclerAdapter.IPlayerStatsItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is SeasonTeamsModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // other must be a SeasonTeamsModel: any other type, or null, makes this cast throw instead
        // of returning false.
        val seasonTeamsModel = other as SeasonTeamsModel
        return teamNames == seasonTeamsModel.teamNames
    }
}
