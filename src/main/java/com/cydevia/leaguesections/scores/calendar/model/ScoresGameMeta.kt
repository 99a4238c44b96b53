/*
 * Holds a game's week number and its game type label, both nullable.
 */
package com.cydevia.leaguesections.scores.calendar.model

data class ScoresGameMeta(val weekNumber:Int?, val gameType:String?)
