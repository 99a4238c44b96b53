/*
 * Turns one lobby query entry into an immutable row model and answers the two list-diff questions
 * for it. build works out the survivor flag, pick status and ended state once, then uses them to
 * pick a status colour, a parent pool id and up to two secondary text lines. The text comes from
 * string and plural resources read through the SportCaster instance. Survivor entries read the
 * survivor entry status and survivor pool, and all other entries read the pick status and the
 * manager pool.
 */
package com.cydevia.pickem.lobby.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.lobby.ui.adapter.PicksLobbyAdapter
import com.cydevia.pickem.lobby.viewmodels.PicksLobbyPayload
import com.cydevia.pickem.lobby.viewmodels.getPickStatus
import com.cydevia.pickem.lobby.viewmodels.getPickStatusForEntry
import com.cydevia.pickem.lobby.viewmodels.getPickemPeriodRankFormatted
import com.cydevia.pickem.lobby.viewmodels.getPickemRankFormatted
import com.cydevia.pickem.lobby.viewmodels.isSurvivor
import com.cydevia.pickem.lobby.viewmodels.poolHasEndedWithDebug
import com.cydevia.picks.PicksLobbyQuery
import com.cydevia.picks.type.EntryPickStatus
import com.cydevia.picks.type.SurvivorEntryStatus
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Every field is read-only and is set once by build. pickStatus, dataPoint1, dataPoint2 and
 * parentPoolId may be null.
 */
