/*
 * Builds an article ad unit path by joining the configured site prefix, a lowercased league
 * segment and "/news/story".
 */
package com.cydevia.news.article

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.Constants
import java.util.Locale

fun buildArticleAdUnitId(relatedLeague: String?): String {
    val startPrefix = AppConfigManager.getDisplayAdSiteIdPrefix()
    // Null, empty or the literal text "null" all map to "general".
    val leagueStr = if(relatedLeague.isNullOrEmpty() || relatedLeague == "null") {
        "general"
    } else {
        val leagueInt = Constants.leagueFromCode(relatedLeague)

        // The first matching branch wins, and each draft branch matches either by id or by name.
        // So "NBA DRAFT" gives "nba/draft" even when leagueFromCode does not return 993.
        when {
            29 == leagueInt -> "golf"
            1 == leagueInt -> "cfb"
            5 == leagueInt -> "cbb"
            6 == leagueInt -> "cbbw"
            993 == leagueInt || relatedLeague.equals("NBA DRAFT", ignoreCase = true) -> "nba/draft"
            994 == leagueInt || relatedLeague.equals("NFL DRAFT", ignoreCase = true) -> "nfl/draft"
            relatedLeague.equals("Fantasy Baseball", ignoreCase = true) -> "mlb/fantasynews"
            relatedLeague.equals("Fantasy Basketball", ignoreCase = true) -> "nba/fantasynews"
            relatedLeague.equals("Fantasy Football", ignoreCase = true) -> "nfl/fantasynews"
            relatedLeague.equals("Fantasy Hockey", ignoreCase = true) -> "nhl/fantasynews"
            39 == leagueInt -> "womensworldcup"
            else -> relatedLeague
        }
    }

    // When no branch matches, the raw code is used, so a code "Abc" becomes prefix +
    // "abc/news/story".
    return startPrefix + leagueStr.lowercase(Locale.US) + "/news/story"
}
