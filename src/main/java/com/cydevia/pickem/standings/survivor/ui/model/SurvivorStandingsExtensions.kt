/*
 * Extension accessors unwrap the survivor-pool branch of two GraphQL results, active standings and
 * eliminated standings, into the shared fragment types the standings UI reads. Each Data accessor
 * goes through commonPool.onFootballSurvivorPool, so when that branch or a nested field is absent,
 * list accessors return null, counts return 0 and the spread flag returns false. The two query
 * types get parallel accessor sets with the same logic. filterFuturePoolPeriods then cuts a period
 * list off after the current period unless a debug setting asks for all headers.
 */
package com.cydevia.pickem.standings.survivor.ui.model

import com.cydevia.picks.FootballPickemSurvivorActiveStandingsQuery
import com.cydevia.picks.FootballPickemSurvivorStandingsEliminatedQuery
import com.cydevia.picks.fragment.CommonPickInfo
import com.cydevia.picks.fragment.CommonPoolRound
import com.cydevia.picks.fragment.CommonSurvivorPick
import com.cydevia.picks.fragment.CommonSurvivorStandingsPoolPeriod
import com.cydevia.settings.debug.DebugSettingsRepository

val FootballPickemSurvivorActiveStandingsQuery.Data.poolRounds: List<CommonPoolRound>?
    get() = commonPool.onFootballSurvivorPool?.poolRounds?.map { it.commonPoolRound }

/**
 * Lookup order: a round whose id equals selectedRoundId wins; if the id is null or matches
 * nothing, the first round flagged isCurrent is used; null results when neither exists or the
 * rounds list is absent. Example: an id "x" that no round has falls through to the current round.
 */
fun FootballPickemSurvivorActiveStandingsQuery.Data.getSelectedPoolRound(
    selectedRoundId: String? = null
): CommonPoolRound? {
    // check if we have a current selected round - prioritize this over other logic.
    if (selectedRoundId != null) {
        val picksSelectedPoolRound = poolRounds?.find { it.id == selectedRoundId }
        if (picksSelectedPoolRound != null) return picksSelectedPoolRound
    }

    // if we don't have a current selected round, look for the current round.
    val currentRound =
        poolRounds?.firstOrNull { it.isCurrent }

    return currentRound
}

val FootballPickemSurvivorActiveStandingsQuery.Data.activeInfo:
            List<FootballPickemSurvivorActiveStandingsQuery.Active>?
    get() = commonPool.onFootballSurvivorPool?.standings?.active

val FootballPickemSurvivorActiveStandingsQuery.Data.activeEntries:
            List<FootballPickemSurvivorActiveStandingsQuery.Entry>?
    get() = commonPool.onFootballSurvivorPool?.standings?.active?.map {
        it.entry
    }

/**
 * Returns 0 both for an empty active list and for a missing pool branch or standings, so callers
 * cannot tell those cases apart.
 */
val FootballPickemSurvivorActiveStandingsQuery.Data.activeCount: Int
    get() = commonPool.onFootballSurvivorPool?.standings?.active?.size ?: 0

val FootballPickemSurvivorActiveStandingsQuery.Data.commonPoolPeriods: List<CommonSurvivorStandingsPoolPeriod>?
    get() = commonPool.onFootballSurvivorPool?.poolPeriods?.map { poolPeriod ->
        poolPeriod.commonSurvivorStandingsPoolPeriod
    }

/**
 * Null when the pool branch or mulligan stats are missing, while
 * SurvivorStandingsLegendModel.build needs a non-null Int, so callers must handle null first.
 */
val FootballPickemSurvivorActiveStandingsQuery.Data.numberOfMulligans: Int?
    get() {
        return commonPool.onFootballSurvivorPool?.mulliganStats?.maxAllowed
    }

/**
 * Inside the getter, this.picks resolves to the generated member list, because members take
 * precedence over extensions, so the getter does not recurse.
 */
val FootballPickemSurvivorActiveStandingsQuery.Active.picks:
            List<CommonSurvivorPick>
    get() = this.picks.map {
        it.commonSurvivorPick
    }

