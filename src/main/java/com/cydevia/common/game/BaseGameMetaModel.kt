/*
 * Describes a game independently of its league. Subclasses supply schedule, season, broadcast,
 * ranking and odds data, while the inner TeamMeta derives display names, a logo URL and colors for
 * one side from the scores and scoring team payloads. TeamMeta is an inner class so it can read
 * the enclosing leagueId, which decides where ties come from, how logos are looked up and the
 * order of name parts. Several helpers read strings and colors through the SportCaster application
 * instance, so that instance must already exist.
 */
package com.cydevia.common.game

import androidx.core.content.ContextCompat
import com.cydevia.common.events.PrimpyScoresTeam
import com.cydevia.common.events.PrimpyScoringTeam
import com.cydevia.common.primpy.model.player.ProbablePlayer
import com.cydevia.data.Constants
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.TeamLogoHelper
import com.cydevia.utils.Utils
import com.cysario.sclib.R
import java.util.Date

/**
 * League agnostic game information.
 *
 * @property leagueId the id of the game's league
 * @property gameId the id of the game
 */
abstract class BaseGameMetaModel(val leagueId: Int, val gameId: String) {

    abstract val startTime: Date?
    abstract val seasonType: String?
    abstract val awayTeam: TeamMeta
    abstract val homeTeam: TeamMeta
    abstract val regulationPeriods: Int
    abstract val isPreSeason: Boolean
    abstract val isPostSeason: Boolean
    abstract val leagueDesc: String?
    abstract val tvStation: CharSequence
    abstract val tournamentId: Int?

    abstract val awayTeamRank: Int?
    abstract val homeTeamRank: Int?
    abstract val isHomeTeamRankAsSeed: Boolean
    abstract val isAwayTeamRankAsSeed: Boolean

    abstract val isCbssnNetwork: Boolean
    abstract val isOnCBSNetwork: Boolean

    abstract val probablePlayers: List<ProbablePlayer>?
    abstract val enhancedTorq: Boolean
    abstract val gameDataHasOdds: Boolean
    abstract var awayOddsInfo: OddsTeamInfo?
    abstract var homeOddsInfo: OddsTeamInfo?
    abstract var oddsOverUnderInfo: OddsOverUnderInfo?
    abstract var gameAbbr: String?
    abstract val gameStatus: Int

    abstract var drawOddsInfo: OddsDrawInfo?

    abstract val isAggregateSoccerGame : Boolean


