package com.cydevia.eventdetails.v2.game.boxscore

/**
 * Team-level source of the players listed in a shot chart.
 */
interface IShotChartBoxScoreTeam {

    /** list of all players */
    val allShotChartPlayers: List<IShotChartBoxScorePlayer>
}
