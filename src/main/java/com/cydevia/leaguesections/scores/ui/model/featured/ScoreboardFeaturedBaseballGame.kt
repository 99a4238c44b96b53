/*
 * Builds a baseball HUD model from a server scoreboard event and, when a list diff compares two
 * featured baseball games, turns the field-by-field differences between their HUD models into a
 * BaseballHudDiffPayload of flags. getChangePayload is the entry point: it checks the other item's
 * type, defers to the superclass when featured games are shown as full-width cells, and requires
 * both HUD models to report game event status 1. It then runs checkCommonChanges, which calls the
 * score, team-info, record and baseball-specific checks in turn. Each check only sets flags to
 * true, so a flag set by one step is never cleared by a later one. Because hudModel is a val built
 * at construction, a diff compares two fixed snapshots.
 */
package com.cydevia.leaguesections.scores.ui.model.featured

import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.debug.Diagnostics
import com.cydevia.hud.baseball.model.ui.BaseballHudDiffPayload
import com.cydevia.hud.baseball.model.ui.BaseballHudModelBuilder
import com.cydevia.hud.common.model.BaseHudDiffPayload
import com.cydevia.hud.common.model.HudModel
import com.cydevia.leaguesections.scores.server.models.PrimpyScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.ScoreboardBaseballGame
import com.cydevia.leaguesections.scores.ui.model.DEFAULT_SCOREBOARD_CONFIG
import com.cydevia.utils.SafeLet

/**
 * Passes DEFAULT_SCOREBOARD_CONFIG to the superclass instead of taking a config from the caller,
 * so every featured baseball game uses that configuration.
 */
class ScoreboardFeaturedBaseballGame(scoreboardEvent: PrimpyScoreboardEvent, gameHighlight: RelatableVideo?, isSportslineDisplayed: Boolean) : ScoreboardBaseballGame(scoreboardEvent, gameHighlight, DEFAULT_SCOREBOARD_CONFIG, isSportslineDisplayed) {

    private val tag = "ScoreboardFeaturedBaseballGame"

    /**
     * Built from the same event the superclass receives: a meta model keyed by the league constant
     * and the game id as a string, plus a baseball game-state model. getChangePayload reads this
     * on both sides of a diff.
     */
    val hudModel: HudModel = HudModel(BaseballHudModelBuilder(ScoreboardGameMetaModel(scoreboardEvent, scoreboardEvent.leagueConstantInt, scoreboardEvent.gameId.toString()), ScoreboardBaseballGameStateModel(scoreboardEvent), isSportslineDisplayed))

    init {
        // Property initializers and init blocks run in declaration order, so hudModel already
        // exists when this call runs on every new instance.
        setScoresFeaturedGame()
    }

    override fun getChangePayload(other: BaseScoreboardEvent): Any? {
        // Diff was triggered with an incompatible object type
        if (other !is ScoreboardFeaturedBaseballGame) {
            // With diagnostics off, the mismatch is logged and the diff yields no payload. With
            // diagnostics on, error() throws IllegalStateException so the mismatch fails loudly.
            if (!Diagnostics.getInstance().isEnabled) {
                Diagnostics.w(tag, "areItemsSame is broken! - returning null for getChangePayload()")
                return null
            }

            error("areItemsSame is broken!")
        }

        // Featured games shown as full width score cells use the regular score cell diff
        if (areFeaturedGamesShownAsFullWidthScoreCells) {
            Diagnostics.d(tag, "areFeaturedGamesShownAsFullWidthScoreCells is true! - returning null for getChangePayload()")
            // Returns whatever the superclass diff produces, not a BaseballHudDiffPayload.
            return super.getChangePayload(other)
        }

        // Only diff when both games are in progress
        if (hudModel.gameEventStatus != 1 || other.hudModel.gameEventStatus != 1) {
            Diagnostics.d(tag, "midEvent is true! - returning null for getChangePayload()")
            return null
        }

        // A new payload is built on each call, and the checks below only ever set its flags to
        // true.
        val payload = BaseballHudDiffPayload()
        checkCommonChanges(other, payload)
        Diagnostics.d(tag, "getChangePayload() contents are: $payload")
        return payload
    }

