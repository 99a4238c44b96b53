package com.cydevia.common.events

import com.cydevia.debug.Diagnostics
import com.google.gson.annotations.SerializedName

/**
 * Identification and statistical information about a batter
 *
 * @property id ID of the batting player (from the players.json config)
 * @property initial First name initial of the batter, can be null if [firstName] is present
 * @property firstName First name of the batter, can be null if [initial] is present
 * @property lastName Last name of the batter, usually not null (but may be null)
 * @property battingHand Letter indicating handedness of batter (ex. R)
 * @property order The order in which this batter will come up in the batting rotation (valid values 1-9; sometimes 0)
 *
 * @see PrimpyGameStatus
 * @see PrimpyGameStatusPitcher
 * @see PrimpyGameStatusBatterPitch
 * @see PrimpyTorqSimpleMessage
 */
class PrimpyGameStatusBatter(
        @SerializedName("team_id") var teamId: String?,
        var id: String?,
        var initial: String?,
        @SerializedName("first_name") var firstName: String?,
        @SerializedName("last_name") var lastName: String?,
        var position: String?,
        @SerializedName("batting_hand") var battingHand: String?,
        var average: String?,
        var pitches: LinkedHashMap<String, PrimpyGameStatusBatterPitch>?,
        var order: String?) {

    /**
     * Merges a partial update into this batter. Each non-null field replaces the current value,
     * and a null field leaves it unchanged, so no field can be cleared through this method.
     * Returns true if any non-null field arrived, even when it equals the current value.
     */
    fun onTorqUpdate(updatedBatter: PrimpyGameStatusBatter): Boolean {
        var result = false

        updatedBatter.id?.let {
            id = it
            result = true
        }
        updatedBatter.teamId?.let {
            teamId = it
            result = true
        }
        updatedBatter.initial?.let {
            initial = it
            result = true
        }
        updatedBatter.firstName?.let {
            firstName = it
            result = true
        }
        updatedBatter.lastName?.let {
            lastName = it
            result = true
        }
        updatedBatter.position?.let {
            position = it
            result = true
        }
        updatedBatter.battingHand?.let {
            battingHand = it
            result = true
        }
        updatedBatter.average?.let {
            average = it
            result = true
        }
        updatedBatter.order?.let {
            order = it
            result = true
        }
        // Pitches are handled last because the early returns below would otherwise skip the scalar
        // fields.
        updatedBatter.pitches?.let {
            // With no pitch map yet, the incoming map is adopted as is and true is returned
            // without merging.
            if (pitches == null) {
                pitches = it
                return true
            } else if (it.size == 0) {
                Diagnostics.i(TAG, "Empty pitch map! Clearing!!!")
                pitches!!.clear()
                return true
            }
            for (thisNewPitch in it) {
                Diagnostics.i(TAG, "Pitch received!!! Key: ${thisNewPitch.key}, Value: [pitch_number: ${thisNewPitch.value?.pitchNumber}, result: ${thisNewPitch.value?.result}, type: ${thisNewPitch.value?.type}, posX: ${thisNewPitch.value?.posX}, posY: ${thisNewPitch.value?.posY}]")
                // Known keys are merged field by field. New keys are appended, and the
                // LinkedHashMap keeps them after the existing entries.
                if (pitches!!.containsKey(thisNewPitch.key)) {
                    if (pitches!![thisNewPitch.key]!!.onTorqUpdate(thisNewPitch.value)) {
                        result = true
                    }
                } else {
                    pitches!![thisNewPitch.key] = thisNewPitch.value
                    result = true
                }
            }
        }

        return result
    }
}
