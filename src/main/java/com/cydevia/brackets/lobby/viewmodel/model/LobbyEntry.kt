/*
 * Flattens either a bracket-challenge or a bracket-manager entry fragment into one LobbyEntry. The
 * entry carries its parent pool's id, name and tiebreaker flag next to its own rank, pick counts,
 * champion abbreviation and links. Both build overloads return null for a null fragment, which
 * lets LobbyPool drop missing entries with mapNotNull. isMissingTiebreaker is worked out from the
 * copied fields alone.
 */
package com.cydevia.brackets.lobby.viewmodel.model

import com.cydevia.picks.fragment.BracketChallengeEntryFragment
import com.cydevia.picks.fragment.BracketManagerEntryFragment

/**
 * totalPicksCount holds the fragment's picksCount. Example: with maxPicksCount 10, totalPicksCount
 * 10 and needsToMakePicks true in a pool with a tiebreaker, isMissingTiebreaker is true, while 9
 * of 10 makes it false.
 */
class LobbyEntry(val id: String,
                 val gameInstanceUid: String,
                 val name: String,
                 val parentPoolId: String,
                 val parentPoolName: String,
                 val parentPoolHasTiebreaker: Boolean,
                 val rank: Int?,
                 val championTeamAbbrev: String?,
                 val url: String?,
                 val maxPicksCount: Int,
                 val totalPicksCount: Int,
                 val needsToMakePicks: Boolean,
                 val avatarUrl: String?) {

    companion object {

        /**
         * Challenge entries always get parentPoolHasTiebreaker set to false, so
         * isMissingTiebreaker is never true for them.
         */
        fun build(poolId: String, poolName: String, entry: BracketChallengeEntryFragment?): LobbyEntry? {
            return if (entry == null) null else {
                LobbyEntry(
                        id = entry.id,
                        gameInstanceUid = entry.gameInstanceUid,
                        name = entry.name,
                        parentPoolId = poolId,
                        parentPoolName = poolName,
                        parentPoolHasTiebreaker = false,
                        rank = entry.poolRank,
                        championTeamAbbrev =
                        entry.championTeam?.abbrev,
                        url = entry.url,
                        avatarUrl = entry.avatarUrl,
                        maxPicksCount = entry.maxPicksCount,
                        totalPicksCount = entry.picksCount,
                        needsToMakePicks = entry.needsToMakePicks
                )
            }
        }

        /**
         * The tiebreaker flag comes from the caller, which LobbyPool derives from the manager pool
         * settings.
         */
        fun build(poolId: String, poolName: String, poolHasTiebreaker: Boolean, entry: BracketManagerEntryFragment?): LobbyEntry? {
            return if (entry == null) null else {
                LobbyEntry(
                        id = entry.id,
                        gameInstanceUid = entry.gameInstanceUid,
                        name = entry.name,
                        parentPoolId = poolId,
                        parentPoolName = poolName,
                        parentPoolHasTiebreaker = poolHasTiebreaker,
                        rank = entry.poolRank,
                        championTeamAbbrev =
                        entry.championTeam?.abbrev,
                        url = entry.url,
                        avatarUrl = entry.avatarUrl,
                        maxPicksCount = entry.maxPicksCount,
                        totalPicksCount = entry.picksCount,
                        needsToMakePicks = entry.needsToMakePicks
                )
            }
        }
    }

    // Every pick is made yet the entry still needs attention, so only the tiebreaker is outstanding.
    val isMissingTiebreaker: Boolean
        get() = parentPoolHasTiebreaker && needsToMakePicks && totalPicksCount == maxPicksCount
}