    /**
     * League agnostic team information.
     */
    inner class TeamMeta(
        scoresTeam: PrimpyScoresTeam?,
        scoringTeam: PrimpyScoringTeam?,
        seriesRecord: String?) {

        val id = scoresTeam?.teamCbsId
        val abbr = scoresTeam?.abbrev
        val nickname = scoresTeam?.nickName
        val mediumName = scoresTeam?.mediumName
        val shortName = scoresTeam?.shortName
        val location = scoresTeam?.location
        /**
         * wins, losses, ties and color are var, so callers can overwrite the values taken from the
         * payloads.
         */
        var wins = scoringTeam?.wins
        var losses = scoringTeam?.losses
        // league 2 reports overtime losses in place of ties
        var ties: Int? = if (2 == leagueId) scoringTeam?.overtimeLosses else scoringTeam?.ties
        /**
         * Only a status of "S" marks an all-star team, and a null scoresTeam gives false.
         */
        val isAllStarTeam = scoresTeam?.status == "S"
        /**
         * Both colors pass 0 as the parse fallback, and a missing team or color string also yields
         * 0.
         */
        var color = scoresTeam?.getPrimaryColor()?.let { Utils.getColorFromHexString(it, 0) } ?: 0
        val secondaryColor = scoresTeam?.secondaryColor?.let { Utils.getColorFromHexString(it, 0) } ?: 0
        val seriesRecord = seriesRecord
        val leagueInt = leagueId

        /** Property form of [getTeamLogoUrl]; callers use both. */
        val teamLogoUrl: String?
            @JvmName("teamLogoUrl") get() = getTeamLogoUrl()

        @Suppress("IfThenToSafeAccess")
        fun getTeamLogoUrl() = if (Constants.isSoccerLeague(leagueId)) {
            if (id != null) {
                TeamLogoHelper.getSoccerTeamLogoUrlSync(
                    Constants.leagueDescFromId(leagueId),
                    id.toString()
                )
            } else {
                null
            }
        } else {
            if (abbr != null) {
                TeamLogoHelper.getTeamLogoUrlSync(
                    Constants.leagueDescFromId(leagueId),
                    abbr
                )
            } else {
                null
            }
        }

        /** Property forms of the preferred-name functions below; callers use both. */
        val preferredShortName: String? @JvmName("preferredShortName") get() = getPreferredShortName()
        val preferredLongName: String @JvmName("preferredLongName") get() = getPreferredLongName()
        val baseballPreferredNickName: String? @JvmName("baseballPreferredNickName") get() = getBaseballPreferredNickName()

        /**
         * Falls back from shortName to abbr and treats empty strings like null, so the result is
         * either non-empty or null.
         */
        fun getPreferredShortName(): String? {
            return if (shortName.isNullOrEmpty()) {
                if (abbr.isNullOrEmpty()) {
                    null
                } else {
                    abbr
                }
            } else {
                shortName
            }
        }

        /**
         * Soccer prefers mediumName over location, while other leagues prefer location over
         * mediumName, and the nickname is appended after either. For example, location "Boston"
         * with nickname "Hawks" gives "Boston Hawks". A nickname alone gives just the nickname,
         * because the name without a location adds no padding and trim removes stray spaces. When
         * every part is missing, the localized missing-team-name string is returned.
         */
        fun getPreferredLongName(): String {
            val fullName =
                if (Constants.isSoccerLeague(leagueInt)) mediumName ?: location ?: "" else
                    location ?: mediumName ?: ""
            val withLocation =
                if (!fullName.isNullOrEmpty()) {
                    "$fullName "
                } else {
                    fullName ?: ""
                }
            val withNickName = "$withLocation${nickname.orEmpty()}"
            val preferredTeamName = withNickName.trim()
            return if (preferredTeamName.isNotEmpty()) {
                preferredTeamName
            } else {
                SportCaster.instance.getString(R.string.game_details_missing_team_name)
            }
        }

        /**
         * All-star teams join shortName and nickname with a space, which gives a single space when
         * both are missing. Other teams return nickname unchanged, possibly null.
         */
        fun getBaseballPreferredNickName () : String? {
            if (isAllStarTeam) {
                return shortName.orEmpty() + " " + nickname.orEmpty()
            }
            return nickname
        }

        /**
         * Returns the team color, or a light fallback color when it equals [lightColor].
         */
        fun getColorWithTintIfNecessary(lightColor: Int) : Int {
            // Only an exact match with lightColor swaps in the white_90 resource. Any other value,
            // including 0, is returned as is.
            return if (color == lightColor) {
                ContextCompat.getColor(SportCaster.instance, R.color.white_90)
            } else {
                color
            }
        }

        /**
         * Returns the secondary team color, or a light fallback color when it equals [lightColor].
         */
        fun getSecondaryColorWithTintIfNecessary(lightColor: Int) : Int {
            return if (secondaryColor == lightColor) {
                ContextCompat.getColor(SportCaster.instance, R.color.white_90)
            } else {
                secondaryColor
            }
        }
    }

    /**
     * Leagues 0, 1, 4, 5, 6 and 34 show the bare rank unless isRankAsSeed is set, and leagues 2
     * and 3 always use the seed format. A null rank or any other league returns null. For example,
     * rank 3 in league 1 with isRankAsSeed false gives "3".
     */
    fun getTeamRankOrSeedString(rank: Int?, isRankAsSeed: Boolean): String? {
        when (leagueId) {
            0, 1, 4, 5, 6, 34 -> {
                rank?.let { teamRank -> return if (isRankAsSeed) SportCaster.instance.getString(R.string.toolbar_team_seed, teamRank.toString()) else "$teamRank" }
                return null
            }

            2, 3 -> {
                rank?.let {seedInt -> return SportCaster.instance.getString(R.string.toolbar_team_seed, seedInt.toString())}
                return null
            }

            else -> return null
        }
    }
}
