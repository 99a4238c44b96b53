/*
 * Wraps a soccer scoreboard event as a featured game, building a HudModel from it once at
 * construction and then using that model for two jobs: producing a diff payload against a newer
 * copy of the same list item, and deciding whether an incoming event changes what is shown. The
 * constructor passes the default scoreboard config up to the parent, marks the item as featured,
 * and then feeds a meta model and a soccer game state model into SoccerHudModelBuilder.
 * getChangePayload first checks the item type and the display mode. It then fills a
 * SoccerHudDiffPayload through the common checks, which chain into the score, team info and record
 * checks, and the soccer-only checks.
 */
package com.cydevia.leaguesections.scores.ui.model.featured

import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.debug.Diagnostics
import com.cydevia.hud.common.model.BaseHudDiffPayload
import com.cydevia.hud.common.model.HudModel
import com.cydevia.hud.soccer.model.ui.SoccerHudDiffPayload
import com.cydevia.hud.soccer.model.ui.SoccerHudModelBuilder
import com.cydevia.leaguesections.scores.server.models.PrimpyScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.DEFAULT_SCOREBOARD_CONFIG
import com.cydevia.leaguesections.scores.ui.model.ScoreboardSoccerGame

class ScoreboardFeaturedSoccerGame : ScoreboardSoccerGame {

    /**
     * Log tag taken from the class's simple name and shared by every Diagnostics call below.
     */
    private val tag = ScoreboardFeaturedSoccerGame::class.java.simpleName

    /**
     * Built once in the constructor and never reassigned, so every diff and update check compares
     * against the event as it was when this item was created.
     */
    val hudModel: HudModel

    constructor(
        scoreboardEvent: PrimpyScoreboardEvent,
        gameHighlight: RelatableVideo?,
        isSportslineDisplayed: Boolean
    ) : super(scoreboardEvent, gameHighlight, DEFAULT_SCOREBOARD_CONFIG, isSportslineDisplayed) {
        // Runs after the parent constructor and before the HUD model is built.
        setScoresFeaturedGame()

        // The game id is handed over in string form, together with the league constant.
        val gameMetaModel = ScoreboardGameMetaModel(
            scoreboardEvent,
            scoreboardEvent.leagueConstantInt,
            scoreboardEvent.gameId.toString()
        )
        val hudModelBuilder = SoccerHudModelBuilder(
            gameMetaModel,
            ScoreboardSoccerGameStateModel(scoreboardEvent),
            isSportslineDisplayed
        )
        hudModel = HudModel(hudModelBuilder)
    }

    /**
     * Returns null when no partial update applies; otherwise it returns a payload whose flags mark
     * which HUD parts differ between this item and the newer one.
     */
    override fun getChangePayload(other: BaseScoreboardEvent): Any? {
        // A different item type means unlike items were paired as the same entry; with diagnostics
        // enabled this throws, otherwise it logs a warning and returns null.
        if (other !is ScoreboardFeaturedSoccerGame) {
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("areItemsSame is broken!")
            } else {
                Diagnostics.w(
                    tag, "areItemsSame is broken! - returning null for getChangePayload()"
                )
                return null
            }
        }

        // In full-width mode the parent class supplies the payload instead of the HUD diff below.
        if (areFeaturedGamesShownAsFullWidthScoreCells) {
            Diagnostics.d(
                tag,
                "areFeaturedGamesShownAsFullWidthScoreCells is true! - returning null for getChangePayload()"
            )
            return super.getChangePayload(other)
        }

