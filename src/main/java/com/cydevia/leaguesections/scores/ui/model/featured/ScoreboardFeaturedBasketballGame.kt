/*
 * Builds a basketball HUD model from a server scoreboard event and diffs two featured basketball
 * games into a BasketballHudDiffPayload of change flags. getChangePayload validates the other
 * item's type, falls back to the superclass diff for full-width cells, and requires game event
 * status 1 on both HUD models. It then runs checkCommonChanges (status, TV station, colours,
 * names, ranks, records, score) followed by checkBasketballChanges (timeouts, bonus, fouls). The
 * class also requests one extra Torq topic per game and reports whether an incoming server event
 * changes either team's foul count against the stored HUD model. hudModel is built once per
 * instance, so each comparison is between snapshots.
 */
package com.cydevia.leaguesections.scores.ui.model.featured

import com.cydevia.common.game.basketball.BaseBasketballGameStateModel
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.debug.Diagnostics
import com.cydevia.hud.basketball.model.ui.BasketballHudDiffPayload
import com.cydevia.hud.basketball.model.ui.BasketballHudModelBuilder
import com.cydevia.hud.common.model.BaseHudDiffPayload
import com.cydevia.hud.common.model.HudModel
import com.cydevia.leaguesections.scores.server.models.PrimpyScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.ScoreboardBasketballGame
import com.cydevia.leaguesections.scores.ui.model.DEFAULT_SCOREBOARD_CONFIG
import com.cydevia.utils.PrimpyConst

/**
 * Passes DEFAULT_SCOREBOARD_CONFIG to the superclass, so every featured basketball game uses that
 * configuration regardless of caller.
 */
class ScoreboardFeaturedBasketballGame(scoreboardEvent: PrimpyScoreboardEvent, gameHighlight: RelatableVideo?, isSportslineDisplayed: Boolean) : ScoreboardBasketballGame(scoreboardEvent, gameHighlight, DEFAULT_SCOREBOARD_CONFIG, isSportslineDisplayed) {

    private val tag = "ScoreboardFeaturedBasketballGame"

    /**
     * Built from the same event as the superclass: a meta model keyed by league constant and game
     * id string, plus a basketball game-state model. Both the diff and isTorqUpdateRequired read
     * it.
     */
    val hudModel: HudModel = HudModel(BasketballHudModelBuilder(ScoreboardGameMetaModel(scoreboardEvent, scoreboardEvent.leagueConstantInt, scoreboardEvent.gameId.toString()), ScoreboardBasketballGameStateModel(scoreboardEvent), isSportslineDisplayed))

    init {
        // Declaration order guarantees hudModel is initialized before this call runs on every new
        // instance.
        setScoresFeaturedGame()
    }

    override fun getChangePayload(other: BaseScoreboardEvent): Any? {
        // Diff was triggered with an incompatible object type
        if (other !is ScoreboardFeaturedBasketballGame) {
            // With diagnostics off, the mismatch is only logged and null is returned. With
            // diagnostics on, error() throws IllegalStateException.
            if (!Diagnostics.getInstance().isEnabled) {
                Diagnostics.w(tag, "areItemsSame is broken! - returning null for getChangePayload()")
                return null
            }

            error("areItemsSame is broken!")
        }

        // Featured games shown as full width score cells use the regular score cell diff
        if (areFeaturedGamesShownAsFullWidthScoreCells) {
            Diagnostics.d(tag, "areFeaturedGamesShownAsFullWidthScoreCells is true! - returning null for getChangePayload()")
            // Returns the superclass payload type, not a BasketballHudDiffPayload.
            return super.getChangePayload(other)
        }

        // Only diff when both games are in progress
        if (hudModel.gameEventStatus != 1 || other.hudModel.gameEventStatus != 1) {
            Diagnostics.d(tag, "midEvent is false! - returning null for getChangePayload()")
            return null
        }

        val payload = BasketballHudDiffPayload()
        checkCommonChanges(other, payload)
        // Runs after the common checks and writes only isTimeouts, isBonus and isFouls, which the
        // common checks never touch.
        checkBasketballChanges(other, payload)

        Diagnostics.d(tag, "getChangePayload() contents are: $payload")
        return payload
    }

    private fun checkBasketballChanges(featuredBasketball: ScoreboardFeaturedBasketballGame, payload: BasketballHudDiffPayload) {
        // Timeouts are read per team from the HUD team models, while bonus and fouls below come
        // from the game-state model.
        if (hudModel.leftTeam.timeouts != featuredBasketball.hudModel.leftTeam.timeouts ||
            hudModel.rightTeam.timeouts != featuredBasketball.hudModel.rightTeam.timeouts) {
            payload.isTimeouts = true
        }

        (hudModel.gameStateModel as? BaseBasketballGameStateModel)?.let { currentModel ->
            (featuredBasketball.hudModel.gameStateModel as? BaseBasketballGameStateModel)?.let { otherModel ->
                payload.isBonus = currentModel.awayTeamInTheBonus != otherModel.awayTeamInTheBonus || currentModel.homeTeamInTheBonus != otherModel.homeTeamInTheBonus
                // Like isBonus, isFouls is assigned the comparison result instead of only being
                // set to true, so it is written as false when both foul counts match. Neither flag
                // is written when either cast to BaseBasketballGameStateModel yields null.
                payload.isFouls = currentModel.awayTeamFouls != otherModel.awayTeamFouls || currentModel.homeTeamFouls != otherModel.homeTeamFouls
            }
        }
    }

