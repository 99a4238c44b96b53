/*
 * Describes one player's link to a team (position, jersey number, association type and roster
 * status) and gathers the string codes those fields can hold. The codes are plain strings grouped
 * by sport, and several sports reuse the same code, so a code alone does not identify its sport.
 * The single helper tells whether a football position code belongs to the offensive line.
 */
package com.cydevia.common.primpy.model.playerstats

data class PlayerTeamAssociation(
    val teamId: Int?,
    val position: String?,
    val jerseyNum: String?,
    val assocTypeDesc: String?,
    val rosterStatus: String?) {

  companion object {
    /**
     * These hold the same values as the season type constants in PlayerStatsSeasonModel.
     */
    const val SEASON_TYPE_REG = "regular"
    const val SEASON_TYPE_PRE = "pre"
    const val SEASON_TYPE_POST = "post"

    /**
     * Candidate values for assocTypeDesc; ROSTER_STATUS_ACTIVE below is a value for rosterStatus.
     */
    const val ASSOC_TYPE_CURRENT ="Current"
    const val ASSOC_TYPE_HISTORICAL ="Historical"

    const val ROSTER_STATUS_ACTIVE = "ACT"

    const val FOOTBALL_POSITION_C = "C"
    const val FOOTBALL_POSITION_CB = "CB"
    const val FOOTBALL_POSITION_DB = "DB"
    const val FOOTBALL_POSITION_DE = "DE"
    const val FOOTBALL_POSITION_DL = "DL"
    const val FOOTBALL_POSITION_DT = "DT"
    const val FOOTBALL_POSITION_FB = "FB"
    const val FOOTBALL_POSITION_FS = "FS"
    const val FOOTBALL_POSITION_G = "G"
    const val FOOTBALL_POSITION_ILB = "ILB"
    const val FOOTBALL_POSITION_K = "K"
    const val FOOTBALL_POSITION_LB = "LB"
    const val FOOTBALL_POSITION_LS = "LS"
    const val FOOTBALL_POSITION_MLB = "MLB"
    const val FOOTBALL_POSITION_NT = "NT"
    const val FOOTBALL_POSITION_OLB = "OLB"
    const val FOOTBALL_POSITION_P = "P"
    const val FOOTBALL_POSITION_QB = "QB"
    const val FOOTBALL_POSITION_RB = "RB"
    const val FOOTBALL_POSITION_S = "S"
    const val FOOTBALL_POSITION_SAF = "SAF"
    const val FOOTBALL_POSITION_SS = "SS"
    const val FOOTBALL_POSITION_T = "T"
    const val FOOTBALL_POSITION_TE = "TE"
    const val FOOTBALL_POSITION_WR = "WR"

    const val BASEBALL_POSITION_CATCHER = "C"
    const val BASEBALL_POSITION_CP = "CP"
    const val BASEBALL_POSITION_CENTER_FIELD = "CF"
    const val BASEBALL_POSITION_DH = "DH"
    const val BASEBALL_POSITION_FIRST_BASE = "1B"
    const val BASEBALL_POSITION_LEFT_FIELD = "LF"
    const val BASEBALL_POSITION_P = "P"
    const val BASEBALL_POSITION_RIGHT_FIELD = "RF"
    const val BASEBALL_POSITION_RP = "RP"
    const val BASEBALL_POSITION_SECOND_BASE = "2B"
    const val BASEBALL_POSITION_SP = "SP"
    const val BASEBALL_POSITION_SHORT_STOP = "SS"
    const val BASEBALL_POSITION_THIRD_BASE = "3B"

    /**
     * These codes overlap with other sports: "G" and "D" are also hockey codes, and "C" appears in
     * football, baseball and hockey.
     */
    const val SOCCER_POSITION_GOALIE = "G"
    const val SOCCER_POSITION_GOAL_KEEPER = "GK"
    const val SOCCER_POSITION_DEFENDER = "D"
    const val SOCCER_POSITION_MID = "M"
    const val SOCCER_POSITION_FORWARD = "F"

    const val HOCKEY_POSITION_GOALIE = "G"
    const val HOCKEY_POSITION_DEFENSEMAN = "D"
    const val HOCKEY_POSITION_LEFT_WING = "LW"
    const val HOCKEY_POSITION_RIGHT_WING = "RW"
    const val HOCKEY_POSITION_CENTER = "C"

    /**
     * The match is exact, case-sensitive string equality, so null, "c" or any unlisted code gives
     * false. No sport is passed in, so a hockey or baseball "C" also returns true.
     */
    fun isOffensiveLine(position: String?): Boolean {
        return when (position) {
            FOOTBALL_POSITION_C -> true
            FOOTBALL_POSITION_G -> true
            FOOTBALL_POSITION_T -> true
            FOOTBALL_POSITION_LS -> true
            else -> false
        }
    }

  }

}
