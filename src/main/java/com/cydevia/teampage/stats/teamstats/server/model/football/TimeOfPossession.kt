/*
 * Holds per-game and total possession time as minutes and seconds strings, all nullable.
 */
package com.cydevia.teampage.stats.teamstats.server.model.football

class TimeOfPossession(val perGameMinutes: String?,
                       val totalMinutes: String?,
                       val perGameSeconds: String?,
                       val totalSeconds: String?)
