/*
 * Holds one team's player list, filled by Gson, and merges live updates into it in place.
 * onTorqUpdate uses the league to pick which player subtype it reads: soccer leagues merge
 * SoccerPlayerWithStats by id, and every other league merges Player. Matched players are changed
 * directly and new ones are appended, so each call mutates the shared players list and its
 * elements.
 */
package com.cydevia.eventdetails.v2.game.model.playerstats

import com.cydevia.data.Constants
import com.google.gson.annotations.SerializedName

/**
 * The JSON array "player" fills players, which may be null until the first unmatched update entry
 * creates the list.
 */
data class PrimpyTeamPlayersStats(
    val id: String?,
    val abbr: String?,
    @SerializedName("player")
    var players: ArrayList<ISportPlayer>?
) {
    // Copies non-null stats from the update onto matching players; unmatched players are appended.
    fun onTorqUpdate(leagueInt: Int, updatedTeamsPlayerStats: PrimpyTeamPlayersStats) {
        // The league decides the subtype read from both lists: update entries of the other subtype
        // are skipped, and existing entries of the other subtype never match.
        if (Constants.isSoccerLeague(leagueInt)) {
            updatedTeamsPlayerStats.players?.filterIsInstance<SoccerPlayerWithStats>()?.forEach {
                // players is filtered again for each update entry, so an entry appended earlier in
                // this loop can match. With two update entries of id "7" and no existing "7", the
                // first is appended and the second's non-null stats are copied onto it.
                val matchedSoccerPlayer = players?.filterIsInstance<SoccerPlayerWithStats>()?.find { player -> player.id == it.id }
                // An unmatched entry is added as the update's own instance, so later merges change
                // the object the update passed in.
                if (matchedSoccerPlayer == null) {
                    (players ?: arrayListOf<ISportPlayer>().also { players = it }).add(it)
                } else {
                    // A field is copied only when present. With goals 2 and an update whose goals
                    // is null, goals stays 2.
                    it.assists?.let { assist -> matchedSoccerPlayer.assists = assist }
                    it.goals?.let { goal -> matchedSoccerPlayer.goals = goal }
                    it.shots?.let { shot -> matchedSoccerPlayer.shots = shot }
                    it.gamePosition?.let { gamePosition -> matchedSoccerPlayer.gamePosition = gamePosition }
                    it.jerseyNumber?.let { jerseyNumber -> matchedSoccerPlayer.jerseyNumber = jerseyNumber }
                }
            }
        } else {
            updatedTeamsPlayerStats.players
                ?.filterIsInstance<Player>()
                ?.forEach {
                    // Matching works as in the soccer branch: the first Player with an equal id
                    // wins.
                    val matchedPlayerStats = players?.filterIsInstance<Player>()?.firstOrNull { player -> player.id == it.id }
                    if (matchedPlayerStats == null) {
                        (players
                            ?: arrayListOf<ISportPlayer>().also { players = it })
                            .add(it)
                    } else {
                        // Inside each let, it is the field value, not the update player. A stat
                        // group such as batting replaces the old group whole rather than merging
                        // its fields.
                        it.batting?.let { matchedPlayerStats.batting = it }
                        it.pitching?.let { matchedPlayerStats.pitching = it }
                        it.fantasyPointsBatting?.let { matchedPlayerStats.fantasyPointsBatting = it }
                        it.fantasyPointsPitching?.let { matchedPlayerStats.fantasyPointsPitching = it }
                        it.passing?.let { matchedPlayerStats.passing = it }
                        it.receiving?.let { matchedPlayerStats.receiving = it }
                        it.rushing?.let { matchedPlayerStats.rushing = it }
                        it.fantasyPoints?.let { matchedPlayerStats.fantasyPoints = it }
                        it.fumbles?.let { matchedPlayerStats.fumbles = it }
                        it.defensive?.let { matchedPlayerStats.defensive = it }
                        it.kicking?.let { matchedPlayerStats.kicking = it }
                        it.punting?.let { matchedPlayerStats.punting = it }
                        it.kickoffReturns?.let { matchedPlayerStats.kickoffReturns = it }
                        it.puntReturns?.let { matchedPlayerStats.puntReturns = it }
                        it.stats?.let { matchedPlayerStats.stats = it }
                    }
                }
        }
    }
}
