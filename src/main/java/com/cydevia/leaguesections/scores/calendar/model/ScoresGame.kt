/*
 * A scheduled game whose time in epoch seconds converts to milliseconds, with null giving 0.
 */
package com.cydevia.leaguesections.scores.calendar.model

data class ScoresGame(val season: ScoresGameSeason?, val meta: ScoresGameMeta?, val scheduledTimeEpoch: Long? = 0) {
    fun getScheduledTimeAsMilli(): Long {
        return scheduledTimeEpoch?.times(1000) ?: 0L
    }
}
