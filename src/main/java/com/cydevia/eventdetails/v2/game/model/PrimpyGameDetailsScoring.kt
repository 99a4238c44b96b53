/*
 * Extends PrimpyScoresScoring with nullable collections for one game's scores, rosters, plays,
 * drives and player stats, plus its box scores. Each one defaults to null, which readers must tell
 * apart from an empty list.
 */
package com.cydevia.eventdetails.v2.game.model

import com.cydevia.common.events.PrimpyScoresScoring
import com.cydevia.eventdetails.v2.baseball.boxscore.model.PrimpyBoxScores
import com.cydevia.eventdetails.v2.game.model.playerstats.PrimpyTeamPlayersStats
import com.cydevia.eventdetails.v2.game.model.plays.PrimpyScore
import com.cydevia.eventdetails.v2.game.model.rosters.TeamRoster

class PrimpyGameDetailsScoring : PrimpyScoresScoring() {
    var scores: ArrayList<PrimpyScore>? = null
    var rosters: ArrayList<TeamRoster>? = null
    var plays: ArrayList<Play>? = null
    var drives: ArrayList<Drive>? = null
    var playerStats: ArrayList<PrimpyTeamPlayersStats>? = null
    var boxscores: PrimpyBoxScores? = null
}
