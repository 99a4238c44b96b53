/*
 * Holds each side's team id, formation, starters and bench for a soccer match.
 */
package com.cydevia.eventdetails.v2.soccer.viewmodel.roster

class SoccerRosterPayload(val homeTeamId: String, val homeTeamFormation: String?, val homeStarters: List<SoccerPlayer>?, val homeBench: List<SoccerPlayer>?,
                              val awayTeamId: String, val awayTeamFormation: String?, val awayStarters: List<SoccerPlayer>?, val awayBench: List<SoccerPlayer>?){
    /**
     * True when either side has at least one starter; benches are ignored.
     */
    fun hasAvailableLineups(): Boolean = if(!homeStarters.isNullOrEmpty() || !awayStarters.isNullOrEmpty()) true else false
}
