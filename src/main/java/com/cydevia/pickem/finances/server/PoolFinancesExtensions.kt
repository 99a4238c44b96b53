package com.cydevia.pickem.finances.server

import com.cydevia.picks.FootballPickemPoolFinancesQuery
import com.cydevia.picks.type.FinancesFeesFrequencyOPMEnumType
import com.cydevia.picks.type.FinancesTrackWinningsOPMEnumType

/**
 * Get whether the user on this pool is a Manager/Owner.
 */
fun FootballPickemPoolFinancesQuery.Data.isManager() = when {
    // Survivor membership is checked first. With no membership on either pool type, the user is
    // never a manager.
    commonPool.onFootballSurvivorPool?.myMembership != null ->
        commonPool.onFootballSurvivorPool.myMembership.isManager

    commonPool.onFootballPickemManagerPool?.myMembership != null ->
        commonPool.onFootballPickemManagerPool.myMembership.isManager

    else -> false
}

/**
 * Get the user id of the current user on this pool.
 */
fun FootballPickemPoolFinancesQuery.Data.getCurrentUserId(): String? = when {
    // The survivor branch needs a non-null id, so a survivor membership without one falls through
    // to the pickem-manager check.
    commonPool.onFootballSurvivorPool?.myMembership?.id != null ->
        commonPool.onFootballSurvivorPool.myMembership.id

    // Only the membership is checked here, so a membership with a null id still returns null and
    // stops.
    commonPool.onFootballPickemManagerPool?.myMembership != null ->
        commonPool.onFootballPickemManagerPool.myMembership.id

    else -> null
}

/**
 * Get whether this pool is a survivor pool.
 */
fun FootballPickemPoolFinancesQuery.Data.isSurvivorPool() =
    commonPool.onFootballSurvivorPool != null

/**
 * Get whether this is a pickem pool that uses the weekly fee option
 */
fun FootballPickemPoolFinancesQuery.Data.usesPickemManagerWeeklyFee() =
    !isSurvivorPool() && commonPool.onFootballPickemManagerPool?.poolSettings?.finances?.fees?.frequency == FinancesFeesFrequencyOPMEnumType.PER_WEEK

/**
 * Get whether this is a pickem pool that auto tracks winnings
 */
fun FootballPickemPoolFinancesQuery.Data.isPickemManagerAutoTracking() =
    commonPool.onFootballPickemManagerPool?.poolSettings?.finances?.trackWinnings == FinancesTrackWinningsOPMEnumType.AUTO
