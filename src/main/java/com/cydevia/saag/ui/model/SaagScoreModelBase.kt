/*
 * Wraps one scoreboard game as a news-list item and derives the matchup text, scores, status, team
 * initials, favorite flags and card colors from it. Initializers and the init block run in
 * declaration order during construction, so team references, league fields, matchup text, favorite
 * flags, gradient and names are fixed then. Getters such as scores, status and logo URLs read
 * scoreboardGame again on every access. Soccer leagues put the home team first (left) in the
 * matchup text, initials and gradient; every other league puts the away team first.
 */
package com.cydevia.saag.ui.model

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Constants
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.data.video.model.EventData
import com.cydevia.eventdetails.v2.game.server.GameCommentInfo
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.leaguesections.news.viewmodels.AAGType
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardBaseballGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardBasketballGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardFootballGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardHockeyGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardSoccerGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardTeam
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.PrimpyConst
import com.cydevia.utils.TeamHelper
import com.cysario.sclib.R

/**
 * Values set by initializers are snapshots: a later change to the game or to favorites shows up
 * only in getters, or in a new instance.
 */
sealed class SaagScoreModelBase(
    val scoreboardGame: BaseScoreboardTeamGame,
    val eventData: EventData?,
    val aagType: AAGType,
    val taagTeamIdFocus: String?,
    val gameCommentInfo: GameCommentInfo? = null

) : INewsListItem {

    /**
     * Abbreviated league display short name.
     */
    val leagueDisplayShortName: String

    /**
     * Looked up from leagueCode in init and also the only input to logoSignature.
     */
    val leagueDesc: String
    val leagueCode: Int

    /**
     * Recomputed on each read by asking the game for the away team's logo at size 250.
     */
    val awayTeamLogoUrl: String?
        get() = scoreboardGame.getTeamLogoUrl(this.awayTeam, 250)

    val homeTeamLogoUrl: String?
        get() = scoreboardGame.getTeamLogoUrl(this.homeTeam, 250)

    /**
     * Declared above init and every initializer that reads them, because Kotlin runs initializers
     * top to bottom and an earlier read would see null.
     */
    private val awayTeam: ScoreboardTeam? = scoreboardGame.awayTeam
    private val homeTeam: ScoreboardTeam? = scoreboardGame.homeTeam


    val id: Int
        get() = this.scoreboardGame.eventCbsId


    val eventStatus: Int
        get() = this.scoreboardGame.eventStatus

    /**
     * Built in init with no Context, so it is plain text without spans; getTeamsPlayingDisplay
     * builds a styled copy on each call instead.
     */
    private val teamsPlaying: String

    val teamsPlayingText: String
        get() = this.teamsPlaying
    fun getTeamsPlayingDisplay(context: Context): CharSequence = buildTeamsPlaying(context)

    val gameStatus: String
        get() {
            // Status 0 yields an empty string; halftime and shootout abbreviations apply only
            // while status is 1.
            val isPlaying = this.eventStatus == 1
            if (this.eventStatus == 0) return ""
            // Halftime is detected by comparing topEventStatus with the localized halftime string,
            // so both must come from the same resource text.
            if (isPlaying && this.scoreboardGame.topEventStatus == SportCaster.getInstance().getString(R.string.scoreboard_halftime)) {
                return SportCaster.getInstance().getString(R.string.scoreboard_halftime_abbr)
            } else if (isPlaying && (this.scoreboardGame as? ScoreboardSoccerGame)?.isActiveShootout == true) {
                return SportCaster.getInstance().getString(R.string.scoreboard_shootout_abbr)
            } else
                return this.scoreboardGame.topEventStatus?.replace(" ", "\n")
                    ?: ""
        }

    val homeScore: String?
        get() {
            // Non-soccer leagues, or a missing home team, return the raw score.
            val isSoccer = Constants.isSoccerLeague(leagueCode)
            return if (isSoccer && (this.scoreboardGame.homeTeam != null)) {
                val homeShootoutScore: Int = this.scoreboardGame.homeTeam?.shootoutGoals ?: 0
                val awayShootoutScore: Int = this.scoreboardGame.awayTeam?.shootoutGoals ?: 0
                val isActiveShootout: Boolean = (this.scoreboardGame as ScoreboardSoccerGame).isActiveShootout

                // Once either side has nonzero shootout goals, both sides get the parenthesized
                // count, so a team with none shows e.g. "1(0)".
                if ( isActiveShootout || (homeShootoutScore != 0) || (awayShootoutScore != 0) ) {
                    // shootout under way or finished, so show its goals too, e.g. 2(5)
                    this.scoreboardGame.homeTeam?.score + "(" + homeShootoutScore + ")"
                } else {
                    this.scoreboardGame.homeTeam?.score
                }
            } else {
                this.scoreboardGame.homeTeam?.score
            }

        }

    val awayScore: String?
        get() {
            val isSoccer = Constants.isSoccerLeague(leagueCode)
            // Mirrors homeScore for the away side, gated on awayTeam being present.
            return if (isSoccer && (this.scoreboardGame.awayTeam != null)) {
                val homeShootoutScore: Int = this.scoreboardGame.homeTeam?.shootoutGoals ?: 0
                val awayShootoutScore: Int = this.scoreboardGame.awayTeam?.shootoutGoals ?: 0
                val isActiveShootout: Boolean = (this.scoreboardGame as ScoreboardSoccerGame).isActiveShootout
                if ( isActiveShootout || (homeShootoutScore != 0) || (awayShootoutScore != 0) ) {
                    // shootout under way or finished, so show its goals too, e.g. 2(5)
                    this.scoreboardGame.awayTeam?.score + "(" + awayShootoutScore + ")"
                } else {
                    this.scoreboardGame.awayTeam?.score
                }
            } else {
                this.scoreboardGame.awayTeam?.score
            }
        }


    val logoSignature: VersionLeagueSignature

    private fun buildTeamsPlaying(context: Context?): CharSequence {
        // Reads leagueCode straight from scoreboardGame, so it works before or after init sets the
        // field.
        val isSoccerLeague = Constants.isSoccerLeague(this.scoreboardGame.leagueCode)
        var homeTeamSegment = buildTeamSegment(getTeamRank(true),
                getTeamName(this.homeTeam), context)
        var awayTeamSegment = buildTeamSegment(getTeamRank(false),
                getTeamName(this.awayTeam), context)
        // Soccer uses a home-versus-away separator; other leagues use an away-at-home one.
        val vsResId = if (isSoccerLeague) R.string.soccer_home_team_vs_away_team else R.string.away_team_at_home_team
        // Swapping makes the away segment come first outside soccer, matching the separator chosen
        // above.
        if (isSoccerLeague.not()) {
            val temp = homeTeamSegment
            homeTeamSegment = awayTeamSegment
            awayTeamSegment = temp
        }
        // Formatting with two empty arguments keeps only the separator text, since the team
        // segments are appended around it separately.
        var vsString = SportCaster.getInstance().getString(vsResId, "", "")
        return SpannableStringBuilder()
                .append(homeTeamSegment)
                .append(vsString)
                .append(awayTeamSegment)
    }

    /**
     * Returns "<rank>\u00a0<team name>" (or "<rank> <team name>" without a [context]) if [rank] is
     * non-zero-length; else "<team name>".
     */
    private fun buildTeamSegment(rank: String?, name: String?, context: Context?): CharSequence {
        val teamName = name ?: ""
        if (rank.isNullOrEmpty()) {
            return teamName
        }
        if (context == null) {
            return "$rank $teamName"
        }

        return SpannableStringBuilder().also {
            it.append(rank)
            // Spans are set while the builder holds only the rank, covering exactly its
            // characters; with an exclusive end, the space and name appended afterwards do not
            // pick up the caption style or color.
            it.setSpan(TextAppearanceSpan(context,
                    R.style.TextAppearance_ArrowHead_Caption2_dp), 0, it.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            it.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorPrimary(context)),
                    0, it.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // A non-breaking space keeps rank and name on the same line when the text wraps.
            it.append("\u00a0")
            it.append(teamName)
        }
    }

    private fun getTeamRank(isHomeTeam: Boolean): String? {
        // Football, basketball, hockey and baseball games carry rank fields on the game itself;
        // soccer ranks come from the team objects; other game types have no rank.
        val rank: String? = when (scoreboardGame) {
            is ScoreboardFootballGame -> {
                if (isHomeTeam)
                    (scoreboardGame as ScoreboardFootballGame).homeTeamRank
                else
                    (scoreboardGame as ScoreboardFootballGame).awayTeamRank
            }
            is ScoreboardBasketballGame -> {
                if (isHomeTeam)
                    (scoreboardGame as ScoreboardBasketballGame).homeTeamRank
                else
                    (scoreboardGame as ScoreboardBasketballGame).awayTeamRank
            }
            is ScoreboardHockeyGame -> {
                if (isHomeTeam)
                    (scoreboardGame as ScoreboardHockeyGame).homeTeamRank
                else
                    (scoreboardGame as ScoreboardHockeyGame).awayTeamRank
            }
            is ScoreboardBaseballGame -> {
                if (isHomeTeam)
                    (scoreboardGame as ScoreboardBaseballGame).homeTeamRank
                else
                    (scoreboardGame as ScoreboardBaseballGame).awayTeamRank
            }
            is ScoreboardSoccerGame -> {
                if (isHomeTeam) homeTeam?.rank else awayTeam?.rank
            }
            else -> null
        }
        // An empty rank becomes null so buildTeamSegment treats it like no rank.
        return if (rank.isNullOrEmpty()) null else rank
    }

    /**
     * Indicates whether the user has specified the home team on the [scoreboardGame]
     * as a favorite team.
     */
    val isHomeFavorite: Boolean =
            this.homeTeam?.cbsId?.let { FavoritesManager.getInstance().isTeamFavorite(it.toString()) }
                    ?: false

    /**
     * Indicates whether the user has specified the away team on the [scoreboardGame]
     * as a favorite team.
     */
    val isAwayFavorite: Boolean =
            this.awayTeam?.cbsId?.let {FavoritesManager.getInstance().isTeamFavorite(it.toString())}
                    ?: false

    init {
        // Must be set before buildTeamsPlaying below, because getTeamName reads leagueCode.
        this.leagueCode = this.scoreboardGame.leagueCode
        this.leagueDesc = Constants.leagueDescFromId(this.leagueCode)
        // Passing null gives an unstyled "rank name" form, e.g. "5 Team" instead of the
        // non-breaking-space spanned form.
        this.teamsPlaying = buildTeamsPlaying(null).toString()
        val league = NavigationManager.getLeagueBySportCode(this.scoreboardGame.leagueCode)
        // Falls back from the short name to the full name, then to the upper-cased league from
        // PrimpyConst when NavigationManager knows no such league.
        this.leagueDisplayShortName = league?.displayNameShort ?: league?.displayName
                ?: PrimpyConst.getPrimpyLeagueFromInternalLeague(this.scoreboardGame.leagueCode).uppercase()
        this.logoSignature = VersionLeagueSignature(this.leagueDesc)
    }

    /**
     * Returns the first character of the left team's name; if the soccer home name is null or
     * empty, it falls through to the away initial, and "" when neither name exists.
     */
    val leftTeamGenericLogoText: String
        get() {
            val isSoccerLeague = Constants.isSoccerLeague(this.leagueCode)
            val awayTeamName = getTeamName(this.awayTeam)
            val homeTeamName = getTeamName(this.homeTeam)
            return if (isSoccerLeague && !homeTeamName.isNullOrEmpty()) {
                homeTeamName[0].toString()
            } else if (!awayTeamName.isNullOrEmpty()) {
                awayTeamName[0].toString()
            } else {
                ""
            }
        }

    val rightTeamGenericLogoText: String
        get() {
            val isSoccerLeague = Constants.isSoccerLeague(this.leagueCode)
            val awayTeamName = getTeamName(this.awayTeam)
            val homeTeamName = getTeamName(this.homeTeam)
            return if (isSoccerLeague && !awayTeamName.isNullOrEmpty()) {
                awayTeamName[0].toString()
            } else if (!homeTeamName.isNullOrEmpty()) {
                homeTeamName[0].toString()
            } else {
                ""
            }
        }



    /**
     * Returns null only for a null team; otherwise the order is all-star, soccer, college, then
     * nickname, each falling back to the localized TBD string.
     */
    private fun getTeamName(team: ScoreboardTeam?): String? {
        if (team == null) return null

        // All-star teams are named by their `mediumName`; handle those before the normal selection logic.
        return when {
            // All-star teams use mediumName in every league, checked before the league rules.
            team.isAllStar -> {
                when {
                    team.mediumName.isNullOrEmpty() ->
                        SportCaster.getInstance().getString(R.string.scoreboard_tbd)
                    else -> team.mediumName
                }
            }
            Constants.isSoccerLeague(this.leagueCode) -> {
                when {
                    team.mediumName.isNullOrEmpty().not() ->
                        team.mediumName
                    // A soccer team without a medium name uses its location, e.g. a blank
                    // mediumName and location "X" gives "X".
                    team.location.isNotEmpty() ->
                        team.location
                    else ->
                        SportCaster.getInstance().getString(R.string.scoreboard_tbd)
                }
            }
            Constants.isCollegeLeague(this.leagueCode) -> {
                when {
                    team.mediumName.isNullOrEmpty().not() ->
                        team.mediumName
                    else ->
                        SportCaster.getInstance().getString(R.string.scoreboard_tbd)
                }
            }
            else -> {
                // Professional non-soccer leagues use the nickname alone.
                if (team.nickname.isEmpty()) {
                    SportCaster.getInstance().getString(R.string.scoreboard_tbd)
                } else {
                    team.nickname
                }
            }
        }
    }

    /**
     * Computed once at construction; the first entry is the left side, the second the right.
     */
    val backgroundGradientColorArray = buildGradientColorArray(this.leagueCode, this.homeTeam, this.awayTeam)

    private fun buildGradientColorArray(leagueInt: Int, homeTeam: ScoreboardTeam?, awayTeam: ScoreboardTeam?) : IntArray {
        val isSoccer = Constants.isSoccerLeague(leagueInt)

        // Only soccer puts the home team on the left, matching the matchup text order.
        val homeIsLeft = isSoccer

        val leftTeam = if (homeIsLeft) {
            homeTeam
        } else {
            awayTeam
        }

        val rightTeam = if (homeIsLeft) {
            awayTeam
        } else {
            homeTeam
        }

        // A color of 0 falls back to black
        var left = leftTeam?.color
        // A missing team (null) and a color of 0 both end up as black before TeamHelper is asked.
        if (left == 0) left = Color.BLACK

        var right = rightTeam?.color

        if (right == 0) right = Color.BLACK

        // The first argument tells TeamHelper whether this side is the home team: for the left
        // entry that is homeIsLeft, for the right entry its negation.
        return intArrayOf(TeamHelper.getColorOrDefault(homeIsLeft, true, left?: Color.BLACK),
                TeamHelper.getColorOrDefault(homeIsLeft.not(), true, right?:Color.BLACK))
    }

    /**
     * Abbreviated description of the mid-game status.
     */
     val midGameStatus = scoreboardGame.midGameStatus

    /**
     * Unlike getTeamName, this ignores the league: a non-all-star with a nickname uses it,
     * otherwise mediumName; only a null result becomes TBD, so an empty mediumName stays "".
     */
    val awayTeamName: String =
            (if (awayTeam?.isAllStar != true && !awayTeam?.nickname.isNullOrEmpty()) awayTeam?.nickname else awayTeam?.mediumName)
                    ?: SportCaster.getInstance().getString(R.string.scoreboard_tbd)

    val homeTeamName: String =
            (if (homeTeam?.isAllStar != true && !homeTeam?.nickname.isNullOrEmpty()) homeTeam?.nickname else homeTeam?.mediumName)
                    ?: SportCaster.getInstance().getString(R.string.scoreboard_tbd)
}
