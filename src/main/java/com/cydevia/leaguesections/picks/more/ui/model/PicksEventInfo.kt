/*
 * Holds a pick card's event details and computes its display strings and tracking title once, from
 * the start date and the league.
 */
package com.cydevia.leaguesections.picks.more.ui.model

import com.cydevia.common.dates.DateCompare
import com.cydevia.data.Constants
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Both formatters are shared file-level instances using Locale.US. buildDateTimeDisplay lowercases
 * their output, so AM/PM markers come out as am/pm.
 */
private val TIME_DF = SimpleDateFormat("h:mma", Locale.US)
private val DATE_TIME_DF = SimpleDateFormat("M/d, h:mma", Locale.US)

data class PicksEventInfo(val eventId: String,
                          val leagueInt: Int,
                          val leftTeam: PicksTeamInfo,
                          val rightTeam: PicksTeamInfo,
                          private val startDate: Date?) {

    // These are stored properties set during construction, so "today" is judged when the object is
    // built, not when it is shown. They also take part in data-class equality only through the
    // constructor fields they are derived from.
    val eventDateTimeDisplay = buildDateTimeDisplay(startDate)
    val vsOrAt = getVsOrAt(leagueInt)
    val trackingGameTitle = buildTrackingGameTitle(leftTeam, rightTeam, leagueInt)

    companion object {
        // A null start date gives the TBA string. A date that is today shows only the time inside
        // picks_today. Any other date shows month/day and time. The trailing elvis covers a null
        // result.
        private fun buildDateTimeDisplay(startDate: Date?) = when (startDate != null) {
            true ->
                when (DateCompare().isToday(startDate)) {
                    true -> SportCaster.getInstance().getString(R.string.picks_today, TIME_DF.format(startDate)?.lowercase())
                    else -> DATE_TIME_DF.format(startDate)?.lowercase()
                }
            else -> SportCaster.getInstance().getString(R.string.scoreboard_status_tba)
        } ?: SportCaster.getInstance().getString(R.string.scoreboard_status_tba)

        private fun getVsOrAt(leagueInt: Int) = when (Constants.isSoccerLeague(leagueInt)) {
            true -> SportCaster.getInstance().getString(R.string.picks_vs)
            else -> SportCaster.getInstance().getString(R.string.picks_at)
        }

        private fun buildTrackingGameTitle(leftTeam: PicksTeamInfo, rightTeam: PicksTeamInfo, leagueInt: Int): String {
            // Soccer puts the right team first and other leagues put the left team first. For
            // cards made by PicksLockedCard.build, both cases put the model's away team first.
            val firstTeam = if (Constants.isSoccerLeague(leagueInt)) rightTeam else leftTeam
            val secondTeam = if (Constants.isSoccerLeague(leagueInt)) leftTeam else rightTeam
            return OmnitureData.buildGameTitle(firstTeam.mediumName, secondTeam.mediumName)
        }
    }
}
