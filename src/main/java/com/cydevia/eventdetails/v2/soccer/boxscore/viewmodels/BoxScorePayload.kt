/*
 * Holds the away and home team box scores, and either one may be null.
 */
package com.cydevia.eventdetails.v2.soccer.boxscore.viewmodels

import com.cydevia.eventdetails.v2.hockey.boxscore.ui.model.BoxScoreTeam

class BoxScorePayload(val awayTeamBoxScore: BoxScoreTeam?, val homeTeamBoxScore: BoxScoreTeam?) {

}
