/*
 * Builds the display values for one pitch in the live pitch list and compares them for list
 * diffing. build maps a GameStateBatterPitchEvent to a dot drawable, pitch number, result text and
 * a speed-and-type line, and fills gaps with empty or localized fallback text. areItemsSame
 * matches on the private event key, and areContentsSame compares the four displayed fields.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.plays.BaseballPlaysHelper
import com.cydevia.eventdetails.v2.baseball.plays.ui.adapters.LivePitchAdapter
import com.cydevia.eventdetails.v2.baseball.ui.model.GameStateBatterPitchEvent
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R

data class LivePitchListPitchModel(private val pitchEventKey: String,
                                   val dotDrawable: Int,
                                   val pitchNumber: String,
                                   val result: String?,
                                   val speedAndDescription: String?) : LivePitchAdapter.ILivePitchItem {

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is LivePitchListPitchModel && pitchEventKey == other.pitchEventKey
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // Callers must pass the same type; the cast throws otherwise.
        val item: LivePitchListPitchModel = other as LivePitchListPitchModel
        return dotDrawable == item.dotDrawable &&
                pitchNumber == item.pitchNumber &&
                result == item.result &&
                speedAndDescription == item.speedAndDescription
    }

    companion object {
        /**
         * A null pitch number shows as empty, and a null description becomes the localized
         * unknown-description string used as the result text.
         */
        fun build(gameStatePitch: GameStateBatterPitchEvent): LivePitchListPitchModel {
            return LivePitchListPitchModel(
                    gameStatePitch.pitchEventKey,
                    BaseballPlaysHelper.getLivePitchDrawableByResult(gameStatePitch.result),
                    gameStatePitch.pitchNumber ?: "",
                    gameStatePitch.description
                            ?: SportCaster.getInstance().getString(R.string.baseball_pitches_unknown_description),
                    buildSpeedAndType(gameStatePitch.speed, gameStatePitch.type)
            )
        }

        /**
         * Returns an empty string unless speed parses to an Int and type is present; a speed of 0
         * or less, or a type of "Unknown", also leaves it empty.
         */
        private fun buildSpeedAndType(speed: String?, type: String?): String {
            var description = ""
            SafeLet.safeLet(speed?.toIntOrNull(), type) { safeSpeed, safeType ->
                if ((safeSpeed <= 0) || (safeType == "Unknown")) {
                    return@safeLet
                }

                description += SportCaster.getInstance().getString(R.string.live_pitch_speed, safeSpeed.toString())
                // The space goes in only when the formatted speed is non-empty, so speed "95" with
                // type "Slider" gives the formatted speed, a space, then Slider.
                if (description.isNotEmpty()) {
                    description += " "
                }
                description += "$safeType"
            }
            return description
        }
    }
}
