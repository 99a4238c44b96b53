/*
 * Holds yardage, per-attempt, per-game and long values as nullable strings.
 */
package com.cydevia.teampage.stats.teamstats.server.model.football

class Yards(
        val yardsPerAttempt: String?,
        val yards: String?,
        val yardsPerGame: String?,
        val long: String?)
