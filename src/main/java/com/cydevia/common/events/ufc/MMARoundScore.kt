/*
 * One round's number with its red and blue corner scores, built from a fight fragment.
 */
package com.cydevia.common.events.ufc

import com.cydevia.helios.fragment.MMAFightFragment
import com.cydevia.helios.type.MMACorner

data class MMARoundScore(
        val roundNumber: Int,
        val redFighterScore: Int?,
        val blueFighterScore: Int?
) {
    companion object {
        /**
         * Takes the first score found for each corner; a corner with no entry gives null, and
         * later duplicates are ignored.
         */
        fun build(round: MMAFightFragment.RoundScore) = MMARoundScore(
                round.roundNumber,
                round.fighterScores.firstOrNull { it.corner == MMACorner.RED }?.score,
                round.fighterScores.firstOrNull { it.corner == MMACorner.BLUE }?.score
        )
    }
}
