/*
 * Flattens a live tennis match state into nullable plain values, copying set number, tie-break
 * flag and game score, and reducing the serving and advantage enums to their raw strings.
 */
package com.cydevia.leaguesections.scores.server.models.tennis

import com.cydevia.helios.fragment.HeliosTennisMatch

data class CurrentTennisSetInfo (
    val setNumber: Int?,
    val serving: String?,
    val advantage: String?,
    val tieBreak: Boolean?,
    val currentHomeScore: Int?,
    val currentAwayScore: Int?
) {
    companion object {
        /**
         * A missing game score leaves both current scores null.
         */
        fun build(status: HeliosTennisMatch.CurrentStatus): CurrentTennisSetInfo {
            return CurrentTennisSetInfo(
                setNumber = status.set,
                serving = status.serving?.rawValue,
                advantage = status.advantage?.rawValue,
                tieBreak = status.tieBreak,
                currentHomeScore = status.gameScore?.home,
                currentAwayScore = status.gameScore?.away
            )
        }
    }
}
