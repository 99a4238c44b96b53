package com.cydevia.eventdetails.v2.game

import com.cydevia.data.Constants

/**
 * SportsLineHelper handles any special case URL logic required by SportsLine.
 */
object SportsLineHelper {
    /**
     * Returns URL for SportsLine game forecast webpage.
     *
     * @param leagueId one of [Constants.LEAGUE_LITE_ID_NFL], [Constants.LEAGUE_LITE_ID_NBA], etc...
     * @param gameAbbr game cbssGameId, e.g. cfb_6767387
     * @param trackingTag e.g. cbssn/navbet
     */
    fun buildGameForecastUrl(leagueId: Int,
                             gameAbbr: String,
                             trackingTag: String)= when(leagueId) {
        // Leagues 1, 5 and 6 use fixed path segments. Every other league takes its path segment
        // from Constants.leagueDescFromId.
        1 -> {
            val slItemUrlName = "college-football"
            "https://www.sportsline.com/$slItemUrlName/game-forecast/$gameAbbr?ttag=$trackingTag"
        }
        5 -> {
            "https://www.sportsline.com/college-basketball/game-forecast/$gameAbbr?ttag=$trackingTag"
        }
        6 -> {
            "https://www.sportsline.com/womens-college-basketball/game-forecast/$gameAbbr?ttag=$trackingTag"
        }
        else -> {
            val slItemUrlName = Constants.leagueDescFromId(leagueId)
            "https://www.sportsline.com/$slItemUrlName/game-forecast/$gameAbbr?ttag=$trackingTag"
        }
    }

}
