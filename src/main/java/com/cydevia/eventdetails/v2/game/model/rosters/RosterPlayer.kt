/*
 * Holds one roster entry parsed by Gson from JSON that may name the same value under either a
 * snake_case key or a camelCase key. The public firstName, lastName and jerseyNumber getters merge
 * each pair into one value. The companion constants list the codes that the position field is
 * compared against.
 */
package com.cydevia.eventdetails.v2.game.model.rosters

import com.google.gson.annotations.SerializedName

data class RosterPlayer(
    val initial: String?,
    @SerializedName("first_name")
    private val playerFirstName: String?,
    @SerializedName("firstName")
    private val playerFirstNameSoccer: String?,
    @SerializedName("last_name")
    private val playerLastName: String?,
    @SerializedName("lastName")
    private val playerLastNameSoccer: String?,
    val fullName: String?,
    val position: String?,
    val id: String?,
    @SerializedName("batting_hand")
    val battingHand: String?,
    @SerializedName("jersey")
    private val playerJerseyNumber: String?,
    @SerializedName("jerseyNumber")
    private val playerJerseyNumberSoccer: String?,
    @SerializedName("throwing_hand")
    val throwingHand: String?,
    val order: String?
) {
    /**
     * Both "GK" and "G" are kept for goalkeepers, so a check for a goalkeeper may need to test
     * both codes.
     */
    companion object {
        const val POSITION_DESGINATED_HITTER = "DH"
        const val POSITION_CATCHER = "C"
        const val POSITION_FIRST_BASE = "1B"
        const val POSITION_SECOND_BASE = "2B"
        const val POSITION_THIRD_BASE = "3B"
        const val POSITION_SHORT_STOP = "SS"
        const val POSITION_LEFT_FIELD = "LF"
        const val POSITION_CENTER_FIELD = "CF"
        const val POSITION_RIGHT_FIELD = "RF"
        const val POSITION_GOALKEEPER_GK = "GK"
        const val POSITION_GOALKEEPER = "G"
        const val POSITION_FORWARD = "F"
        const val POSITION_MIDFIELDER = "M"
        const val POSITION_DEFENDER = "D"
    }

    /**
     * The camelCase key wins when both are present: with "firstName":"A" and "first_name":"B" the
     * result is "A". The result is null only when both keys are missing or null.
     */
    val firstName: String? get() {
        return playerFirstNameSoccer ?: playerFirstName
    }
    val lastName: String? get() {
        return playerLastNameSoccer ?: playerLastName
    }
    val jerseyNumber: String? get() {
        return playerJerseyNumberSoccer ?: playerJerseyNumber
    }
}
