/*
 * Turns integer league ids into the league strings and page URLs that are attached to sports ad
 * requests, and adds one global "ncid" target param. League ids go through
 * getLeagueForWilliamHillRequest or its scoreboard variant to get the league target value. They go
 * through getLeagueForContentUrl to get the URL path segment, which getGamePreviewContentUrl and
 * getScoresContentUrl place under a fixed site root. The news and schedule builders instead take a
 * segment the caller has already resolved. The object keeps no mutable state, so its methods can
 * be called in any order, and ids with no explicit case fall back to Constants.leagueDescFromId.
 */
package com.cydevia.common.ads

import com.cydevia.ads.SportsAdConfig
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.fantasy.FantasyHelper

object WilliamHillHelper {
    /**
     * Tag used by the two debug logs in getLeagueForContentUrl.
     */
    private const val TAG = "WilliamHillHelper"
    /**
     * Path segments returned by getLeagueForContentUrl for nine soccer ids and for ids 5, 6 and 1;
     * each ends up between the site root and the page path.
     */
    private const val CHLG_CONTENT_URL_PARAM = "champions-league"
    private const val EPL_CONTENT_URL_PARAM = "premier-league"
    private const val LIGUE_CONTENT_URL_PARAM = "ligue-1"
    private const val LIGUE_MX_CONTENT_URL_PARAM = "ligue-mx"
    private const val LIGA_CONTENT_URL_PARAM = "la-liga"
    private const val UEFA_CONTENT_URL_PARAM = "europa-league"
    private const val MLS_CONTENT_URL_PARAM = "mls"
    private const val COLLEGE_BASKETBALL_CONTENT_URL_PARAM = "college-basketball"
    private const val COLLEGE_BASKETBALL_WOMEN_CONTENT_URL_PARAM = "college-basketball-women"
    private const val COLLEGE_FOOTBALL_CONTENT_URL_PARAM = "college-football"
    private const val SERIE_CONTENT_URL_PARAM = "serie-a"
    private const val BUND_CONTENT_URL_PARAM = "bundesliga"

    /**
     * Maps the league sport value to leagues supported by WilliamHill for ad targeting
     *
     * @param leagueInt A number representing the league.
     * @return A string representing the league (or soccer)
     */
    fun getLeagueForWilliamHillRequest(leagueInt: Int): String {
        var leagueStr = ""
        // The soccer check runs first, so every id Constants.isSoccerLeague accepts collapses to
        // "soccer"; for example id 15 yields "soccer" here, while getLeagueForContentUrl gives
        // "premier-league" for it.
        if (Constants.isSoccerLeague(leagueInt)) {
            leagueStr = "soccer"
            return leagueStr
        } else if (leagueInt == 5) {
            leagueStr = "ncaab"
            return leagueStr
        } else if (leagueInt == 6) {
            leagueStr = "ncaaw"
            return leagueStr
        } else if (leagueInt == 1) {
            leagueStr = "ncaaf"
            return leagueStr
        }
        // Every other id falls through to Constants.leagueDescFromId, so the empty initial value
        // is never returned.
        leagueStr = Constants.leagueDescFromId(leagueInt)
        return leagueStr
    }

    /**
     * There is another mapping for CFB and CBB with the scoreboard
     */
    fun getLeagueForWilliamHillRequestScoreboard(leagueInt: Int): String {
        var leagueStr = ""
        // Unlike getLeagueForWilliamHillRequest, there is no soccer collapse here, so soccer ids
        // get whatever Constants.leagueDescFromId returns for them rather than "soccer".
        if (leagueInt == 5) {
            leagueStr = "ncaab"
        } else if (leagueInt == 6) {
            leagueStr = "ncaaw"
        } else if (leagueInt == 1) {
            leagueStr = "ncaaf"
        } else {
            leagueStr = Constants.leagueDescFromId(leagueInt)
        }
        return leagueStr
    }

    /**
     * Returns the game preview content url, or null if the league has no content url value.
     */
    fun getGamePreviewContentUrl(leagueId: Int, abbr: String): String? {
        val league = getLeagueForContentUrl(leagueId)
        // A null segment (an unlisted soccer id or SPORT_UNKNOWN) yields null instead of a URL;
        // for example id 15 with abbr "X" appends "premier-league/gametracker/preview/X/" to the
        // root.
        return league?.let { "https://www.scoreboard-media.example/$league/gametracker/preview/$abbr/" }
    }

