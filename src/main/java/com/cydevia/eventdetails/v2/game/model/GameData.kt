/*
 * Holds the detail payload for a single game: teams, scores, season, venue, odds, broadcast and
 * meta data. Most fields can be read from outside but only set inside the class, while scoring,
 * odds, betting splits and weather stay writable. The scheduled time is kept as a raw string and
 * turned into a Date on demand, and the season helpers compare the season type against the Season
 * constants.
 */
package com.cydevia.eventdetails.v2.game.model

import com.cydevia.common.events.PrimpyBettingSplits
import com.cydevia.common.events.PrimpyOdds
import com.cydevia.common.events.PrimpyScoresTeam
import com.cydevia.common.events.PrimpyWeatherMetaData
import com.cydevia.common.events.TvInfo
import com.cydevia.common.primpy.model.player.ProbablePlayer
import com.cydevia.debug.Diagnostics
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GameData {
    var season : Season? = null
        private set

    var scoring: PrimpyGameDetailsScoring? = null

    var gameAbbr: String? = null
        private set
    var gameStatus: String? = null
        private set
    var tvInfo: List<TvInfo>? = null
        private set
    var gameOdds: List<PrimpyOdds>? = null
    var bettingSplits : PrimpyBettingSplits? = null
    var awayTeam: PrimpyScoresTeam? = null
        private set
    var homeTeam: PrimpyScoresTeam? = null
        private set
    var weather : PrimpyWeatherMetaData? = null

    private var scheduledTime: String? = null
    /**
     * Parsed on first access and then cached. A null scheduledTime gives null, and a string that
     * does not fit the pattern, whose Z expects a numeric offset such as +0000, is logged and also
     * gives null. The device's default locale is used for parsing.
     */
    val scheduledTimeDate: Date? by lazy {
        scheduledTime?.let {
            try {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault()).parse(it)
            } catch (e: ParseException) {
                Diagnostics.e(TAG, e)
                null
            }
        }
    }

    var winningTeamId: Int? = null
        private set
    var awayTeamScore: Int? = null
        private set
    var homeTeamScore: Int? = null
        private set
    var awayTeamShootoutGoals: Int? = null
        private set
    var homeTeamShootoutGoals: Int? = null
        private set
    var probablePlayers: List<ProbablePlayer>? = null
        private set
    var venue: Venue? = null
        private set
    var innings: Int? = null
        private set
    var sportsLineForecast : Boolean? = null
        private set
    var meta : GameMeta? = null
        private set

    /**
     * Helper function to determine if game is in the Postseason.
     *
     * @return <code>True</code> if the game is in the postseason. <code>False</code> for any other
     * season type.
     */
    val isPostSeason: Boolean
        get() = season?.seasonType.equals(Season.SEASON_TYPE_POST, true)

    /**
     * Helper function to determine if game is in the Preseason.
     *
     * @return <code>True</code> if the game is in the preseason. <code>False</code> for any other
     * season type.
     */
    val isPreSeason: Boolean
        get() = season?.seasonType.equals(Season.SEASON_TYPE_PRE, true)

    /**
     * Season type values are matched case-insensitively by isPostSeason and isPreSeason, so "POST"
     * counts as post-season; a null season or null type makes both false.
     */
    class Season (
        val seasonType: String?,
        val seasonYear: Int?
    ) {
        companion object {
            const val SEASON_TYPE_REGULAR = "regular"
            const val SEASON_TYPE_PRE = "pre"
            const val SEASON_TYPE_POST = "post"
        }
    }

    companion object {
        private const val TAG = "GameData"
    }
}
