/*
 * Holds, for each side of a soccer match, the team id, an optional formation, the starting players
 * and an optional bench list. Only the formations and benches may be null.
 */
package com.cydevia.eventdetails.v2.soccer.lineup.viewmodel

import com.cydevia.eventdetails.v2.game.model.rosters.RosterPlayer

class SoccerLineupPayload(val homeTeamId: String,
                          val homeTeamFormation: String?,
                          val homeStarters: List<RosterPlayer>,
                          val homeBench: List<RosterPlayer>?,
                          val awayTeamId: String,
                          val awayTeamFormation: String?,
                          val awayStarters: List<RosterPlayer>,
                          val awayBench: List<RosterPlayer>?) {
}
