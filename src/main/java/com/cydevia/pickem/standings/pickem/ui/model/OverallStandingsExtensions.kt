/*
 * Extension helpers that read pool settings, standings and periods from the overall standings
 * query result. Each one reaches the manager pool through a nullable chain and returns false or
 * null when any link in that chain is missing. The period filter also checks a debug setting to
 * decide whether periods after the current one are kept.
 */
package com.cydevia.pickem.standings.pickem.ui.model

import com.cydevia.picks.FootballPickemOverallStandingsQuery
import com.cydevia.picks.fragment.CommonStandingsPoolPeriod
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.GamesPerPeriodEnumType
import com.cydevia.picks.type.MissedPeriodsOPMEnumType
import com.cydevia.settings.debug.DebugSettingsRepository

fun FootballPickemOverallStandingsQuery.Data.poolHasNflGames(): Boolean {
    return commonPool.onFootballPickemManagerPool?.poolSettings?.sportTypes?.let {
        it.any { sportType -> sportType == GameSportTypeEnumType.NFL }
    } ?: false
}

/**
 * Calling all on an empty sport type list returns true, so a pool with no sport types counts as
 * NFL here and as NCAAF below, while poolHasNflGames returns false for it.
 */
fun FootballPickemOverallStandingsQuery.Data.isNFLPool(): Boolean {
    return commonPool.onFootballPickemManagerPool?.poolSettings?.sportTypes?.let {
        it.all { sportType -> sportType == GameSportTypeEnumType.NFL }
    } ?: false
}

fun FootballPickemOverallStandingsQuery.Data.isNCAAFPool(): Boolean {
    return commonPool.onFootballPickemManagerPool?.poolSettings?.sportTypes?.let {
        it.all { sportType -> sportType == GameSportTypeEnumType.NCAAF }
    } ?: false
}

fun FootballPickemOverallStandingsQuery.Data.isCustomPool(): Boolean {
    val gamesPerPeriod = commonPool.onFootballPickemManagerPool?.poolSettings?.gamesPerPeriod
    return gamesPerPeriod == GamesPerPeriodEnumType.CUSTOM
}

fun List<CommonStandingsPoolPeriod>.filterFuturePoolPeriods(): List<CommonStandingsPoolPeriod> {
    return if (!DebugSettingsRepository.isStandingsFutureHeadersDisplayed()) {
        // For periods A, B (current), C the result is A and B. When no period is marked current,
        // the whole list is returned.
        val indexOfCurrent = indexOfFirst { it.isCurrent == true }
        if (indexOfCurrent >= 0) {
            subList(0, indexOfCurrent + 1)
        } else this
    } else this
}

fun FootballPickemOverallStandingsQuery.Data.getRankedEntries(): List<FootballPickemOverallStandingsQuery.RankedEntry>? {
    return commonPool.onFootballPickemManagerPool?.standings?.overall?.rankedEntries
}

fun FootballPickemOverallStandingsQuery.Data.isZeroScoresAdjusted(): Boolean {
    val missedPeriodsOPMEnumType = commonPool.onFootballPickemManagerPool?.poolSettings?.missedPeriods
    return missedPeriodsOPMEnumType == MissedPeriodsOPMEnumType.LOWEST_MINUS_ONE
}

fun FootballPickemOverallStandingsQuery.Data.getCommonPoolPeriods(): List<CommonStandingsPoolPeriod>? {
    // Null pool periods and periods without the fragment are dropped.
    return commonPool.onFootballPickemManagerPool?.allPoolPeriods?.mapNotNull { it?.commonStandingsPoolPeriod }
}
