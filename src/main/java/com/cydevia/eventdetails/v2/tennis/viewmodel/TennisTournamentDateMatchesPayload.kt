/*
 * Turns one tournament from the matches-for-date query into a payload for the view model. The
 * build factory keeps the league, tournament id and season id. It uses the tournament's alternate
 * name when one is set, and otherwise its name. It wraps each child tournament segment that has at
 * least one match edge as a TennisChildTournament, in the order the query returned them.
 */
package com.cydevia.eventdetails.v2.tennis.viewmodel

import com.cydevia.helios.GetTennisTournamentMatchesForDateQuery
import com.cydevia.leaguesections.scores.server.models.tennis.TennisChildTournament

data class TennisTournamentDateMatchesPayload(
    val leagueInt: Int,
    val tournamentId: String,
    val tournamentName: String,
    val seasonId: String,
    val segments: List<TennisChildTournament>
) {
    companion object {
        fun build(
            leagueInt: Int,
            seasonId: String,
            tournament: GetTennisTournamentMatchesForDateQuery.Tournament
        ): TennisTournamentDateMatchesPayload {
            val tournamentId = tournament.id
            val tournamentName = tournament.alternateName ?: tournament.name
            val segments = mutableListOf<TennisChildTournament>()

            // Only keep child tournaments that actually have matches
            tournament.childTournaments?.forEach { segment ->
                val matches = segment.heliosTennisSegment.matches
                // A null match connection and a null edge list both count as zero, so such
                // segments are dropped, as are segments with an empty edge list.
                val matchesSize = matches?.let { it.edges?.size ?: 0 } ?: 0
                if (matchesSize > 0) {
                    segments.add(TennisChildTournament(leagueInt, segment.heliosTennisSegment))
                }
            }
            return TennisTournamentDateMatchesPayload(leagueInt, tournamentId, tournamentName, seasonId, segments)
        }
    }
}