    /**
     * Three separate conditions (primary colour, secondary colour, vertical team name) all map to
     * isTeamBackground, so the payload cannot tell which of them changed.
     */
    private fun checkCommonChanges(featuredBaseball: ScoreboardFeaturedBaseballGame, payload: BaseballHudDiffPayload) {
        if (hudModel.gameEventStatus != featuredBaseball.hudModel.gameEventStatus) {
            payload.isEventStatus = true
        }

        if (hudModel.tvStation != featuredBaseball.hudModel.tvStation) {
            payload.isDateOrTvNetwork = true
        }

        if (hudModel.gameStatus != featuredBaseball.hudModel.gameStatus) {
            payload.isGameStatus = true
        }

        if (hudModel.leftTeam.primaryColor != featuredBaseball.hudModel.leftTeam.primaryColor || hudModel.rightTeam.primaryColor != featuredBaseball.hudModel.rightTeam.primaryColor) {
            payload.isTeamBackground = true
        }

        if (hudModel.leftTeam.secondaryColor != featuredBaseball.hudModel.leftTeam.secondaryColor || hudModel.rightTeam.secondaryColor != featuredBaseball.hudModel.rightTeam.secondaryColor) {
            payload.isTeamBackground = true
        }

        if (hudModel.leftTeam.verticalTeamName != featuredBaseball.hudModel.leftTeam.verticalTeamName || hudModel.rightTeam.verticalTeamName != featuredBaseball.hudModel.rightTeam.verticalTeamName) {
            payload.isTeamBackground = true
        }

        // Each of these calls writes its own flags, so their relative order does not change the
        // result.
        checkScoreChanges(featuredBaseball, payload)
        checkTeamInfoChanges(featuredBaseball, payload)
        checkTeamRecordChanges(featuredBaseball, payload)
        checkBaseballChanges(featuredBaseball, payload)
    }

    private fun checkBaseballChanges(featuredBaseball: ScoreboardFeaturedBaseballGame, payload: BaseballHudDiffPayload) {
        // The as? casts give null when a game-state model is not a
        // ScoreboardBaseballGameStateModel; the lambda takes both models as non-null parameters.
        SafeLet.safeLet(hudModel.gameStateModel as? ScoreboardBaseballGameStateModel, featuredBaseball.hudModel.gameStateModel as? ScoreboardBaseballGameStateModel) { currentHudModel, nextHudModel ->
            if (currentHudModel.isInningActive != nextHudModel.isInningActive) {
                payload.isInningActive = true
            }
            if (currentHudModel.runnerOnFirst != nextHudModel.runnerOnFirst) {
                payload.isRunnerOnFirst = true
            }
            if (currentHudModel.runnerOnSecond != nextHudModel.runnerOnSecond) {
                payload.isRunnerOnSecond = true
            }
            if (currentHudModel.runnerOnThird != nextHudModel.runnerOnThird) {
                payload.isRunnerOnThird = true
            }
            // Balls, strikes and outs each get their own flag. For example, strikes going from 1
            // to 2 with balls and outs unchanged sets only strikeCountChange.
            if (currentHudModel.strikes != nextHudModel.strikes) {
                payload.strikeCountChange = true
            }
            if (currentHudModel.balls != nextHudModel.balls) {
                payload.ballCountChange = true
            }
            if (currentHudModel.outs != nextHudModel.outs) {
                payload.outsCountChange = true
            }
        }
    }

    private fun checkScoreChanges(featuredBaseball: ScoreboardFeaturedBaseballGame, payload: BaseHudDiffPayload) {
        // The else-if skips the right-team comparison once the left score differs, and the outcome
        // is the same as an OR of both. For example, a left score going from 3 to 4 sets isScore
        // without reading the right score.
        if (hudModel.leftTeam.score != featuredBaseball.hudModel.leftTeam.score) {
            payload.isScore = true
        } else if (hudModel.rightTeam.score != featuredBaseball.hudModel.rightTeam.score) {
            payload.isScore = true
        }
    }

    /**
     * A change to either team's name or rank/seed sets the single shared isTeamInfo flag.
     */
    private fun checkTeamInfoChanges(featuredBaseball: ScoreboardFeaturedBaseballGame, payload: BaseHudDiffPayload) {
        if (hudModel.leftTeam.formattedName != featuredBaseball.hudModel.leftTeam.formattedName) {
            payload.isTeamInfo = true
        }

        if (hudModel.rightTeam.formattedName != featuredBaseball.hudModel.rightTeam.formattedName) {
            payload.isTeamInfo = true
        }

        if (hudModel.leftTeam.formattedRankOrSeed != featuredBaseball.hudModel.leftTeam.formattedRankOrSeed) {
            payload.isTeamInfo = true
        }

        if (hudModel.rightTeam.formattedRankOrSeed != featuredBaseball.hudModel.rightTeam.formattedRankOrSeed) {
            payload.isTeamInfo = true
        }
    }

    /**
     * A change to either team's record sets isTeamRecord; the flag does not say which team
     * changed.
     */
    private fun checkTeamRecordChanges(featuredBaseball: ScoreboardFeaturedBaseballGame, payload: BaseHudDiffPayload) {
        if (hudModel.leftTeam.record != featuredBaseball.hudModel.leftTeam.record) {
            payload.isTeamRecord = true
        }

        if (hudModel.rightTeam.record != featuredBaseball.hudModel.rightTeam.record) {
            payload.isTeamRecord = true
        }
    }
}
