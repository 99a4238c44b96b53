/*
 * Adapts one featured game to ICommonScoreEvent, deriving its start time and league from the
 * nested GameScheduleInfo.
 */
package com.cydevia.saag.server.models

import com.cydevia.data.Constants
import com.cydevia.leaguesections.scores.calendar.util.ICommonScoreEvent
import com.cydevia.utils.PrimpyConst
import java.util.Date
import java.util.concurrent.TimeUnit

data class GameInfo(
    val game: GameScheduleInfo?,
    val gameAbbrev: String?,
    val gameId: String?,
    val scheduledTime: String?
): ICommonScoreEvent {
    override val startDate: Date?
        get() = game?.scheduledTimeEpoch?.let {
            // The epoch value is in seconds, so 1700000000 becomes 1700000000000 ms.
            Date(TimeUnit.SECONDS.toMillis(it))
        }
    override val endDate: Date?
        get() = null
    override val leagueInt: Int
        get() = game?.leagueId?.let {
            Constants.leagueFromCbsId(it)
        } ?: Constants.SPORT_UNKNOWN

    /**
     * Returns null for SPORT_UNKNOWN instead of passing it to the Primpy league mapping.
     */
    fun getPrimpyLeague(): String? {
        return if (leagueInt == Constants.SPORT_UNKNOWN) {
            null
        } else {
            PrimpyConst.getPrimpyLeagueFromInternalLeague(leagueInt)
        }
    }
}