/**
 * this.pickInfo here is the member holder, and its commonPickInfo fragment is unwrapped with a
 * null-safe call.
 */
val CommonSurvivorPick.pickInfo: CommonPickInfo?
    get() = this.pickInfo?.commonPickInfo

val FootballPickemSurvivorActiveStandingsQuery.Data.isSpreadPool: Boolean
    get() = commonPool.onFootballSurvivorPool?.isUsingSpread ?: false

/**
 * Entries
 */

val FootballPickemSurvivorStandingsEliminatedQuery.Data.eliminatedEntries:
            List<FootballPickemSurvivorStandingsEliminatedQuery.Entry>?
    get() = this.commonPool.onFootballSurvivorPool?.standings?.eliminated?.map { it.entry }

val FootballPickemSurvivorStandingsEliminatedQuery.Data.eliminatedInfo:
            List<FootballPickemSurvivorStandingsEliminatedQuery.Eliminated>?
    get() = this.commonPool.onFootballSurvivorPool?.standings?.eliminated

val FootballPickemSurvivorStandingsEliminatedQuery.Data.commonPoolPeriods:
            List<CommonSurvivorStandingsPoolPeriod>?
    get() = commonPool.onFootballSurvivorPool?.poolPeriods?.map { poolPeriod ->
        poolPeriod.commonSurvivorStandingsPoolPeriod
    }

val FootballPickemSurvivorStandingsEliminatedQuery.Data.numberOfMulligans: Int?
    get() {
        return commonPool.onFootballSurvivorPool?.mulliganStats?.maxAllowed
    }

/**
 * Same fallback to 0 as activeCount when the eliminated list is absent.
 */
val FootballPickemSurvivorStandingsEliminatedQuery.Data.eliminatedCount: Int
    get() = this.commonPool.onFootballSurvivorPool?.standings?.eliminated?.size ?: 0

/**
 * Also true when the pool branch or eliminated list is missing, because eliminatedCount falls back
 * to 0.
 */
val FootballPickemSurvivorStandingsEliminatedQuery.Data.isZeroPlayersEliminated: Boolean
    get() = eliminatedCount == 0

val FootballPickemSurvivorStandingsEliminatedQuery.Eliminated.picks:
            List<CommonSurvivorPick>
    get() = this.picks.map {
        it.commonSurvivorPick
    }

val FootballPickemSurvivorStandingsEliminatedQuery.Data.poolRounds: List<CommonPoolRound>?
    get() = commonPool.onFootballSurvivorPool?.poolRounds?.map { it.commonPoolRound }

/**
 * Same selection order as the active-standings version: matching id first, then the first current
 * round.
 */
fun FootballPickemSurvivorStandingsEliminatedQuery.Data.getSelectedPoolRound(
    selectedRoundId: String? = null
): CommonPoolRound? {
    // check if we have a current selected round - prioritize this over other logic.
    if (selectedRoundId != null) {
        val picksSelectedPoolRound = poolRounds?.find { it.id == selectedRoundId }
        if (picksSelectedPoolRound != null) return picksSelectedPoolRound
    }

    // if we don't have a current selected round, look for the current round.
    val currentRound =
        poolRounds?.firstOrNull { it.isCurrent }

    return currentRound
}

val FootballPickemSurvivorStandingsEliminatedQuery.Data.isSpreadPool: Boolean
    get() = commonPool.onFootballSurvivorPool?.isUsingSpread ?: false

fun List<CommonSurvivorStandingsPoolPeriod>.filterFuturePoolPeriods(): List<CommonSurvivorStandingsPoolPeriod> {
    // With the debug flag on, the list is returned whole, future periods included.
    if (DebugSettingsRepository.isStandingsFutureHeadersDisplayed) return this
    val lastActiveIndex = indexOfFirst { it.isCurrent }
    // Everything after the first current period is dropped. Example: [p1, p2(current), p3, p4]
    // gives index 1, so subList(0, 2) yields [p1, p2].
    if (lastActiveIndex >= 0) {
        // subList returns a view backed by this list, not a copy.
        return subList(0, lastActiveIndex + 1)
    }
    // Index -1 means no period is current, and then the whole list is kept.
    return this
}