    fun getNewsAdContentUrl(whContentUrlLeague: String, teamName: String?, cbsAbbrev: String?): String {
        // "home" is a special segment that returns only the site root, ending in a slash.
        if (whContentUrlLeague == "home") {
            return "https://www.scoreboard-media.example/"
        }
        val builder = StringBuilder()
        builder.append("https://www.scoreboard-media.example/$whContentUrlLeague")
        // The team path is added only when both the abbreviation and the name are non-empty;
        // otherwise the result is the root plus the league segment with no trailing slash.
        if (!cbsAbbrev.isNullOrEmpty() && !teamName.isNullOrEmpty()) {
            builder.append("/teams/$cbsAbbrev/$teamName/")
        }
        return builder.toString()
    }

    fun getScoresContentUrl(leagueId: Int): String? {
        val league = getLeagueForContentUrl(leagueId)
        // Returns null for leagues getLeagueForContentUrl rejects; otherwise it returns the league
        // segment followed by "scoreboard/".
        return league?.let { "https://www.scoreboard-media.example/$league/scoreboard/" }
    }

    fun getGolfLeaderboardContentUrl(): String {
        val urlBuilder = StringBuilder()
        urlBuilder.append("https://www.scoreboard-media.example/")
        urlBuilder.append("golf/leaderboard/")
        return urlBuilder.toString()
    }

    /**
     * Appends league, "teams", cbsAbbrev, teamName and "schedule" in that order with no checks,
     * unlike getNewsAdContentUrl, which guards the team part.
     */
    fun getTeamSchedulesContentUrl(whContentUrlLeague: String, teamName: String, cbsAbbrev: String): String {
        val urlBuilder = StringBuilder()
        urlBuilder.append("https://www.scoreboard-media.example/")
        urlBuilder.append(whContentUrlLeague)
        urlBuilder.append("/teams/")
        urlBuilder.append(cbsAbbrev)
        urlBuilder.append("/")
        urlBuilder.append(teamName)
        urlBuilder.append("/schedule/")
        return urlBuilder.toString()
    }

    /**
     * This is the wh content_url_param value for the league
     */
    fun getLeagueForContentUrl(leagueInt: Int): String? {
        // Only the nine soccer ids listed below have segments; any other soccer id logs and
        // returns null.
        if (Constants.isSoccerLeague(leagueInt)) {
            when (leagueInt) {
                15 -> {
                    return EPL_CONTENT_URL_PARAM
                }
                17 -> {
                    return LIGA_CONTENT_URL_PARAM
                }
                20 -> {
                    return LIGUE_CONTENT_URL_PARAM
                }
                26 -> {
                    return LIGUE_MX_CONTENT_URL_PARAM
                }
                16 -> {
                    return MLS_CONTENT_URL_PARAM
                }
                23 -> {
                    return CHLG_CONTENT_URL_PARAM
                }
                24 -> {
                    return UEFA_CONTENT_URL_PARAM
                }
                19 -> {
                    return BUND_CONTENT_URL_PARAM
                }
                21 -> {
                    return SERIE_CONTENT_URL_PARAM
                }
                else -> {
                    Diagnostics.d(TAG, "invalid league $leagueInt for content url")
                    return null
                }
            }
        } else if (leagueInt == 5) {
            return COLLEGE_BASKETBALL_CONTENT_URL_PARAM
        } else if (leagueInt == 6) {
            return COLLEGE_BASKETBALL_WOMEN_CONTENT_URL_PARAM
        } else if (leagueInt == 1) {
            return COLLEGE_FOOTBALL_CONTENT_URL_PARAM
        } else if (leagueInt == Constants.SPORT_UNKNOWN) {
            Diagnostics.d(TAG, "invalid league $leagueInt for content url")
            return null
        }
        return Constants.leagueDescFromId(leagueInt)
    }

    fun addWilliamHillGlobalTargetParams(builder: SportsAdConfig.Builder) {
        // The "ncid" param is always added: logged-in users get FantasyHelper.getMiId(), or an
        // empty string when that is null, and logged-out users get "0".
        if (FantasyHelper.isLoggedIn()) {
            builder.addTargetParam("ncid", FantasyHelper.getMiId() ?: "")
        } else {
            builder.addTargetParam("ncid", "0")
        }
    }
}
