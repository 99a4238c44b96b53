/*
 * Describes one player on a team roster as parsed by Gson, nested inside a roster response, with
 * handedness details kept in a separate meta object.
 */
package com.cydevia.teampage.roster.server.model

import com.cydevia.common.primpy.model.player.common.PlayerTeamAssociation
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable because Gson leaves absent JSON keys null; experienceInYears and
 * rosterPlayerMeta read the keys experience and metaData.
 */
data class RosterPlayer(val playerId: String?,
                        val firstName: String?,
                        val lastName: String?,
                        val height: String?,
                        val weight: String?,
                        val birthDate: String?,

                        @SerializedName("experience")
                        val experienceInYears: Int?,

                        val school: String?,
                        val homeTown: String?,

                        val playerTeamAssociations: List<PlayerTeamAssociation>?,

                        @SerializedName("metaData")
                        val rosterPlayerMeta: RosterPlayerMeta?) {
    companion object {
        // The date format of the birth date string.
        const val BIRTH_DATE_FORMAT = "MM-dd-yyyy"
    }
}