        // A payload is only built when both games report event status 1
        if (hudModel.gameEventStatus != 1 || other.hudModel.gameEventStatus != 1) {
            Diagnostics.d(
                tag, "midEvent is true! - returning null for getChangePayload()"
            )
            return null
        }
        val otherItem = other as ScoreboardFeaturedSoccerGame
        // Both check passes write into this one payload; the common pass accepts it through its
        // base type.
        val diff = SoccerHudDiffPayload()
        checkCommonChanges(otherItem, diff)
        checkSoccerChanges(otherItem, diff)
        Diagnostics.d(
            tag, "getChangePayload() contents are: $diff"
        )
        return diff
    }

    /**
     * Checks in this pass and the ones it calls only ever set flags to true, so several
     * differences can be flagged at once. Primary colour, secondary colour or vertical name
     * changes on either side all set the same team background flag.
     */
    private fun checkCommonChanges(otherItem: ScoreboardFeaturedSoccerGame, diff: BaseHudDiffPayload) {
        if (hudModel.gameEventStatus != otherItem.hudModel.gameEventStatus) {
            diff.isEventStatus = true
        }
        if (hudModel.tvStation != otherItem.hudModel.tvStation) {
            diff.isDateOrTvNetwork = true
        }
        if (hudModel.gameStatus != otherItem.hudModel.gameStatus) {
            diff.isGameStatus = true
        }
        if (hudModel.leftTeam.primaryColor != otherItem.hudModel.leftTeam.primaryColor || hudModel.rightTeam.primaryColor != otherItem.hudModel.rightTeam.primaryColor) {
            diff.isTeamBackground = true
        }
        if (hudModel.leftTeam.secondaryColor != otherItem.hudModel.leftTeam.secondaryColor || hudModel.rightTeam.secondaryColor != otherItem.hudModel.rightTeam.secondaryColor) {
            diff.isTeamBackground = true
        }
        if (hudModel.leftTeam.verticalTeamName != otherItem.hudModel.leftTeam.verticalTeamName || hudModel.rightTeam.verticalTeamName != otherItem.hudModel.rightTeam.verticalTeamName) {
            diff.isTeamBackground = true
        }
        checkScoreChanges(otherItem, diff)
        checkTeamInfoChanges(otherItem, diff)
        checkTeamRecordChanges(otherItem, diff)
    }

    /**
     * Compares home and away rather than left and right: differing aggregate scores set the
     * aggregate flag, and differing shootout goals set the shootout flag.
     */
    private fun checkSoccerChanges(otherItem: ScoreboardFeaturedSoccerGame, diff: SoccerHudDiffPayload) {
        if (hudModel.homeTeam.soccerAggregateScore != otherItem.hudModel.homeTeam.soccerAggregateScore || hudModel.awayTeam.soccerAggregateScore != otherItem.hudModel.awayTeam.soccerAggregateScore) {
            diff.isAggregate = true
        }
        if (hudModel.homeTeam.soccerShootoutGoals != otherItem.hudModel.homeTeam.soccerShootoutGoals || hudModel.awayTeam.soccerShootoutGoals != otherItem.hudModel.awayTeam.soccerShootoutGoals) {
            diff.isShootout = true
        }
    }

    /**
     * A change on either side sets the score flag; the else only skips the second comparison once
     * the flag is set. For example, left 2 vs 2 with right 1 vs 0 sets it through the second
     * branch.
     */
    private fun checkScoreChanges(otherItem: ScoreboardFeaturedSoccerGame, diff: BaseHudDiffPayload) {
        if (hudModel.leftTeam.score != otherItem.hudModel.leftTeam.score) {
            diff.isScore = true
        } else if (hudModel.rightTeam.score != otherItem.hudModel.rightTeam.score) {
            diff.isScore = true
        }
    }

    /**
     * Any difference in either side's formatted name or rank or seed sets the single team info
     * flag.
     */
    private fun checkTeamInfoChanges(otherItem: ScoreboardFeaturedSoccerGame, diff: BaseHudDiffPayload) {
        if (hudModel.leftTeam.formattedName != otherItem.hudModel.leftTeam.formattedName) {
            diff.isTeamInfo = true
        }
        if (hudModel.rightTeam.formattedName != otherItem.hudModel.rightTeam.formattedName) {
            diff.isTeamInfo = true
        }
        if (hudModel.leftTeam.formattedRankOrSeed != otherItem.hudModel.leftTeam.formattedRankOrSeed) {
            diff.isTeamInfo = true
        }
        if (hudModel.rightTeam.formattedRankOrSeed != otherItem.hudModel.rightTeam.formattedRankOrSeed) {
            diff.isTeamInfo = true
        }
    }

    private fun checkTeamRecordChanges(otherItem: ScoreboardFeaturedSoccerGame, diff: BaseHudDiffPayload) {
        if (hudModel.leftTeam.record != otherItem.hudModel.leftTeam.record) {
            diff.isTeamRecord = true
        }
        if (hudModel.rightTeam.record != otherItem.hudModel.rightTeam.record) {
            diff.isTeamRecord = true
        }
    }

    /**
     * Builds a fresh soccer state model from the incoming event and compares it with the stored
     * one.
     */
    override fun isTorqUpdateRequired(primpyEvent: PrimpyScoreboardEvent): Boolean {
        // With no stored state model, or one that is not the soccer type, no update is reported.
        val currentScoreboardGameStateModel = hudModel.gameStateModel ?: return false
        if (currentScoreboardGameStateModel !is ScoreboardSoccerGameStateModel) {
            return false
        }

        val fromTorqGameStateModel = ScoreboardSoccerGameStateModel(primpyEvent)

        // True when any of ten fields differs: each side's shootout goals, shots on goal and
        // score, plus display minute, halftime, shootout and winning team id. For example, a
        // stored home score of 1 against an incoming 2 returns true even if everything else
        // matches.
        return fromTorqGameStateModel.awayShootOutGoals != currentScoreboardGameStateModel.awayShootOutGoals || fromTorqGameStateModel.awayTeamShotsOnGoal != currentScoreboardGameStateModel.awayTeamShotsOnGoal || fromTorqGameStateModel.awayTeamScore != currentScoreboardGameStateModel.awayTeamScore || fromTorqGameStateModel.homeShootOutGoals != currentScoreboardGameStateModel.homeShootOutGoals || fromTorqGameStateModel.homeTeamShotsOnGoal != currentScoreboardGameStateModel.homeTeamShotsOnGoal || fromTorqGameStateModel.homeTeamScore != currentScoreboardGameStateModel.homeTeamScore || fromTorqGameStateModel.displayMinute != currentScoreboardGameStateModel.displayMinute || fromTorqGameStateModel.isHalftime != currentScoreboardGameStateModel.isHalftime || fromTorqGameStateModel.isShootout != currentScoreboardGameStateModel.isShootout || fromTorqGameStateModel.winningTeamId != currentScoreboardGameStateModel.winningTeamId
    }
}
