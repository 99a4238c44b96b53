/*
 * Builds a display model for one tennis tournament from a HeliosTennisTournament node. The
 * constructor copies the id, name and date strings and reads level, season, surface and venue from
 * the first child tournament's segment. It wraps each child whose matches have edges as a
 * TennisChildTournament. isTournamentDisplayableForDate then shows the tournament whenever a kept
 * child has matches, and otherwise only when the given date lies inside the parsed start-to-end
 * range.
 */
package com.cydevia.leaguesections.scores.server.models.tennis

import com.cydevia.helios.fragment.HeliosTennisTournament
import com.cydevia.helios.type.CompetitionLevel
import com.cydevia.leaguesections.scores.calendar.util.CalendarHeaderHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TennisTournament(val leagueInt: Int, tournamentNode: HeliosTennisTournament) {

    val tournamentId: String
    val tournamentName: String?
    val startDate: String?
    val endDate: String?
    var level: CompetitionLevel? = null
        private set
    var seasonId: String? = null
        private set
    var surface: String? = null
        private set
    var venue: String? = null
        private set
    var city: String? = null
        private set
    var state: String? = null
        private set
    var country: String? = null
        private set

    private val childTournamentList = mutableListOf<TennisChildTournament>()

    init {
        tournamentId = tournamentNode.id
        // The alternate name wins when present, and the plain name is used only when it is null.
        tournamentName = tournamentNode.alternateName ?: tournamentNode.name
        // Both dates come from the first season edge only, and `as? String` gives null when the
        // value is absent or is not a String.
        startDate = tournamentNode.season?.edges?.firstOrNull()?.node?.tournamentStartDt as? String
        endDate = tournamentNode.season?.edges?.firstOrNull()?.node?.tournamentEndDt as? String

        // Get level/season/surface/venue from first child tournament
        tournamentNode.childTournaments?.firstOrNull()?.heliosTennisSegment?.let { segment ->
            level = segment.level
            val heliosTennisSeason = segment.season?.edges?.firstOrNull()?.node?.heliosTennisSeason
            seasonId = heliosTennisSeason?.seasonId
            surface = heliosTennisSeason?.surface
            val complex = heliosTennisSeason?.complex
            venue = complex?.name
            city = complex?.city
            state = complex?.state
            country = complex?.countryName
        }

        // Process child tournaments, filtering out those with no matches
        tournamentNode.childTournaments?.forEach { heliosChild ->
            val matches = heliosChild.heliosTennisSegment.matches
            // A child whose matches is null or has no edges is dropped, so this list can be
            // shorter than the source list. The details read above still come from the first
            // source child even when that child is dropped here.
            if (matches?.edges?.isNotEmpty() == true) {
                childTournamentList.add(TennisChildTournament(leagueInt, heliosChild.heliosTennisSegment))
            }
        }
    }

    /**
     * Exposes the internal mutable list through a read-only List type.
     */
    val childTournaments: List<TennisChildTournament>
        get() = childTournamentList

    fun isTournamentDisplayableForDate(date: Date): Boolean {
        val hasMatches = childTournaments.any { childTournament ->
            childTournament.matches.isNotEmpty()
        }

        if (hasMatches) return true

        return isDateWithinTournamentDateRange(date)
    }

    private fun isDateWithinTournamentDateRange(date: Date): Boolean {
        // Both date strings are parsed with the "yyyy-MM-dd" pattern in the default time zone. A
        // missing string, a null parse or a ParseException makes the result false.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        return try {
            val calendar = Calendar.getInstance()

            // The start bound is the parsed start day at midnight, in epoch milliseconds.
            val start = startDate?.let { dateFormat.parse(it)?.let { d -> calendar.time = d; calendar.time.time } }
                ?: return false

            val end = endDate?.let {
                dateFormat.parse(it)?.let { d ->
                    calendar.time = d
                    // CalendarHeaderHelper.eod adjusts the calendar before it is read. The end
                    // bound is therefore that adjusted time on the end day, and both bounds are
                    // compared inclusively.
                    CalendarHeaderHelper.eod(calendar)
                    calendar.time.time
                }
            } ?: return false

            (start <= date.time && date.time <= end)
        } catch (e: Exception) {
            false
        }
    }
}
