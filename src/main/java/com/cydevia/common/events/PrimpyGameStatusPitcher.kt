package com.cydevia.common.events

import com.google.gson.annotations.SerializedName

/**
 * Identification and statistical information about a pitcher
 *
 * @property id ID of the pitching player (from the players.json config)
 * @property initial First name initial of the pitcher, can be null if [firstName] is present
 * @property firstName First name of the pitcher, can be null if [initial] is present
 * @property lastName Last name of the pitcher
 * @property pitchingHand Letter indicating handedness of pitcher (ex. R)
 *
 * @see PrimpyGameStatus
 * @see PrimpyGameStatusBatter
 * @see PrimpyGameStatusPitcher
 */
class PrimpyGameStatusPitcher(
        @SerializedName("team_id") var teamId: String?,
        var id: String?,
        var initial: String?,
        @SerializedName("first_name") var firstName: String?,
        @SerializedName("last_name") var lastName: String?,
        @SerializedName("pitching_hand") var pitchingHand: String?
) {

    /**
     * Same merge rule as the batter: only non-null fields overwrite, and null means not sent.
     * Returns true if any field was supplied, whether or not its value differs.
     */
    fun onTorqUpdate(updatedPitcher: PrimpyGameStatusPitcher): Boolean {
        var result = false

        updatedPitcher.id?.let {
            id = it
            result = true
        }
        updatedPitcher.teamId?.let {
            teamId = it
            result = true
        }
        updatedPitcher.initial?.let {
            initial = it
            result = true
        }
        updatedPitcher.firstName?.let {
            firstName = it
            result = true
        }
        updatedPitcher.lastName?.let {
            lastName = it
            result = true
        }
        updatedPitcher.pitchingHand?.let {
            pitchingHand = it
            result = true
        }

        return result
    }
}
