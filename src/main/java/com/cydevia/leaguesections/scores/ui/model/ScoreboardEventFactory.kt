/*
 * Turns server scoreboard data into per-sport UI models and returns null whenever an input should
 * not be shown. The tennis and MMA builders first check that the league integer belongs to their
 * sport, and MMA also requires valid fighter names. createModel dispatches on the event's league
 * constant and picks a featured or standard variant for each sport. It rethrows or logs any
 * exception, depending on whether Diagnostics is enabled.
 */
package com.cydevia.leaguesections.scores.ui.model

import com.cydevia.common.events.ufc.MMAEventFight
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.helios.type.CompetitionType
import com.cydevia.leaguesections.scores.server.models.PrimpyScoreboardEvent
import com.cydevia.leaguesections.scores.server.models.tennis.TennisMatch
import com.cydevia.leaguesections.scores.ui.model.featured.ScoreboardFeaturedBaseballGame
import com.cydevia.leaguesections.scores.ui.model.featured.ScoreboardFeaturedBasketballGame
import com.cydevia.leaguesections.scores.ui.model.featured.ScoreboardFeaturedFootballGame
import com.cydevia.leaguesections.scores.ui.model.featured.ScoreboardFeaturedHockeyGame
import com.cydevia.leaguesections.scores.ui.model.featured.ScoreboardFeaturedSoccerGame
import com.cydevia.leaguesections.scores.ui.model.mma.MMAFightCard

object ScoreboardEventFactory {

    private const val TAG = "ScoreboardEventFactory"

    fun createTennisModel(
        tournamentId: String,
        tournamentName: String?,
        seasonId: String?,
        leagueInt: Int,
        eventName: String,
        match: TennisMatch,
        scoreboardFormatConfig: ScoreboardFormatConfig,
        competitionType: CompetitionType?
    ): ScoreboardTennisMatch? {
        // Non-tennis leagues yield null instead of a tennis match model.
        if (!Constants.isTennisLeague(leagueInt)) return null

        return ScoreboardTennisMatch(
            tournamentId, tournamentName, seasonId, leagueInt, eventName, match, scoreboardFormatConfig, competitionType
        )
    }

    fun createMMAFightModel(leagueInt: Int, fight: MMAEventFight, eventName: String): MMAFightCard? {
        // Leagues not natively supported for MMA return null before the fighters are checked.
        if (!Constants.isNativelySupportedMMALeague(leagueInt)) return null

        // A fight that lacks the name data needed to show both fighters is logged by its id and
        // skipped with null.
        if (!MMAFightCard.hasValidFighters(fight)) {
            Diagnostics.d(TAG, "Missing necessary name data to display fighters for fight id ${fight.id}")
            return null
        }

        return MMAFightCard(leagueInt, fight, eventName)
    }

    /**
     * Featured variants get only the event, highlight and sportsline flag, while standard variants
     * also take scoreboardFormatConfig. Golf ignores the highlight, the config and the sportsline
     * flag.
     */
    fun createModel(
        event: PrimpyScoreboardEvent,
        highlight: RelatableVideo?,
        isScoresFeaturedEvent: Boolean,
        scoreboardFormatConfig: ScoreboardFormatConfig,
        isSportslineDisplayed: Boolean = false,
    ): BaseScoreboardEvent? {
        // The league constant is read once and serves both as the when subject and in the soccer
        // and basketball checks.
        val leagueConstantInt = event.leagueConstantInt
        try {
            when (leagueConstantInt) {
                // football
                0,
                1 -> {
                    // Example: an event with league constant 1 and isScoresFeaturedEvent true
                    // yields ScoreboardFeaturedFootballGame; with false it yields
                    // ScoreboardFootballGame using the format config.
                    return if (isScoresFeaturedEvent) {
                        ScoreboardFeaturedFootballGame(event, highlight, isSportslineDisplayed)
                    } else {
                        ScoreboardFootballGame(event, highlight, scoreboardFormatConfig, isSportslineDisplayed)
                    }
                }
                // baseball
                3 -> {
                    return if (isScoresFeaturedEvent) {
                        ScoreboardFeaturedBaseballGame(event, highlight, isSportslineDisplayed)
                    } else {
                        ScoreboardBaseballGame(event, highlight, scoreboardFormatConfig, isSportslineDisplayed)
                    }
                }
                // hockey
                2 -> {
                    return if (isScoresFeaturedEvent) {
                        ScoreboardFeaturedHockeyGame(event, highlight, isSportslineDisplayed)
                    } else {
                        ScoreboardHockeyGame(event, highlight, scoreboardFormatConfig, isSportslineDisplayed)
                    }
                }
                // golf
                29 -> {
                    return if (event.isGolfCup) {
                        /* The golf cup event shows up in the scoreboard data so we need to
                         * filter it out.
                         */
                        null
                    } else {
                        // A featured golf event is built exactly like a standard one and then
                        // flagged through setScoresFeaturedGame.
                        return if (isScoresFeaturedEvent) {
                            val golfEvent = ScoreboardGolfEvent.build(event)
                            golfEvent.setScoresFeaturedGame()
                            golfEvent
                        } else {
                            ScoreboardGolfEvent.build(event)
                        }
                    }
                }
                else -> {
                    // Soccer is checked before basketball; a league that matches neither falls
                    // through to the null return after the when.
                    if (Constants.isSoccerLeague(leagueConstantInt)) {
                        return if (isScoresFeaturedEvent) {
                                ScoreboardFeaturedSoccerGame(event, highlight, isSportslineDisplayed)
                            } else {
                                ScoreboardSoccerGame(event, highlight, scoreboardFormatConfig, isSportslineDisplayed)
                            }
                    } else if (Constants.isNativelySupportedBasketball(leagueConstantInt)) {
                        return if (isScoresFeaturedEvent) {
                            ScoreboardFeaturedBasketballGame(event, highlight, isSportslineDisplayed)
                        } else {
                            ScoreboardBasketballGame(event, highlight, scoreboardFormatConfig, isSportslineDisplayed)
                        }
                    }
                }
            }

            return null
        } catch (e: Exception) {
            // With Diagnostics enabled, a failure while building the model propagates to the
            // caller; otherwise it is logged and the method returns null below.
            if (Diagnostics.getInstance().isEnabled) {
                throw e
            } else {
                Diagnostics.e(TAG, e)
            }
        }
        return null
    }
}
