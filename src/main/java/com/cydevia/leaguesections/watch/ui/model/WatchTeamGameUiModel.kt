/*
 * Turns a scoreboard team game into a two-row watch card, a top row and a bottom row, for the
 * watch screen. For soccer leagues the home team is the top row and the away team the bottom row;
 * every other league puts the away team on top. That single choice, fixed by isSoccer, drives the
 * winner flags, teams, logos and names and the bottom-row money line. The companion build converts
 * a server event through ScoreboardEventFactory and returns null for anything that is not a
 * BaseScoreboardTeamGame.
 */
package com.cydevia.leaguesections.watch.ui.model

import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.odds.ui.model.OddsUiModelHelper
import com.cydevia.leaguesections.scores.server.models.PrimpyScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.leaguesections.scores.ui.model.DEFAULT_SCOREBOARD_CONFIG
import com.cydevia.leaguesections.scores.ui.model.ScoreboardBaseballGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardBasketballGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardEventFactory
import com.cydevia.leaguesections.scores.ui.model.ScoreboardFootballGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardHockeyGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardTeam
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.TeamLogoHelper
import com.cysario.sclib.R

class WatchTeamGameUiModel(private val scoreboardEvent: BaseScoreboardTeamGame) {
    /**
     * Computed once from the league code; all top/bottom getters below branch on it, so changing
     * it swaps the rows consistently.
     */
    private val isSoccer = Constants.isSoccerLeague(scoreboardEvent.leagueCode)

    val isTopTeamWinner: Boolean
        get() = if (isSoccer) {
            scoreboardEvent.isHomeTeamWinner
        } else {
            scoreboardEvent.isAwayTeamWinner
        }

    val isBottomTeamWinner: Boolean
        get() = if (isSoccer) {
            scoreboardEvent.isAwayTeamWinner
        } else {
            scoreboardEvent.isHomeTeamWinner
        }

    val gameStatus: String?
        get() = scoreboardEvent.topEventStatus

    val gameId: String
        get() = scoreboardEvent.eventCbsId.toString()

    val eventStatus: Int
        get() = scoreboardEvent.eventStatus

    val leagueCode: Int
        get() = scoreboardEvent.leagueCode

    val bottomTeam: ScoreboardTeam?
        get() = if (isSoccer) {
            scoreboardEvent.awayTeam
        } else scoreboardEvent.homeTeam

    val topTeam: ScoreboardTeam?
        get() = if (isSoccer) {
            scoreboardEvent.homeTeam
        } else scoreboardEvent.awayTeam

    /**
     * The bottom row shows a team's money line when the league prioritizes it; otherwise it shows
     * the event's single spread string, which is not chosen per team.
     */
    val oddsForBottomRow: String?
        get() = if (OddsUiModelHelper.shouldPrioritizeMoneyLine(scoreboardEvent.leagueCode)) {
            moneyLineForBottomTeam
        } else scoreboardEvent.spreadFormatted

    private val moneyLineForBottomTeam: String?
        get() = if (isSoccer) {
            scoreboardEvent.awayTeamMoneyline
        } else scoreboardEvent.homeTeamMoneyline

    val overUnderFormatted: String
        get() = scoreboardEvent.overUnderFormatted.orEmpty()

    /**
     * Soccer logos are looked up by cbsId and other leagues by abbrev; a missing key or team
     * yields null. The cbsId goes through Integer.valueOf, so it must hold a decimal integer or a
     * NumberFormatException is thrown, and a value such as "007" is passed on as "7".
     */
    private fun getLogoByLeague(team: ScoreboardTeam?): String? {
        if (team == null) return null
        val leagueDesc = Constants.leagueDescFromId(leagueCode)
        return if (isSoccer) {
            if (team.cbsId == null) {
                null
            } else TeamLogoHelper.getSoccerTeamLogoUrlSync(leagueDesc, Integer.toString(Integer.valueOf(team.cbsId!!)))
        } else {
            if (team.abbrev == null) {
                null
            } else TeamLogoHelper.getTeamLogoUrlSync(leagueDesc, team.abbrev)
        }
    }

    fun getTeamLogo(isTop: Boolean): String? {
        return if (isTop) {
            getLogoByLeague(topTeam)
        } else {
            getLogoByLeague(bottomTeam)
        }
    }

    private fun getTeamNameByLeague(team: ScoreboardTeam?): String {
        // A missing team shows the localized TBD string instead of a name.
        if (team == null) return SportCaster.getInstance().getString(R.string.scoreboard_tbd)

        // Soccer, all-star and college teams use mediumName, falling back to location when it is
        // null or empty. For example, mediumName "" and location "Boston" gives "Boston". Other
        // teams use nickname.
        return if (isSoccer) {
            team.mediumName?.let { mediumName ->
                if (mediumName.isEmpty()) {
                    team.location
                } else {
                    mediumName
                }
            } ?: team.location
        } else if (team.isAllStar || Constants.isCollegeLeague(leagueCode)) {
            team.mediumName?.let { mediumName ->
                if (mediumName.isEmpty()) {
                    team.location
                } else {
                    mediumName
                }
            } ?: team.location
        } else {
            team.nickname
        }
    }

    fun getTeamName(isTop: Boolean): String {
        return if (isTop) {
            getTeamNameByLeague(topTeam)
        } else {
            getTeamNameByLeague(bottomTeam)
        }
    }

    private fun getRankByLeague(team: ScoreboardTeam?): String? {
        return team?.rank
    }

    /**
     * The football, basketball, hockey and baseball subclasses carry ranks on the event itself and
     * always map top to the away rank. Any other team game falls back to the rank on topTeam or
     * bottomTeam.
     */
    fun getRank(isTop: Boolean): String? {
        return when (scoreboardEvent) {
            is ScoreboardFootballGame -> {
                if (isTop) scoreboardEvent.awayTeamRank else scoreboardEvent.homeTeamRank
            }
            is ScoreboardBasketballGame -> {
                if (isTop) scoreboardEvent.awayTeamRank else scoreboardEvent.homeTeamRank
            }
            is ScoreboardHockeyGame -> {
                if (isTop) scoreboardEvent.awayTeamRank else scoreboardEvent.homeTeamRank
            }
            is ScoreboardBaseballGame -> {
                if (isTop) scoreboardEvent.awayTeamRank else scoreboardEvent.homeTeamRank
            }
            else -> {
                if (isTop) getRankByLeague(topTeam) else getRankByLeague(bottomTeam)
            }
        }
    }

    /**
     * A null model never matches; otherwise the comparison is delegated to the wrapped events.
     */
    fun areContentsSame(otherModel: WatchTeamGameUiModel?): Boolean {
        return if (otherModel == null) {
            false
        } else scoreboardEvent.areContentsSame(otherModel.scoreboardEvent)
    }

    companion object {

        /**
         * Events that the factory does not turn into a team game, including a null result, produce
         * no model.
         */
        fun build(primpyScoreboardEvent: PrimpyScoreboardEvent): WatchTeamGameUiModel? {
            val scoreboardEvent: BaseScoreboardEvent?
            scoreboardEvent = ScoreboardEventFactory.createModel(
                    primpyScoreboardEvent,
                    null,
                    false,
                    DEFAULT_SCOREBOARD_CONFIG)
            return if (scoreboardEvent is BaseScoreboardTeamGame) {
                WatchTeamGameUiModel(scoreboardEvent)
            } else {
                null
            }
        }
    }
}
