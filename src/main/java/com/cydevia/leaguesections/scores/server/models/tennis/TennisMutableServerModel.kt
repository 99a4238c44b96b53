/*
 * Builds a league-to-tournaments map for one date from a scores query, then lets live match
 * updates overwrite single matches in that map. Tournaments are kept only when they are
 * displayable for that date, so a league key exists only once it holds at least one tournament.
 */
package com.cydevia.leaguesections.scores.server.models.tennis

import com.cydevia.helios.GetTennisScoresQuery
import com.cydevia.helios.fragment.HeliosTennisMatch
import java.util.Date

class TennisMutableServerModel (val date: Date, response: GetTennisScoresQuery.Data) {
    companion object {
        const val TENNIS_AWAY = "AWAY"
        const val TENNIS_HOME = "HOME"
    }

    // Key is league int (13 - mens tennis | 14 - womens tennis)
    val leagues = LinkedHashMap<Int,ArrayList<TennisTournament>>()

    /**
     * Men's nodes are added before women's, so league 13 comes before 14 in iteration when both
     * are present.
     */
    init {
        response.mensTennisTournament?.nodes?.forEach {
            val tournament = TennisTournament(13, it.heliosTennisTournament)
            if(tournament.isTournamentDisplayableForDate(date)) {
                val list = leagues[13] ?: ArrayList()
                list.add(tournament)
                leagues[13] = list
            }
        }

        response.womensTennisTournaments?.nodes?.forEach {
            val tournament = TennisTournament(14, it.heliosTennisTournament)
            if(tournament.isTournamentDisplayableForDate(date)) {
                val list = leagues[14] ?: ArrayList()
                list.add(tournament)
                leagues[14] = list
            }
        }
    }

    /**
     * Replaces a match only where its id is already listed, so unknown leagues or ids change
     * nothing, and the replaced match keeps its position.
     */
    fun onTennisMatchUpdated(leagueInt: Int, updatedMatch: HeliosTennisMatch) {
        leagues[leagueInt]?.forEach { tournament ->
            tournament.childTournaments.forEach { childTournament ->
                if(childTournament.matches.containsKey(updatedMatch.id)) {
                    childTournament.matches[updatedMatch.id] = TennisMatch(leagueInt, updatedMatch)
                }
            }
        }
    }
}
