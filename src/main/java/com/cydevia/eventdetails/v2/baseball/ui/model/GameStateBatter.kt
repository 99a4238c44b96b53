/*
 * Builds a GameStateBatter from a PrimpyGameStatusBatter, turning its map of pitches into a list
 * of GameStateBatterPitchEvent with each map key kept on its event. buildBatter returns null
 * unless batter, id and teamId are all present. validPitches and livePitchList are recomputed from
 * pitchEvents on every access and return a new ArrayList each time.
 */
package com.cydevia.eventdetails.v2.baseball.ui.model

import com.cydevia.common.events.PrimpyGameStatusBatter
import com.cydevia.common.events.PrimpyGameStatusBatterPitch
import com.cydevia.utils.PlayerUtils
import com.cydevia.utils.SafeLet

import java.util.ArrayList

data class GameStateBatter(
        val playerId: String,
        val teamId: String,
        val playerDisplayName: String,
        val playerFullName: String?,
        val dominantHand: String?,
        val battingAverage: String?,
        val battingOrder: String?,
        val pitchEvents: ArrayList<GameStateBatterPitchEvent>
) {
    /**
     * Only the events that are valid pitches.
     */
    val validPitches: ArrayList<GameStateBatterPitchEvent> get() = ArrayList(pitchEvents.filter { it.isPitch() && it.isValidPitch() })

    /**
     * Valid pitches together with pickoff attempts.
     */
    val livePitchList: ArrayList<GameStateBatterPitchEvent> get() {
        // Pickoff attempts are kept whether or not they pass isValidPitch; pitches must pass both
        // checks. Order follows pitchEvents.
        return ArrayList(pitchEvents.filter {
            it.isPickoffAttempt() || (it.isPitch() && it.isValidPitch())
        })
    }

    companion object {
        /**
         * Returns null when the input batter, its id or its teamId is null; otherwise it returns a
         * fully built batter.
         */
        fun buildBatter(batter: PrimpyGameStatusBatter?): GameStateBatter? {
            var gameStateBatter: GameStateBatter? = null
            // gameStateBatter stays null unless safeLet invokes this block with the batter, its id
            // and its teamId.
            SafeLet.safeLet(batter, batter?.id, batter?.teamId) { nullSafeBatter, batterId, batterTeamId ->
                val pitchEvents = ArrayList<GameStateBatterPitchEvent>()
                // Events are added in the map's key iteration order, not sorted by pitchNumber.
                // Keys whose value is null are skipped by the let below.
                nullSafeBatter.pitches?.keys?.forEach { key ->
                    val pitch: PrimpyGameStatusBatterPitch? = nullSafeBatter.pitches?.get(key)
                    pitch?.let {
                        val result = it.result
                        val type = it.type
                        val desc = it.description
                        val x = it.posX
                        val y = it.posY
                        val speed = it.speed
                        val pitchNumber = it.pitchNumber

                        pitchEvents.add(GameStateBatterPitchEvent(
                                key,
                                result,
                                type,
                                desc,
                                x,
                                y,
                                speed,
                                pitchNumber
                        ))
                    }
                }
                // The display name uses the initial and last name, while the full name uses the
                // first and last name.
                val displayName = PlayerUtils.buildPlayerNameWithInitialAndLastName(nullSafeBatter.initial, nullSafeBatter.lastName)
                val fullName = PlayerUtils.buildFullName(nullSafeBatter.firstName, nullSafeBatter.lastName)

                // The pitchEvents list built above is passed in directly, so this batter holds
                // that same list.
                gameStateBatter = GameStateBatter(
                    playerId = batterId,
                    teamId = batterTeamId,
                    playerDisplayName = displayName,
                    playerFullName = fullName,
                    dominantHand = nullSafeBatter.battingHand,
                    battingAverage = nullSafeBatter.average,
                    battingOrder = nullSafeBatter.order,
                    pitchEvents = pitchEvents
                )
            }
            return gameStateBatter
        }
    }
}
