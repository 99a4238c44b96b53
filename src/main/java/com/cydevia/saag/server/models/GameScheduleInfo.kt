/*
 * Nested schedule data: league id, start time in epoch seconds and status, all nullable.
 */
package com.cydevia.saag.server.models

data class GameScheduleInfo(
    val leagueId: Int?,
    val scheduledTimeEpoch: Long?,
    val gameStatus: String?
) {
}
