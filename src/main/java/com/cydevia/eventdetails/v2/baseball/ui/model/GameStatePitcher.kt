/*
 * Maps the feed's pitcher record to a UI pitcher. The display name is built from the initial and
 * last name, the full name from the first and last name, and the pitching hand is copied as it is.
 */
package com.cydevia.eventdetails.v2.baseball.ui.model

import com.cydevia.common.events.PrimpyGameStatusPitcher
import com.cydevia.utils.PlayerUtils
import com.cydevia.utils.SafeLet

data class GameStatePitcher(
    val playerId: String,
    val teamId: String,
    val playerDisplayName: String,
    val playerFullName: String,
    val dominantHand: String?
) {
    companion object {
        fun buildPitcher(pitcher: PrimpyGameStatusPitcher?): GameStatePitcher? {
            var gameStatePitcher: GameStatePitcher? = null
            // The model is assigned only when the record, its id and its team id are all non-null.
            SafeLet.safeLet(pitcher, pitcher?.id, pitcher?.teamId) { safePitcher, safeId, safeTeamId ->
                gameStatePitcher = GameStatePitcher(
                        safeId,
                        safeTeamId,
                        PlayerUtils.buildPlayerNameWithInitialAndLastName(safePitcher.initial, safePitcher.lastName),
                        PlayerUtils.buildFullName(safePitcher.firstName, safePitcher.lastName),
                        safePitcher.pitchingHand
                )
            }
            // If any of those three was null, this is still null, so callers must handle a missing
            // pitcher.
            return gameStatePitcher
        }
    }
}
