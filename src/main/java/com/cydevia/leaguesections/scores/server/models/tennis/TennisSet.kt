/*
 * Holds one set's home and away game and tie-break scores plus the set number; build copies them
 * field by field from a Helios set fragment.
 */
package com.cydevia.leaguesections.scores.server.models.tennis

import com.cydevia.helios.fragment.HeliosTennisMatch

data class TennisSet(
        val homeScore: Int?,
        val homeTieBreakScore: Int?,
        val awayScore: Int?,
        val awayTieBreakScore: Int?,
        val setNumber: Int?
) {
    companion object {
        /**
         * Nullable values pass through as they are; no defaults are filled in.
         */
        fun build(set: HeliosTennisMatch.Set): TennisSet {
            return TennisSet(
                    set.home,
                    set.homeTieBreakScore,
                    set.away,
                    set.awayTieBreakScore,
                    set.number
            )
        }
    }
}
