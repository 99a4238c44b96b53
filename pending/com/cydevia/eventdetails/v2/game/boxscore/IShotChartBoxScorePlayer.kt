package com.cydevia.eventdetails.v2.game.boxscore

/**
 * Labels and identity that a shot chart needs for each player. All values are non-null strings.
 */
interface IShotChartBoxScorePlayer {

    // initial letter of first name
    fun getShotChartInitial(): String

    // full last name
    fun getShotChartLastName(): String

    // player id
    fun getShotChartPlayerId(): String

    // player jersey number
    fun getShotChartJerseyNumber(): String
}