    /**
     * Primary colour, secondary colour and vertical team name changes all collapse into
     * isTeamBackground, so the payload cannot say which one changed.
     */
    private fun checkCommonChanges(featuredBasketball: ScoreboardFeaturedBasketballGame, payload: BaseHudDiffPayload) {
        if (hudModel.gameEventStatus != featuredBasketball.hudModel.gameEventStatus) {
            payload.isEventStatus = true
        }

        if(hudModel.tvStation != featuredBasketball.hudModel.tvStation) {
            payload.isDateOrTvNetwork = true
        }

        if(hudModel.gameStatus != featuredBasketball.hudModel.gameStatus) {
            payload.isGameStatus = true
        }

        if(hudModel.leftTeam.primaryColor != featuredBasketball.hudModel.leftTeam.primaryColor ||
                hudModel.rightTeam.primaryColor != featuredBasketball.hudModel.rightTeam.primaryColor) {
            payload.isTeamBackground = true
        }

        if(hudModel.leftTeam.secondaryColor != featuredBasketball.hudModel.leftTeam.secondaryColor ||
                hudModel.rightTeam.secondaryColor != featuredBasketball.hudModel.rightTeam.secondaryColor) {
            payload.isTeamBackground = true
        }

        if(hudModel.leftTeam.verticalTeamName != featuredBasketball.hudModel.leftTeam.verticalTeamName ||
                hudModel.rightTeam.verticalTeamName != featuredBasketball.hudModel.rightTeam.verticalTeamName) {
            payload.isTeamBackground = true
        }

        checkScoreChanges(featuredBasketball, payload)
        checkTeamInfoChanges(featuredBasketball, payload)
        checkTeamRecordChanges(featuredBasketball, payload)
    }

    private fun checkScoreChanges(featuredBasketball: ScoreboardFeaturedBasketballGame, payload: BaseHudDiffPayload) {
        // The else-if stops after a left-score change, and the result equals an OR of both sides.
        // For example, left 50→52 sets isScore without reading the right score.
        if(hudModel.leftTeam.score != featuredBasketball.hudModel.leftTeam.score) {
            payload.isScore = true
        } else if(hudModel.rightTeam.score != featuredBasketball.hudModel.rightTeam.score) {
            payload.isScore = true
        }
    }

    /**
     * A change to any of the four name or rank/seed values sets the one shared isTeamInfo flag.
     */
    private fun checkTeamInfoChanges(featuredBasketball: ScoreboardFeaturedBasketballGame, payload: BaseHudDiffPayload) {
        if(hudModel.leftTeam.formattedName != featuredBasketball.hudModel.leftTeam.formattedName) {
            payload.isTeamInfo = true
        }

        if(hudModel.rightTeam.formattedName != featuredBasketball.hudModel.rightTeam.formattedName) {
            payload.isTeamInfo = true
        }

        if(hudModel.leftTeam.formattedRankOrSeed != featuredBasketball.hudModel.leftTeam.formattedRankOrSeed) {
            payload.isTeamInfo = true
        }

        if(hudModel.rightTeam.formattedRankOrSeed != featuredBasketball.hudModel.rightTeam.formattedRankOrSeed) {
            payload.isTeamInfo = true
        }
    }

    /**
     * A change to either team's record sets isTeamRecord.
     */
    private fun checkTeamRecordChanges(featuredBasketball: ScoreboardFeaturedBasketballGame, payload: BaseHudDiffPayload) {
        if(hudModel.leftTeam.record != featuredBasketball.hudModel.leftTeam.record) {
            payload.isTeamRecord = true
        }

        if(hudModel.rightTeam.record != featuredBasketball.hudModel.rightTeam.record) {
            payload.isTeamRecord = true
        }
    }

    /**
     * Returns a single topic built from the Primpy league name that PrimpyConst maps leagueInt to,
     * the game abbreviation, and a fixed path around them.
     */
    override fun getAdditionalTorqTopicsToSubscribe(leagueInt: Int, gameAbbrv: String): List<String> =
            listOf("/${PrimpyConst.getPrimpyLeagueFromInternalLeague(leagueInt)}/gametracker/${gameAbbrv}/ts")

    /**
     * Builds a game-state model from the incoming event and compares only the away and home foul
     * counts with the stored model. Any other difference, such as a score change alone, returns
     * false.
     */
    override fun isTorqUpdateRequired(primpyEvent: PrimpyScoreboardEvent): Boolean {
        // Returns false without building the new model when the stored game-state model is not a
        // ScoreboardBasketballGameStateModel.
        val oldHudModel = hudModel.gameStateModel as? ScoreboardBasketballGameStateModel ?: return false
        val newHudModel = ScoreboardBasketballGameStateModel(primpyEvent)

        return newHudModel.awayTeamFouls != oldHudModel.awayTeamFouls || newHudModel.homeTeamFouls != oldHudModel.homeTeamFouls
    }
}
