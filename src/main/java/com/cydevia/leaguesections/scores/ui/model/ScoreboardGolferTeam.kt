/*
 * Builds one scoreboard row for a group of golfers. Each source golfer is first converted to a
 * ScoreboardGolfer. The row's position, thru, today, score and earnings are then taken from the
 * first golfer only. The build factory is the path that handles missing input.
 */
package com.cydevia.leaguesections.scores.ui.model

import com.cydevia.common.golf.golfer.PrimpyScoresGolfer
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class ScoreboardGolferTeam(
    val golfers: List<ScoreboardGolfer>,
    override val position: String,
    override val holesPlayedInRound: String?,
    override val today: String?,
    override val overallScore: String?,
    override val earnings: String?
) : IScoresGolfer {
    companion object {
        fun build(
                primpyGolfers: List<PrimpyScoresGolfer>?,
                tournamentRoundDate: Date?,
                teeTimeTz: TimeZone?,
                serverTimeFormat: SimpleDateFormat
        ): ScoreboardGolferTeam? {
            // The same round date, zone and format are applied to every golfer in the group.
            val golfers = primpyGolfers?.map { ScoreboardGolfer(it, tournamentRoundDate, teeTimeTz, serverTimeFormat) }
            // A null or empty list gives no team at all, so callers must handle a null result.
            val firstGolfer = golfers?.firstOrNull() ?: return null
            return ScoreboardGolferTeam(
                golfers,
                position = firstGolfer.position ?: SportCaster.getInstance().getString(R.string.empty_data),
                holesPlayedInRound = firstGolfer.holesPlayedInRound,
                today = firstGolfer.today,
                earnings = firstGolfer.earnings,
                overallScore = firstGolfer.overallScore
            )
        }
    }
}