class PicksPoolItem(
    val entryId: String,
    val name: String,
    val poolId: String,
    val avatarUrl: String,
    val pickStatus: String?,
    val pickStatusColor: PickStatusColor,
    val dataPoint1: String?,
    val dataPoint2: String?,
    val isSurvivor: Boolean,
    val isChallenge: Boolean,
    val hasEnded: Boolean,
    val url: String,
    val parentPoolId: String?
) : PicksLobbyAdapter.IPicksLobbyItem {

    companion object {
        fun build(
            entry: PicksLobbyQuery.Entry,
            picksLobbyPayload: PicksLobbyPayload,
            isNarrowDevice: Boolean
        ): PicksPoolItem {
            // These three values are computed once and passed on, so the colour, the status text
            // and the first data point all use the same ended state.
            val isSurvivor = entry.isSurvivor()
            val pickStatus = entry.getPickStatusForEntry()
            val poolHasEnded = entry.poolHasEndedWithDebug()

            // For a non-survivor entry, an ended pool forces NEUTRAL whatever the pick status, so
            // PICKS_MADE on an ended pool gives NEUTRAL and not GREEN. A survivor entry ignores
            // poolHasEnded here.
            val pickStatusColor: PickStatusColor =
                if (isSurvivor) {
                    getSurvivorStatusColor(entry.onFootballSurvivorEntry?.survivorEntryStatus, pickStatus)
                } else {
                    if (poolHasEnded) PickStatusColor.NEUTRAL else getPickStatusColor(pickStatus)
                }

            // Null when the entry's pool lacks the variant that matches its survivor flag.
            val parentPoolId: String? =
                if (isSurvivor) {
                    entry.pool.onFootballSurvivorPool?.parentPoolId
                } else {
                    entry.pool.onFootballPickemManagerPool?.parentPoolId
                }

            // isChallenge depends only on whether the challenge pool variant is present,
            // separately from isSurvivor.
            return PicksPoolItem(
                entry.id,
                entry.pool.name,
                entry.pool.id,
                entry.avatarUrl,
                entry.getPickStatus(picksLobbyPayload, poolHasEnded),
                pickStatusColor,
                getDataPoint1(entry, poolHasEnded, isNarrowDevice),
                getDataPoint2(entry, isNarrowDevice),
                isSurvivor,
                entry.pool.onFootballPickemChallengePool != null,
                poolHasEnded,
                entry.pool.url,
                parentPoolId
            )
        }

        /**
         * For survivor entries, an ended pool gives the ended text. Otherwise it gives the
         * remaining-players count, or null when the survivor pool variant is missing.
         * isNarrowDevice has no effect on survivor entries.
         */
        private fun getDataPoint1(entry: PicksLobbyQuery.Entry, poolHasEnded: Boolean, isNarrowDevice: Boolean): String? {
            return if (entry.isSurvivor()) {
                when {
                    poolHasEnded ->
                        SportCaster.getInstance().getString(R.string.picks_pick_status_survivor_pool_ended)
                    else ->
                        entry.pool.onFootballSurvivorPool?.let {
                            // remainingPlayers is passed twice: once to choose the plural form and
                            // once to fill the placeholder. So 1 and 12 pick different forms, each
                            // showing its own number.
                            SportCaster.getInstance().resources.getQuantityString(R.plurals.picks_survivor_players_remaining,
                                it.remainingPlayers,
                                it.remainingPlayers)
                        }
                }
            } else {
                // Order matters here: a narrow device gives null even for a running pool. Only a
                // wide device with a pool that has not ended shows the weekly rank.
                when {
                    isNarrowDevice ->
                        null
                    !poolHasEnded ->
                        SportCaster.getInstance().getString(R.string.picks_weekly_rank, entry.getPickemPeriodRankFormatted())
                    else -> null
                }
            }
        }

        /**
         * Survivor entries have no second data point. Pick'em entries always get the season rank,
         * and only the wording resource changes with device width.
         */
        private fun getDataPoint2(entry: PicksLobbyQuery.Entry, isNarrowDevice: Boolean): String? {
            return if (entry.isSurvivor()) {
                null
            } else {
                val rank = entry.getPickemRankFormatted()
                if (isNarrowDevice) SportCaster.getInstance().getString(R.string.picks_season_rank, rank) else SportCaster.getInstance().getString(R.string.picks_season, rank)
            }
        }

        /**
         * Picks still needed or a missing tiebreaker show RED. A null or any other status falls to
         * NEUTRAL.
         */
        private fun getPickStatusColor(pickStatus: EntryPickStatus?): PickStatusColor {
            return when (pickStatus) {
                EntryPickStatus.MAKE_PICKS,
                EntryPickStatus.NO_TIEBREAKER -> PickStatusColor.RED
                EntryPickStatus.PICKS_MADE -> PickStatusColor.GREEN
                else -> PickStatusColor.NEUTRAL
            }
        }

        private fun getSurvivorStatusColor(
            survivorEntryPickStatus: SurvivorEntryStatus?,
            pickStatus: EntryPickStatus?
        ): PickStatusColor {
            // Only ALIVE entries fall back to the regular pick-status colour. A null or unlisted
            // survivor status gives NEUTRAL.
            return when (survivorEntryPickStatus) {
                SurvivorEntryStatus.ELIMINATED -> PickStatusColor.RED
                SurvivorEntryStatus.WINNER -> PickStatusColor.GREEN
                SurvivorEntryStatus.ALIVE -> getPickStatusColor(pickStatus)
                else -> PickStatusColor.NEUTRAL
            }
        }
    }

    override fun areItemsSame(other: IDiffCompare): Boolean {
        // Two rows are the same item when their entryId values match. An object of another type is
        // never the same item.
        return other is PicksPoolItem && this.entryId == other.entryId
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // The cast assumes the other object is a PicksPoolItem. poolId, url and parentPoolId are
        // not compared, so a change only in those fields does not count as changed content.
        val b = other as PicksPoolItem
        return this.name == b.name &&
                this.pickStatus == b.pickStatus &&
                this.pickStatusColor == b.pickStatusColor &&
                this.dataPoint1 == b.dataPoint1 &&
                this.dataPoint2 == b.dataPoint2 &&
                this.avatarUrl == b.avatarUrl &&
                this.isSurvivor == b.isSurvivor &&
                this.isChallenge == b.isChallenge &&
                this.hasEnded == b.hasEnded
    }
}
