/*
 * Defines one standings row in the tournament list, with rank, champion, points, maximum points
 * and correct picks, all kept as display strings.
 */
package com.cydevia.brackets.pool.ui.model

import com.cydevia.brackets.pool.ui.adapter.TournamentAdapter
import com.cydevia.common.callbacks.IDiffCompare

class PoolStandingsEntryModel(
    val isUserEntrySection: Boolean,
    val gameUid: String,
    val poolId: String,
    val entryId: String,
    val rank: String?,
    val championAbbrev: String?,
    val championLeague: Int,
    val entryName: String,
    val points: String,
    val maxPoints: String,
    val correctPicks: String,
    val isMine: Boolean
) : TournamentAdapter.ITournamentItem {

    /**
     * The section flag is part of identity, so the same entry shown in both the user's own section
     * and the main standings forms two separate rows. This keeps the diff from pairing one with
     * the other.
     */
    override fun areItemsSame(otherItem: IDiffCompare?): Boolean {
        return otherItem is PoolStandingsEntryModel &&
                entryId == otherItem.entryId &&
                gameUid == otherItem.gameUid &&
                isUserEntrySection == otherItem.isUserEntrySection
    }

    /**
     * Identity fields are left out here because areItemsSame has already matched them; the
     * remaining shown fields and poolId decide whether the row is rebound.
     */
    override fun areContentsSame(otherItem: IDiffCompare?): Boolean {
        val otherRow = otherItem as PoolStandingsEntryModel

        return rank == otherRow.rank &&
                championAbbrev == otherRow.championAbbrev &&
                entryName == otherRow.entryName &&
                points == otherRow.points &&
                maxPoints == otherRow.maxPoints &&
                correctPicks == otherRow.correctPicks &&
                isMine == otherRow.isMine &&
                poolId == otherRow.poolId
    }

}
