/*
 * Holds a schedule's game count and its list of seasons. Either may be null.
 */
package com.cydevia.leaguesections.scores.calendar.model

data class ScheduleMeta(val numberOfGames: Long?, val seasons: List<ScheduleSeason>?)
