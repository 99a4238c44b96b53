/*
 * Holds one team's basketball box-score totals as Gson reads them from JSON, along with shared
 * position-code constants. Snake_case keys are mapped through @SerializedName wherever the
 * property name differs. Every statistic is a nullable String, so a key missing from the payload
 * yields null.
 */
package com.cydevia.eventdetails.v2.game.model.teamstats

import com.cydevia.common.events.teamstats.ISportTeamStats
import com.google.gson.annotations.SerializedName

/**
 * The class body overrides nothing from ISportTeamStats and only carries values. A count is held
 * as text such as "12", so callers must parse it before doing arithmetic.
 */
class BasketballStats (
    val assists: String?,
    val blocks: String?,
    val points: String?,
    @SerializedName("defensive_rebounds") val defensiveRebounds: String?,
    val disqualifications: String?,
    val ejections: String?,
    @SerializedName("fastbreak_points") val fastbreakPoints: String?,
    @SerializedName("field_goals_attempted") val fieldGoalsAttempted: String?,
    @SerializedName("field_goals_made") val fieldGoalsMade: String?,
    @SerializedName("flagrant_fouls") val flagrantFouls: String?,
    val fouls: String?,
    @SerializedName("free_throws_attempted") val freeThrowsAttempted: String?,
    @SerializedName("free_throws_made") val freeThrowsMade: String?,
    @SerializedName("offensive_rebounds") val offensiveRebounds: String?,
    val steals: String?,
    @SerializedName("team_rebounds") val teamRebounds: String?,
    @SerializedName("team_turnovers") val teamTurnovers: String?,
    val technicals: String?,
    @SerializedName("three_point_field_goals_attempted") val threePointFieldGoalsAttempted: String?,
    @SerializedName("three_point_field_goals_made") val threePointFieldGoalsMade: String?,
    @SerializedName("turnover_points") val turnoverPoints: String?,
    val turnovers: String?
) : ISportTeamStats {
    /**
     * G, F and C each appear in both groups with the same value, so matching a position string
     * cannot tell which group it came from. "G/F" and "F/C" match only as whole strings, so "G/F"
     * never equals a G constant.
     */
    companion object {
        const val NCAAB_POSITION_G = "G"
        const val NCAAB_POSITION_F = "F"
        const val NCAAB_POSITION_C = "C"
        const val NCAAB_POSITION_GF = "G/F"
        const val NCAAB_POSITION_FC = "F/C"
        const val NBA_POSITION_PG = "PG"
        const val NBA_POSITION_SG = "SG"
        const val NBA_POSITION_SF = "SF"
        const val NBA_POSITION_PF = "PF"
        const val NBA_POSITION_C = "C"
        const val NBA_POSITION_G = "G"
        const val NBA_POSITION_F = "F"
    }
}
