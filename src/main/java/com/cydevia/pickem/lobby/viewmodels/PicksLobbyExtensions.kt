/*
 * Extension functions that turn one lobby query entry into display values: its pick status,
 * whether it is a survivor entry, whether its pool has ended, its status text and its formatted
 * ranks. Each function checks the entry's type-specific fragments (survivor, pickem challenge,
 * plain pickem) in a fixed order and takes the first one present. When none is present, the result
 * is null, false or a placeholder string. getPickStatus needs a PicksLobbyPayload to turn a
 * survivor pick into a team name. Its pickem branches pass a caller-supplied pool-ended flag to
 * getPickemStatus.
 */
package com.cydevia.pickem.lobby.viewmodels

import com.cydevia.picks.PicksLobbyQuery
import com.cydevia.picks.type.EntryPickStatus
import com.cydevia.picks.type.SurvivorEntryStatus
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * The challenge entry's status comes first. If that fragment is absent or has no status, the
 * survivor status is tried, then the plain pickem status. The result is null when none of them has
 * a value.
 */
fun PicksLobbyQuery.Entry.getPickStatusForEntry(): EntryPickStatus? {
    onFootballPickemChallengeEntry?.pickStatus?.let {
        return it
    }
    return onFootballSurvivorEntry?.pickStatus ?: onFootballPickemEntry?.pickStatus
}

fun PicksLobbyQuery.Entry.isSurvivor(): Boolean {
    return onFootballSurvivorEntry != null
}

fun PicksLobbyQuery.Entry.poolHasEndedWithDebug(): Boolean {
    // When this debug override is true, every entry reports an ended pool, whatever the pool data
    // says.
    if (DebugSettingsRepository.forceDebugPicksPoolHasEndedMessage == true) return true
    // The first pool fragment present decides the result. A pool that matches none of the three
    // types is treated as not ended.
    return pool.onFootballSurvivorPool?.hasEnded
        ?: pool.onFootballPickemChallengePool?.hasEnded
        ?: pool.onFootballPickemManagerPool?.hasEnded
        ?: false
}

/**
 * Survivor entries return inside their let block, so the pickem branches below run only for
 * non-survivor entries. poolHasEnded is never consulted for survivor entries.
 */
fun PicksLobbyQuery.Entry.getPickStatus(picksLobbyPayload: PicksLobbyPayload, poolHasEnded: Boolean): String? {

    onFootballSurvivorEntry?.let { survivorEntry ->
        val survivorEntryStatus = survivorEntry.survivorEntryStatus
        val pickStatus = survivorEntry.pickStatus

        return when {
            // The eliminated and winner checks come before the pick status, so an eliminated entry
            // shows "eliminated" even when its picks are made.
            survivorEntryStatus == SurvivorEntryStatus.ELIMINATED -> {
                SportCaster.getInstance().getString(R.string.picks_survivor_status_eliminated)
            }
            survivorEntryStatus == SurvivorEntryStatus.WINNER -> {
                SportCaster.getInstance().getString(R.string.picks_survivor_status_pool_winner)
            }
            pickStatus == EntryPickStatus.MAKE_PICKS -> {
                SportCaster.getInstance().getString(R.string.picks_survivor_status_make_pick)
            }
            // Only the first entry pick is used, and its cbsItemId is turned into a string to
            // match against Team.cbsId. If the id is null, or the payload has no team with that id
            // (for example, the team list is null), this branch yields null.
            pickStatus == EntryPickStatus.PICKS_MADE && survivorEntry.entryPicks.isNotEmpty() -> {
                val eventCbsId = survivorEntry.entryPicks.first().cbsItemId?.toString()
                eventCbsId?.let { picksLobbyPayload.getPickedTeamShortName(it) }?.let { pickedTeam ->
                    SportCaster.getInstance().getString(R.string.picks_survivor_status_active_with_team, pickedTeam)
                }
            }
            else -> {
                null
            }
        }
    }
    // A challenge entry is checked before a plain pickem entry, and both use the same status
    // mapping.
    onFootballPickemChallengeEntry?.let { pickemEntry ->
        return getPickemStatus(pickemEntry.pickStatus, poolHasEnded)
    }
    onFootballPickemEntry?.let { pickemEntry ->
        return getPickemStatus(pickemEntry.pickStatus, poolHasEnded)
    }
    return null
}

/**
 * An ended pool always shows the final-standings text, whatever the pick status. Any status not
 * listed here, or a null status, gives null.
 */
fun getPickemStatus(pickStatus: EntryPickStatus?, poolHasEnded: Boolean): String? {
    return when {
        poolHasEnded -> SportCaster.getInstance().getString(R.string.picks_pick_status_view_final_standings)
        pickStatus == EntryPickStatus.MAKE_PICKS -> SportCaster.getInstance().getString(R.string.picks_pick_status_make_picks)
        pickStatus == EntryPickStatus.NO_TIEBREAKER -> SportCaster.getInstance().getString(R.string.picks_pick_status_no_tiebreaker)
        pickStatus == EntryPickStatus.PICKS_MADE -> SportCaster.getInstance().getString(R.string.picks_pick_status_picks_made)
        else -> null
    }
}

fun PicksLobbyQuery.Entry.getPickemRankFormatted(): String {
    return onFootballPickemChallengeEntry?.poolRankFormatted
            ?: onFootballPickemEntry?.poolRankFormatted
            ?: SportCaster.getInstance().getString(R.string.picks_rank_empty)
}

fun PicksLobbyQuery.Entry.getPickemPeriodRankFormatted(): String {
    // Null and empty strings are both skipped. For example, an empty challenge period rank falls
    // through to the pickem rank and then to the placeholder. In getPickemRankFormatted, by
    // contrast, only a null rank falls through; an empty one is returned as is.
    return onFootballPickemChallengeEntry?.entryScore?.periodRankFormatted?.takeIf { !it.isNullOrEmpty() }
            ?: onFootballPickemEntry?.entryScore?.periodRankFormatted?.takeIf { !it.isNullOrEmpty() }
            ?: SportCaster.getInstance().getString(R.string.picks_rank_empty)
}
