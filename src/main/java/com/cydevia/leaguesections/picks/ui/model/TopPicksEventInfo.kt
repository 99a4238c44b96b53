/*
 * Builds the display and tracking strings for a Top Picks event card from its teams, league and
 * start date. Each derived property is set once in its initializer by a private companion helper,
 * so these values are not part of equals, and copy() recomputes them. Text comes from the
 * SportCaster singleton, which must be ready whenever an instance is built.
 */
package com.cydevia.leaguesections.picks.ui.model

import com.cydevia.common.dates.DateCompare
import com.cydevia.data.Constants
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private val TIME_DF = SimpleDateFormat("h:mma", Locale.US)
private val DATE_TIME_DF = SimpleDateFormat("M/d, h:mma", Locale.US)

data class TopPicksEventInfo(
    val eventId: String,
    val leagueInt: Int,
    val leftTeam: TopPicksTeamInfo,
    val rightTeam: TopPicksTeamInfo,
    internal val startDate: Date?
) {

    companion object {
        private fun buildDateTimeDisplay(startDate: Date?): String {
            var eventDateTime: String? = null

            if (startDate != null) {
                // A start time today becomes the picks_today string filled with the lowercased
                // time. Any other date is formatted like "3/14, 7:05pm", since the PM from the
                // format is lowercased.
                eventDateTime =
                        if (DateCompare().isToday(startDate)) {
                            val sportCaster = SportCaster.getInstance()
                            val timeStr = TIME_DF.format(startDate).lowercase()
                            sportCaster.getString(R.string.picks_today, timeStr)
                        } else {
                            DATE_TIME_DF.format(startDate).lowercase()
                        }
            }

            // Fall back to TBA when there is no date to show
            return eventDateTime
                    ?: SportCaster.getInstance().getString(R.string.scoreboard_status_tba)
        }

        private fun getVsOrAt(leagueInt: Int): String {
            val sportCaster = SportCaster.getInstance()
            // Soccer leagues read "vs"; every other league reads "at".
            val stringId =
                    if (Constants.isSoccerLeague(leagueInt)) R.string.picks_vs
                    else R.string.picks_at
            return sportCaster.getString(stringId)
        }

        private fun buildTrackingGameTitle(
            leftTeam: TopPicksTeamInfo,
            rightTeam: TopPicksTeamInfo,
            leagueInt: Int
        ): String {
            // Soccer puts the right team as away, and other leagues put the left team as away.
            // Both lines test the same flag, so away and home are always opposite teams.
            val awayTeam = if (Constants.isSoccerLeague(leagueInt)) rightTeam else leftTeam
            val homeTeam = if (!Constants.isSoccerLeague(leagueInt)) rightTeam else leftTeam
            return OmnitureData.buildGameTitle(awayTeam.mediumName, homeTeam.mediumName)
        }
    }

    val eventDateTimeDisplay: String = buildDateTimeDisplay(startDate)

    val vsOrAt: String = getVsOrAt(leagueInt)

    val trackingGameTitle: String = buildTrackingGameTitle(leftTeam, rightTeam, leagueInt)
}
