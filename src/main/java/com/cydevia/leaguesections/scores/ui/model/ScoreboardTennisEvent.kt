package com.cydevia.leaguesections.scores.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.debug.Diagnostics
import com.cydevia.helios.type.CompetitionLevel
import com.cydevia.helios.type.CompetitionType
import com.cydevia.leaguesections.scores.IScoresUIDataItem
import com.cydevia.leaguesections.scores.server.models.tennis.TennisTournament
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private val TAG = "ScoreboardTennisEvent"

class ScoreboardTennisEvent(
        val leagueInt: Int,
        tournament: TennisTournament,
        selectedSegmentType: CompetitionType?,
        scoreboardFormatConfig: ScoreboardFormatConfig = DEFAULT_SCOREBOARD_CONFIG
) : IScoresUIDataItem {

    val eventName: String?
    val eventId: String
    val seasonId: String?

    /**
     * if the api supplied startDate and endDate, use those. otherwise, go with null
     */
    val dates: String?
    val location: String?
    val venue: String?
    val surface: String?
    val level: CompetitionLevel?

    /**
     * all segments from the api response to be displayed in the selector.
     */
    val allSegments: List<CompetitionType>

    /**
     * which segment to show matches for
     */
    val selectedSegment: CompetitionType?

    /**
     * the matches of the selected segment.
     */
    val displayedMatches: MutableList<ScoreboardTennisMatch>

    /**
     * Segment selector, only allocated when multiple segments exist.
     */
    val displayedSegments: TennisTournamentSegmentsModel?

    /**
     * NON-CLICK ease-of-use label in place of the segments model when only one segment exists
     */
    val displayedLabel: TennisTournamentSegmentLabelModel?

    /**
     *  The view to be displayed for matches to see more
     */
    var seeMoreMatches: TennisSeeMoreMatches? = null

    init {
        eventName = tournament.tournamentName
        eventId = tournament.tournamentId
        seasonId = tournament.seasonId
        dates = buildStartEndDates(tournament)
        location = buildLocation(tournament.city, tournament.state, tournament.country)
        venue = tournament.venue
        // For example, "clay" becomes "Clay".
        surface = tournament.surface?.replaceFirstChar { it.titlecase() }
        level = tournament.level

        allSegments = buildSegmentsList(tournament)

        // Falls back to the first accepted segment in sorted order when the requested one is
        // absent, so selectedSegment is null only when the tournament has no accepted segments.
        selectedSegment = if (selectedSegmentType != null && allSegments.contains(selectedSegmentType)) {
            selectedSegmentType
        } else {
            allSegments.firstOrNull()
        }


        displayedMatches = mutableListOf()

        // Exactly one of displayedSegments and displayedLabel is set when a segment is selected;
        // both stay null when there are no segments.
        displayedSegments = if (allSegments.size > 1) {
            TennisTournamentSegmentsModel(leagueInt, eventId, selectedSegment, allSegments)
        } else null

        displayedLabel = if (displayedSegments == null && selectedSegment != null) {
            TennisTournamentSegmentLabelModel(eventId, selectedSegment)
        } else null

        if (selectedSegment != null) {
            // Only the first child tournament with the selected type is used; matches the factory
            // returns null for are dropped.
            tournament.childTournaments.find { it.type == selectedSegment }?.let { childTournament ->
                childTournament.matches.values.forEach {
                    ScoreboardEventFactory.createTennisModel(tournament.tournamentId, tournament.tournamentName,
                            tournament.seasonId,
                            leagueInt, childTournament.childTournamentName.orEmpty(), it, scoreboardFormatConfig, childTournament.type)?.let {
                        displayedMatches.add(it)
                    }
                }
                // Instantiate seeMoreMatches view if hasNextPage is true
                if (childTournament.hasNextPage){
                    seeMoreMatches = TennisSeeMoreMatches(tournament.tournamentId, tournament.seasonId, leagueInt)
                }
            }
        }
    }

    /**
     * For example, city "Paris", empty state and country "France" give "Paris, France".
     */
    private fun buildLocation(city: String?, state: String?, country: String?): String? {
        var location = if (city.isNullOrEmpty()) "" else city

        if (!state.isNullOrEmpty()) {
            if (location.isNotEmpty()) {
                location += ", "
            }
            location += state
        }

        if (!country.isNullOrEmpty()) {
            if (location.isNotEmpty()) {
                location += ", "
            }
            location += country
        }

        // just in case all three are null / empty.
        if (location.isEmpty()) return null

        return location
    }
    /**
     * generate a list of the known segment types, each represented once, in order
     */
    private fun buildSegmentsList(tournament: TennisTournament): List<CompetitionType> {
        // Types outside ACCEPTED_COMPETITION_TYPES and null types are dropped, duplicates collapse
        // to one, and the rest follow the type's natural order.
        return tournament.childTournaments.mapNotNull { it.type }
                .filter { ACCEPTED_COMPETITION_TYPES.contains(it) }.distinct().sortedBy { it }
    }

    /**
     * dates from the api come in in these formats:
     * input:  2019-08-26
     * desired output: Aug 26 - Sep 4
     */
    private fun buildStartEndDates(tournament: TennisTournament): String? {
        var startDate: Date? = null
        var endDate: Date? = null
        // Both parses share one try, so a bad start date also skips the end date; any failure
        // yields null dates rather than half a range.
        try {
            startDate = tournament.startDate?.let { inputDateParser.parse(it) }
            endDate = tournament.endDate?.let { inputDateParser.parse(it) }
        } catch (e: ParseException) {
            Diagnostics.i(TAG, "error parsing start/end dates - $e")
        }

        if (startDate != null && endDate != null) {
            // For example, "2019-08-26" and "2019-09-04" become "Aug 26 - Sep 4".
            return "${outputDateFormatter.format(startDate)} - ${outputDateFormatter.format(endDate)}"
        } else return null
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is ScoreboardTennisEvent && other.eventId == eventId
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Throws if other is not a ScoreboardTennisEvent, so this must only run after areItemsSame
        // returned true. Only header fields are compared, not matches or segment state.
        other as ScoreboardTennisEvent

        return dates == other.dates && eventName == other.eventName && location == other.location
                && venue == other.venue && surface == other.surface && level == other.level
    }

    companion object {
        /**
         * the segment types we currently support
         */
        val ACCEPTED_COMPETITION_TYPES = listOf(CompetitionType.SINGLES, CompetitionType.DOUBLES, CompetitionType.MIXED_DOUBLES)

        /**
         * for items sorted by level: the order in which to sort.
         * NULL SHOULD BE PLACED LAST
         */
        val ORDERED_LEVELS: List<CompetitionLevel?> = mutableListOf<CompetitionLevel?>(
                CompetitionLevel.GRAND_SLAM, CompetitionLevel.WTA_CHAMPIONSHIPS, CompetitionLevel.ATP_WORLD_TOUR_FINALS, CompetitionLevel.WTA_1000, CompetitionLevel.ATP_1000,
                CompetitionLevel.WTA_500, CompetitionLevel.ATP_500,
                CompetitionLevel.WTA_250, CompetitionLevel.ATP_250).apply {
            // Known levels missing from the explicit order are appended after it, so every known
            // level gets an index before the trailing null.
            val remainders = CompetitionLevel.knownEntries.filterNot { contains(it) }
            addAll(remainders)

            // ensure we place null last.
            add(null)
        }



        /**
         * Locale.US keeps parsing and the month abbreviations independent of the device locale.
         */
        private val inputDateParser = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        private val outputDateFormatter = SimpleDateFormat("MMM d", Locale.US)

    }
}
