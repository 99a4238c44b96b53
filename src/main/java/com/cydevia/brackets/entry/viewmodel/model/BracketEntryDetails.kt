/*
 * Builds one model of a bracket entry from either challenge or manager query results, then
 * refreshes it from an updated server entry. Both build overloads turn each pick's matchup slot
 * ids and item id into an EntryPick, and they wrap the pool through BracketPoolDetails.build.
 * setUpdatedEntry copies the current details and keeps the name. It replaces every other field
 * from BracketCommonUpdatedEntry.
 */
package com.cydevia.brackets.entry.viewmodel.model

import com.cydevia.brackets.entry.server.model.BracketCommonUpdatedEntry
import com.cydevia.brackets.entry.viewmodel.EntryPick
import com.cydevia.picks.BracketEntryDetailsQuery
import com.cydevia.picks.fragment.BracketChallengeEntryFragment
import com.cydevia.picks.fragment.BracketChallengePoolFragment
import com.cydevia.picks.fragment.BracketManagerEntryFragment
import com.cydevia.picks.fragment.BracketManagerPoolFragment

data class BracketEntryDetails(
    val gameInstanceUid: String,
    val name: String,
    val pool: BracketPoolDetails,
    val tiebreakerValue: Int?,
    val championTeam: BracketChampionTeam?,
    val picks: List<EntryPick>,
    val canDeleteEntry: Boolean
) {
    companion object {
        fun build(
            entry: BracketChallengeEntryFragment,
            pool: BracketChallengePoolFragment,
            picks: List<BracketEntryDetailsQuery.ChallengePick>
        ): BracketEntryDetails {
            // The challenge overload always sets the tiebreaker value to null.
            return BracketEntryDetails(
                gameInstanceUid = entry.gameInstanceUid,
                name = entry.name,
                pool = BracketPoolDetails.build(pool),
                tiebreakerValue = null,
                championTeam = entry.championTeam?.let { BracketChampionTeam.build(it) },
                picks = picks.map {
                    EntryPick(
                        matchupSlots = it.bracketMatchupSlotIds,
                        teamId = it.cbsItemId
                    )
                },
                canDeleteEntry = entry.canDeleteEntry
            )
        }

        fun build(
            entry: BracketManagerEntryFragment,
            pool: BracketManagerPoolFragment,
            picks: List<BracketEntryDetailsQuery.ManagerPick>
        ): BracketEntryDetails {
            // Only the first tiebreaker answer is used, and an empty answer list gives null
            // instead of failing.
            return BracketEntryDetails(
                gameInstanceUid = entry.gameInstanceUid,
                name = entry.name,
                pool = BracketPoolDetails.build(pool),
                tiebreakerValue = entry.tiebreakerAnswers.firstOrNull()?.answer,
                championTeam = entry.championTeam?.let { BracketChampionTeam.build(it) },
                picks = picks.map {
                    EntryPick(
                        matchupSlots = it.bracketMatchupSlotIds,
                        teamId = it.cbsItemId
                    )
                },
                canDeleteEntry = entry.canDeleteEntry
            )
        }
    }

    /**
     * Returns a new copy in which the name is the only field not taken from commonEntry. The pool
     * keeps its name and settings while its id and type change.
     */
    fun setUpdatedEntry(commonEntry: BracketCommonUpdatedEntry): BracketEntryDetails {
        // As in the manager build, an empty tiebreaker answer list clears any earlier value to
        // null.
        return this.copy(
            gameInstanceUid = commonEntry.gameInstanceUid,
            pool = pool.updatePoolFromEntry(commonEntry),
            tiebreakerValue = commonEntry.tiebreakerAnswers.firstOrNull()?.answer,
            championTeam = commonEntry.championTeam?.let {
                BracketChampionTeam(
                    id = it.id,
                    abbrev = it.abbrev
                )
            },
            picks = commonEntry.picks.map {
                // The picks list is rebuilt entirely from commonEntry, so earlier picks absent
                // from it are dropped.
                EntryPick(
                    matchupSlots = it.bracketMatchupSlotIds,
                    // The team id comes from the team's cbs_team_id here.
                    teamId = it.team.cbsTeamId
                )
            },
            canDeleteEntry = commonEntry.canDeleteEntry
        )
    }
}
