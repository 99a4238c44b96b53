/*
 * One season of stats for a league, holding its display items and defining the order of seasons.
 * For the five listed leagues it defers to SeasonTypes.compare on year and season type, both of
 * which may be null. Soccer seasons rank by their league's position in the configured priority
 * list, and any other league compares equal.
 */
package com.cydevia.teampage.stats.playerstats.ui.model

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.Constants
import com.cydevia.teampage.stats.SeasonTypes
import com.cydevia.utils.PrimpyConst

class PlayerStatsSeason(val id: Int, val year: Int?, val seasonType: String?, val title: String?, val league: String) :
        Comparable<PlayerStatsSeason> {
    val displayItems: ArrayList<IPlayerStatsItem> = arrayListOf()

    //compares year/seasonType
    override fun compareTo(other: PlayerStatsSeason): Int {
        //The year and seasonType could be null.
        //Soccer seasons are sorted by league priority, the lower priority index first.
        return when (league) {
            "nfl",
            "ncaaf",
            "mlb",
            "nba",
            "nhl" -> SeasonTypes.compare(year, other.year, seasonType, other.seasonType)
            else ->
                if (Constants.isSoccerLeague(league)) {
                    val orderedLeagues = AppConfigManager.getLeaguesByPriority()
                    val thisLeague = PrimpyConst.getPrimpyLeagueFromInternalLeague(league)
                    val otherLeague = PrimpyConst.getPrimpyLeagueFromInternalLeague(other.league)

                    // indexOf returns -1 for a league missing from the list, so an unlisted league
                    // sorts before every listed one, and two unlisted leagues compare equal.
                    val thisIndex = orderedLeagues.indexOf(thisLeague)
                    val otherIndex = orderedLeagues.indexOf(otherLeague)

                    when {
                        thisIndex == otherIndex -> 0
                        thisIndex < otherIndex -> -1
                        else -> 1
                    }
                } else 0
        }
    }
}
