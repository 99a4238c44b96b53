/*
 * Models one conference entry read from the config by Gson, with every field nullable so an absent
 * key leaves it null. The placement flags and standings footer fields take their values from the
 * JSON keys "scores", "standings", "default", "footer" and "dottedSeparatorLine". The companion
 * object holds fixed strings named for conference types, conference ids and subdivisions.
 */
package com.cydevia.common.appconfig.server.model.conferences

import com.google.gson.annotations.SerializedName

/**
 * Models a config for a single conference and the different placements it can appear in the app
 * (i.e. in the Standings list, the Scores/Schedule drop-down, etc.).
 */
class ConferenceModel @JvmOverloads constructor(

    val type: String?,
    val cbsConferenceId: Int?,
    val cbsConferenceIds: List<Int>?,
    val name: String?,

    @SerializedName("scores") val isScoresPlacement: Boolean?,
    @SerializedName("standings") val isStandingsPlacement: Boolean?,
    @SerializedName("default") val isDefault: Boolean?,

    val subdivision: String?,
    val wildCardTeams: Int?,
    val tournamentId: Int?,
    val groupBy: String?,
    val scoresUrlQuery: String?,
    val conferenceId: String?,

    @SerializedName("footer") val standingsFooter: String?,
    @SerializedName("dottedSeparatorLine") val standingsDottedLineIndex: Int?
) {

    /**
     * Several constants here share text, so they are not distinct keys.
     */
    companion object {

        const val CONFERENCE_TYPE_TOURNAMENT = "tournament"
        const val CONFERENCE_TYPE_MULTICONFERENCE = "multiconference"
        const val CONFERENCE_TYPE_TOP_25 = "top25"
        const val CONFERENCE_TYPE_SUBDIVISION = "subdivision"
        const val CONFERENCE_TYPE_BOWL_GAMES = "bowlGames"
        const val CONFERENCE_TYPE_ALL = "all"

        /**
         * CONFERENCE_ID_TOP_25 and CONFERENCE_ID_ALL have the same text as CONFERENCE_TYPE_TOP_25
         * and CONFERENCE_TYPE_ALL.
         */
        const val CONFERENCE_ID_TOP_25 = "top25"
        const val CONFERENCE_ID_ALL = "all"
        const val CONFERENCE_ID_ALL_FBS = "fbs"
        const val CONFERENCE_ID_ALL_FCS = "fcs"
        const val CONFERENCE_ID_BOWL_GAMES = "bowl"
        /**
         * These hold "fbs" and "fcs", the same text as CONFERENCE_ID_ALL_FBS and
         * CONFERENCE_ID_ALL_FCS.
         */
        const val SUBDIVISION_FBS = "fbs"
        const val SUBDIVISION_FCS = "fcs"
    }
}
