/*
 * A row item that names one rushing player and carries an optional RushingPlayerStatsModel.
 * Identity follows id, so null ids match each other. Content compares only playerDisplayName, and
 * the cast in areContentsSame throws for any other type.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter

class RushingPlayerModel(
    val playerDisplayName: String,
    val playerFullName: String?,
    val id: String?,
    val stats: RushingPlayerStatsModel?
) : FootballBoxScoreAdapter.IFootballBoxScoreItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is RushingPlayerModel && this.id == other.id
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        other as RushingPlayerModel
        return this.playerDisplayName == other.playerDisplayName
    }
}
