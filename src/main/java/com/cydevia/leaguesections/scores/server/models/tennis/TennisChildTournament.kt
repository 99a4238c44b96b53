/*
 * Wraps one tournament segment, keeping its name, type and level, and turns each listed match into
 * a TennisMatch tagged with the given league.
 */
package com.cydevia.leaguesections.scores.server.models.tennis

import com.cydevia.helios.fragment.HeliosTennisSegment
import com.cydevia.helios.type.CompetitionLevel
import com.cydevia.helios.type.CompetitionType

class TennisChildTournament(val leagueInt: Int,
                            childTournament: HeliosTennisSegment) {

    val childTournamentName : String? = childTournament.name
    val type : CompetitionType? = childTournament.type
    val level : CompetitionLevel? = childTournament.level
    /**
     * Matches are keyed by id in edge order, so a repeated id replaces the earlier match but keeps
     * its slot.
     */
    val matches = LinkedHashMap<String,TennisMatch>()

    val hasNextPage = childTournament.matches?.pageInfo?.hasNextPage ?: false

    init {
        childTournament.matches?.edges?.forEach { match ->
            match?.let {
                match.node?.heliosTennisMatch?.let {
                    matches[it.id] = TennisMatch(leagueInt, it)
                }
            }
        }
    }


}
