/*
 * Gson-mapped golfer scoreboard entry whose fields are filled from the JSON keys named in
 * @SerializedName. Every property except rounds is read-only from outside the class. The featured
 * and amateur flags arrive as strings and become booleans through a case-insensitive comparison
 * with "true". The current position string is checked against the status codes to detect
 * disqualification or withdrawal. Equality and hashing use only golferId, so two entries with the
 * same id compare equal whatever their other fields hold.
 */
package com.cydevia.common.golf.golfer

import com.google.gson.annotations.SerializedName

import java.util.Objects

class PrimpyScoresGolfer {

    companion object {
        const val SCORE_TO_PAR_E = "E"
        const val STATUS_DISQUALIFIED = "DQ"
        const val STATUS_DID_NOT_PLAY = "MDF"
        const val STATUS_WITHDREW = "WD"
        const val STATUS_CUT = "CUT"
    }

    @SerializedName("golfer_id")
    var golferId: Int? = null
        private set

    @SerializedName("currentpos")
    var currentPosition: String? = null
        private set

    @SerializedName("sortindex")
    var sortIndex: Int? = null
        private set

    @SerializedName("team_id")
    var teamId: String? = null
        private set

    /**
     * Kept private; callers read it through isAmateurGolfer().
     */
    @SerializedName("amateur")
    private var isAmateur: String? = null

    @SerializedName("featured")
    var isFeatured: String? = null
        private set

    @SerializedName("trnparrelative")
    var score: String? = null
        private set

    @SerializedName("trnstrokes")
    var totalStrokes: String? = null
        private set

    //Today's score
    @SerializedName("today")
    var todayValue: String? = null
        private set

    /**
     * Has no annotation, so Gson maps it from the JSON key matching the property name.
     */
    var thru: String? = null
        private set

    @SerializedName("first_name")
    var firstName: String? = null
        private set

    /**
     * DQ must match exactly, while WD matches in any letter case; a null position yields false.
     */
    val isDisqualifiedOrWithdrew: Boolean
        get() = (STATUS_DISQUALIFIED == currentPosition
                || STATUS_WITHDREW.equals(currentPosition, ignoreCase = true))

    @SerializedName("last_name")
    var lastName: String? = null
        private set

    @SerializedName("countrycode")
    var countryCode: String? = null
        private set

    var earnings: String? = null
        private set

    var rounds: List<PrimpyGolferRound>? = null

    /**
     * A null value, or any text other than "true" in any letter case, gives false.
     */
    val isFeaturedGolfer: Boolean
        get() = true.toString().equals(isFeatured, ignoreCase = true)

    fun isAmateurGolfer(): Boolean {
        return true.toString().equals(isAmateur, ignoreCase = true)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val golfer = other as PrimpyScoresGolfer

        return golferId == golfer.golferId

    }

    override fun hashCode(): Int {
        return Objects.hash(golferId)
    }
}
