/*
 * Produces the six nullable strings shown in a tournament header. One path copies prebuilt
 * metadata. The other derives the strings from the query response: it keeps the child tournaments
 * of the requested league, takes season data from the first one that has a season, and formats a
 * date range and a location by joining only the non-empty parts. A field with no usable source
 * stays null.
 */
package com.cydevia.eventdetails.v2.tennis.viewmodel

import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.tennis.ui.TournamentEventMetaInfo
import com.cydevia.helios.GetTennisTournamentInfoQuery
import com.cydevia.helios.fragment.HeliosTennisSeason
import com.cydevia.leaguesections.scores.server.models.tennis.getLevelDisplayName
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class TennisTournamentInfoPayload(
    val dateString: String?,
    val tournamentName: String?,
    val location: String?,
    val venue: String?,
    val surface: String?,
    val level: String?
) {
    /**
     * Ignores dateString and tournamentName, so a payload holding only a name and dates still
     * counts as missing details.
     */
    val isMissingDetails: Boolean
        get() = venue == null && location == null && surface == null && level == null

    companion object {
        fun buildWithInitialMetaData(
            tournamentEventMetaInfo: TournamentEventMetaInfo
        ) =
            TennisTournamentInfoPayload(
                tournamentEventMetaInfo.dateRange,
                tournamentEventMetaInfo.name,
                tournamentEventMetaInfo.location,
                tournamentEventMetaInfo.venue,
                tournamentEventMetaInfo.surface,
                tournamentEventMetaInfo.level?.getLevelDisplayName()
            )

        /**
         * A null response passes null through every helper and yields a payload whose fields are
         * all null.
         */
        fun build(leagueInt: Int, response: GetTennisTournamentInfoQuery.Data?): TennisTournamentInfoPayload {
            val childTournaments = response?.tournament?.childTournaments
            val childTournamentsForLeague = filterChildTournaments(leagueInt, childTournaments)
            val usableSeasonData = getUsableSeasonDataFromChildTournaments(childTournamentsForLeague)
            val dates = buildDatesFromTournament(response?.tournament)
            // Uses the alternate name when present and falls back to the plain name.
            val tournamentName = response?.tournament?.alternateName ?: response?.tournament?.name
            val location = buildLocation(usableSeasonData?.complex)
            val venue = usableSeasonData?.complex?.name
            // Capitalises only the first character, so "clay" becomes "Clay" and the rest is left
            // as it is.
            val surface = usableSeasonData?.surface?.replaceFirstChar { it.titlecase() }
            // Takes the level from the first filtered child even when that child has no season, so
            // level and venue can come from different children.
            val level = childTournamentsForLeague?.firstOrNull()?.level?.getLevelDisplayName()

            return TennisTournamentInfoPayload(
                dates,
                tournamentName,
                location,
                venue,
                surface,
                level
            )
        }

        private fun buildDatesFromTournament(tournament: GetTennisTournamentInfoQuery.Tournament?): String? {
            // Input is parsed with the device locale, while output always uses US month
            // abbreviations in "MMM d" form.
            val incomingDateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val sectionDateFormatter = SimpleDateFormat("MMM d", Locale.US)

            val startDate = try {
                (tournament?.season?.edges?.firstOrNull()?.node?.tournamentStartDt as? String)?.let {
                    incomingDateFormatter.parse(it)
                }
            } catch (ignore: ParseException) {
                null
            }

            val endDate = try {
                (tournament?.season?.edges?.firstOrNull()?.node?.tournamentEndDt as? String)?.let {
                    incomingDateFormatter.parse(it)
                }
            } catch (ignore: ParseException) {
                null
            }

            // With both dates the result is two month-day parts joined by " - ". With only one
            // date it is that part alone, with no dash. With neither it returns null rather than
            // an empty string.
            var date = ""
            if (startDate != null) {
                date += sectionDateFormatter.format(startDate)
            }
            if (endDate != null) {
                if (date.isNotEmpty()) {
                    date += " - "
                }
                date += sectionDateFormatter.format(endDate)
            }

            return date.ifEmpty { null }
        }

        private fun buildLocation(complex: HeliosTennisSeason.Complex?): String? {
            if (complex == null) return null

            // A missing city starts the text empty, so no leading comma appears. For example, city
            // "Paris", no state and country "France" give "Paris, France".
            var location = complex.city ?: ""
            val state = complex.state
            val country = complex.countryName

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

            return location.ifEmpty { null }
        }

        private fun filterChildTournaments(
            leagueInt: Int,
            allChildTournaments: List<GetTennisTournamentInfoQuery.ChildTournament1>?
        ): List<GetTennisTournamentInfoQuery.ChildTournament1>? {
            // A null input returns null. A list with no matches returns an empty list, and the
            // later helpers treat both the same way.
            if (allChildTournaments == null) return null

            val childTournamentsForLeague = mutableListOf<GetTennisTournamentInfoQuery.ChildTournament1>()
            for (childTournament in allChildTournaments) {
                // A missing or non-numeric id maps to SPORT_UNKNOWN, so such a child is kept only
                // when leagueInt equals that constant.
                val childLeagueId = childTournament.league?.id?.toIntOrNull()
                val childTournamentLeague = childLeagueId?.let { Constants.leagueFromCbsId(it) } ?: Constants.SPORT_UNKNOWN
                if (childTournamentLeague == leagueInt) {
                    childTournamentsForLeague.add(childTournament)
                }
            }

            return childTournamentsForLeague
        }

        /**
         * Stops at the first child with a non-null season. If that season has no edges or node,
         * the result is null, and later children are not tried.
         */
        private fun getUsableSeasonDataFromChildTournaments(
            childTournaments: List<GetTennisTournamentInfoQuery.ChildTournament1>?
        ): HeliosTennisSeason? =
            childTournaments
                ?.firstOrNull { it.season != null }
                ?.season?.edges?.firstOrNull()
                ?.node?.heliosTennisSeason
    }
}
