/*
 * Holds a market's books and finds the book with a fixed name, letting a debug setting stand in
 * for its active flag.
 */
package com.cydevia.common.events

import com.cydevia.settings.debug.DebugSettingsRepository

private const val ODDS_WILLIAM_HILL_NAME = "WilliamHillNewJersey"

data class PrimpyScoresOddsTeamMarket(
    val name: String?,
    val teamBooks: List<PrimpyScoresOddsTeamBook>?
) {
    val activeWilliamHillOdds: PrimpyScoresOddsTeamBook?
        get() {
            // Returns the first match in list order, comparing names without case; a null list or
            // no match gives null.
            teamBooks?.forEach {
                if (it.name.equals(ODDS_WILLIAM_HILL_NAME, true) &&
                    (it.isActive == true || DebugSettingsRepository.isForceWilliamHillActive())
                ) {
                    return it
                }
            }
            return null
        }

    val isWilliamHillOddsActive: Boolean
        get() = (activeWilliamHillOdds != null)
}
