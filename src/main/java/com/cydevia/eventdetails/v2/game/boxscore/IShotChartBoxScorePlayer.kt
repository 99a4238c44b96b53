package com.cydevia.eventdetails.v2.game.boxscore

/**
 * Labels and identity that a shot chart needs for each player. All values are non-null strings.
 */
interface IShotChartBoxScorePlayer {

    // initial letter of first name
    val shotChartInitial: String?
    // full last name
    val shotChartLastName: String?
    // player id
    val shotChartPlayerId: String
    // player jersey number
    val shotChartJerseyNumber: String?
}
