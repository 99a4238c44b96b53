/*
 * Extension functions read pool settings, periods, events and weekly ranked entries from a weekly
 * standings query result, always reaching through commonPool's football pickem manager pool
 * variant. When that variant or a nested field is absent, the list and id getters return null. The
 * boolean checks fall back to a fixed answer instead: false for most of them, true for game
 * availability.
 */
package com.cydevia.pickem.standings.pickem.ui.model

import com.cydevia.picks.FootballPickemWeeklyStandingsQuery
import com.cydevia.picks.fragment.CommonPoolEvent
import com.cydevia.picks.fragment.CommonStandingsPoolPeriod
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.GamesPerPeriodEnumType
import com.cydevia.picks.type.WeightingOptionOPMEnumType

fun FootballPickemWeeklyStandingsQuery.Data.getManagerPool(): FootballPickemWeeklyStandingsQuery.OnFootballPickemManagerPool? {
    return commonPool.onFootballPickemManagerPool
}

fun FootballPickemWeeklyStandingsQuery.Data.getRankedEntries(): List<FootballPickemWeeklyStandingsQuery.RankedEntry>? {
    return commonPool.onFootballPickemManagerPool?.standings?.weekly?.rankedEntries
}

fun FootballPickemWeeklyStandingsQuery.Data.getCurrentPoolPeriodId() : String? {
    return this.getManagerPool()?.currentPoolPeriod?.id
}

fun FootballPickemWeeklyStandingsQuery.Data.getPoolEvents() : List<CommonPoolEvent>? {
    // Events come from the single poolPeriod field, not from the poolPeriods list, and each one is
    // unwrapped to its shared fragment.
    return this.getManagerPool()?.poolPeriod?.poolEvents?.map {it.commonPoolEvent}
}

fun FootballPickemWeeklyStandingsQuery.Data.isUsingSpreads() : Boolean {
    return commonPool.onFootballPickemManagerPool?.isUsingSpread ?: false
}

// Only the current period depends on whether games are available; any other period counts as available.
fun FootballPickemWeeklyStandingsQuery.Data.areGamesAvailable(selectedPoolPeriodId: String?) : Boolean {
    // A missing period list, or no period matching the selected id, counts as available.
    val poolPeriods = commonPool.onFootballPickemManagerPool?.poolPeriods ?: return true
    val selectedPoolPeriod = poolPeriods.find {
        it.commonStandingsPoolPeriod.id == selectedPoolPeriodId } ?: return true

    return if (selectedPoolPeriod.commonStandingsPoolPeriod.isCurrent)
        // For the current period a missing flag means unavailable, unlike the true fallbacks
        // above.
        commonPool.onFootballPickemManagerPool?.areGamesAvailable ?: false
    else
        true
}

fun FootballPickemWeeklyStandingsQuery.Data.isWeighted() : Boolean
{
    // Any other weighting option, or none at all, means the pool is unweighted.
    val weightingOption = commonPool.onFootballPickemManagerPool?.poolSettings?.weights?.weightingOption
    return weightingOption == WeightingOptionOPMEnumType.MAX_TO_MIN ||
            weightingOption == WeightingOptionOPMEnumType.MIN_TO_MAX
}

fun FootballPickemWeeklyStandingsQuery.Data.poolHasNflGames() : Boolean
{
    val sportTypes = commonPool.onFootballPickemManagerPool?.poolSettings?.sportTypes

    // True if NFL appears anywhere, so a pool mixing NFL and NCAAF passes here but fails
    // isNFLPool.
    return sportTypes?.contains(GameSportTypeEnumType.NFL) ?: false
}

fun FootballPickemWeeklyStandingsQuery.Data.isNFLPool() : Boolean
{
    val sportTypes = commonPool.onFootballPickemManagerPool?.poolSettings?.sportTypes ?: return false

    // all on an empty list is true, so a pool with no sport types counts as NFL; only a missing
    // list gives false.
    return sportTypes.all { it == GameSportTypeEnumType.NFL }
}

fun FootballPickemWeeklyStandingsQuery.Data.isNCAAFPool() : Boolean
{
    val sportTypes = commonPool.onFootballPickemManagerPool?.poolSettings?.sportTypes ?: return false

    // As in isNFLPool, an empty sport list gives true and a missing one gives false.
    return sportTypes.all { it == GameSportTypeEnumType.NCAAF }
}

fun FootballPickemWeeklyStandingsQuery.Data.getCommonPoolPeriods() : List<CommonStandingsPoolPeriod>? {
   // Each period is unwrapped to its shared fragment, keeping the list's order.
   return getManagerPool()?.poolPeriods?.map { it.commonStandingsPoolPeriod }
}

fun FootballPickemWeeklyStandingsQuery.Data.isCustomPool() : Boolean
{
    return commonPool.onFootballPickemManagerPool?.poolSettings?.gamesPerPeriod == GamesPerPeriodEnumType.CUSTOM
}
