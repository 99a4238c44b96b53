/*
 * Ties a game to its season through a mutable season id that may be null.
 */
package com.cydevia.leaguesections.scores.calendar.model

data class ScoresGameSeason(var seasonId: Long?)
