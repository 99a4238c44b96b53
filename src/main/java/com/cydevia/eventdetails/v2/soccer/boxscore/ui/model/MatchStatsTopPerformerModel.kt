/*
 * Holds one top performer stat row with its section and flags for first and last position within a
 * component, and supplies the diff checks the list uses.
 */
package com.cydevia.eventdetails.v2.soccer.boxscore.ui.model

import androidx.compose.runtime.Immutable
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.adapter.IMatchStatListItem

/**
 * This holds the data for one top performer stat, as well as the section representation it takes in the parent list.
 */
@Immutable
class MatchStatsTopPerformerModel(
        val playerInfo: TopPerformerPlayerInfo,
        val sectionNameResId: Int,
        val playerJerseyDisplay: String?,
        val playerPositionAndTeam: String,
        val statValue: String,
        val isFirstStatInComponent: Boolean = false,
        val isLastStatInComponent: Boolean = false
) : IMatchStatListItem {

    /**
     * The first and last flags are part of identity, so a row that moves to or from a component
     * edge counts as a new item rather than a changed one.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return if (other is MatchStatsTopPerformerModel) {
            sectionNameResId == other.sectionNameResId
                    && playerInfo.playerId == other.playerInfo.playerId
                    && isFirstStatInComponent == other.isFirstStatInComponent
                    && isLastStatInComponent == other.isLastStatInComponent
        } else {
            false
        }
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val model = other as MatchStatsTopPerformerModel
        // Content equality covers player info, the position-and-team text and the stat value.
        return playerInfo == model.playerInfo
                && playerPositionAndTeam == model.playerPositionAndTeam
                && statValue == model.statValue
    }
}
