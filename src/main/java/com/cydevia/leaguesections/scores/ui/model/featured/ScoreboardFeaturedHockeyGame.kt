/*
 * Wraps a featured hockey scoreboard event in a HUD model, works out which HUD sections changed
 * between two versions of the game, and decides whether a live update needs applying. init marks
 * the game as featured and builds the HudModel from a HockeyHudModelBuilder with game metadata and
 * a state model built from the event. getChangePayload uses the same gate as the football class,
 * then fills a HockeyHudDiffPayload with the shared checks, which take the base payload type, and
 * with the power play, period and shots checks. isTorqUpdateRequired compares a fresh state model
 * built from an incoming event against the one held by hudModel.
 */
package com.cydevia.leaguesections.scores.ui.model.featured

import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.debug.Diagnostics
import com.cydevia.hud.common.model.BaseHudDiffPayload
import com.cydevia.hud.common.model.HudModel
import com.cydevia.hud.hockey.model.ui.HockeyHudDiffPayload
import com.cydevia.hud.hockey.model.ui.HockeyHudModelBuilder
import com.cydevia.leaguesections.scores.server.models.PrimpyScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.DEFAULT_SCOREBOARD_CONFIG
import com.cydevia.leaguesections.scores.ui.model.ScoreboardHockeyGame
import com.cydevia.utils.PrimpyConst

class ScoreboardFeaturedHockeyGame(scoreboardEvent: PrimpyScoreboardEvent, gameHighlight: RelatableVideo?, isSportslineDisplayed:Boolean) : ScoreboardHockeyGame(scoreboardEvent, gameHighlight, DEFAULT_SCOREBOARD_CONFIG, isSportslineDisplayed) {

    private val tag = "ScoreboardFeaturedHockeyGame"

    /**
     * Set once in init; the hockey checks cast its gameStateModel back to
     * ScoreboardHockeyGameStateModel.
     */
    val hudModel : HudModel

    init {
        setScoresFeaturedGame()


        // Unlike the football class, the state model here is built from the event alone, without
        // this instance.
        val hockeyHudModelBuilder = HockeyHudModelBuilder(ScoreboardGameMetaModel(scoreboardEvent, scoreboardEvent.leagueConstantInt ,scoreboardEvent.gameId.toString()), ScoreboardHockeyGameStateModel(scoreboardEvent), isSportslineDisplayed)

        hudModel = HudModel(hockeyHudModelBuilder)
    }

    override fun getChangePayload(other: BaseScoreboardEvent): Any? {


        // A mismatched type means items of different kinds were matched as the same item; this
        // throws when diagnostics are enabled and otherwise logs and returns null.
        if(other !is ScoreboardFeaturedHockeyGame){
            if (Diagnostics.getInstance().isEnabled)
                throw IllegalStateException("areItemsSame is broken!")
            Diagnostics.w(tag, "areItemsSame is broken! - returning null for getChangePayload()")
            return null
        }

        // Full-width cells use the superclass's payload rather than a HUD diff.
        if(areFeaturedGamesShownAsFullWidthScoreCells){
            Diagnostics.d(tag, "areFeaturedGamesShownAsFullWidthScoreCells is true! - returning null for getChangePayload()")
            return super.getChangePayload(other)
        }

        // a diff payload is only built while both games are in progress (event status 1)
        if(hudModel.gameEventStatus != 1 || other.hudModel.gameEventStatus != 1) {
            Diagnostics.d(tag, "midEvent is false! - returning null for getChangePayload()")
            return null
        }

        val diffPayload = HockeyHudDiffPayload()

        // The common checks run first and the hockey checks add to the same payload; since flags
        // are only set to true, swapping the two calls gives the same result.
        checkCommonChanges(other, diffPayload)
        checkHockeyChanges(other, diffPayload)

        Diagnostics.d(tag, "getChangePayload() contents are: ${diffPayload}")

        return diffPayload
    }

    /**
     * If either state model is not a ScoreboardHockeyGameStateModel the method returns early,
     * leaving only the flags already set by the common checks. Each of the five compared fields
     * has its own flag, e.g. home shots 20→21 sets only homeShotsOnGoalChange.
     */
    private fun checkHockeyChanges(other: ScoreboardFeaturedHockeyGame, diffPayload: HockeyHudDiffPayload) {

        val selfGameState = hudModel.gameStateModel as? ScoreboardHockeyGameStateModel ?: return
        val otherGameState = other.hudModel.gameStateModel as? ScoreboardHockeyGameStateModel ?: return

        if(selfGameState.isAwayTeamPowerPlay != otherGameState.isAwayTeamPowerPlay){
            diffPayload.isAwayTeamPowerPlay = true
        }

        if(selfGameState.isHomeTeamPowerPlay != otherGameState.isHomeTeamPowerPlay){
            diffPayload.isHomeTeamPowerPlay = true
        }

        if(selfGameState.period != otherGameState.period){
            diffPayload.period = true
        }


        if(selfGameState.homeTeamShotsOnGoal != otherGameState.homeTeamShotsOnGoal){
            diffPayload.homeShotsOnGoalChange = true
        }

        if(selfGameState.awayTeamShotsOnGoal != otherGameState.awayTeamShotsOnGoal){
            diffPayload.awayShotsOnGoalChange = true
        }

    }

    /**
     * Takes BaseHudDiffPayload, so it sets only shared flags. Primary color, secondary color and
     * vertical name all feed isTeamBackground, and the TV station is compared directly rather than
     * by its toString text.
     */
    private fun checkCommonChanges(
        other: ScoreboardFeaturedHockeyGame,
        diffPayload: BaseHudDiffPayload
    ) {
        if(hudModel.gameEventStatus != other.hudModel.gameEventStatus){
            diffPayload.isEventStatus = true
        }

        if(hudModel.tvStation != other.hudModel.tvStation){
            diffPayload.isDateOrTvNetwork = true
        }

        if (hudModel.gameStatus != other.hudModel.gameStatus){
            diffPayload.isGameStatus = true
        }

        if (hudModel.leftTeam.primaryColor != other.hudModel.leftTeam.primaryColor || hudModel.rightTeam.primaryColor != other.hudModel.rightTeam.primaryColor){
            diffPayload.isTeamBackground = true
        }

        if (hudModel.leftTeam.secondaryColor != other.hudModel.leftTeam.secondaryColor || hudModel.rightTeam.secondaryColor != other.hudModel.rightTeam.secondaryColor) {
            diffPayload.isTeamBackground = true
        }

        if (hudModel.leftTeam.verticalTeamName != other.hudModel.leftTeam.verticalTeamName || hudModel.rightTeam.verticalTeamName != other.hudModel.rightTeam.verticalTeamName) {
            diffPayload.isTeamBackground = true
        }

        checkScoreChanges(other, diffPayload)

        checkTeamInfoChanges(other, diffPayload)

        checkTeamRecordChanges(other, diffPayload)
    }

    /**
     * isScore ends true if either team's score differs; no shootout fields are checked here.
     */
    private fun checkScoreChanges(other: ScoreboardFeaturedHockeyGame, diffPayload: BaseHudDiffPayload) {
        if (hudModel.leftTeam.score != other.hudModel.leftTeam.score) {
            diffPayload.isScore = true
        } else if (hudModel.rightTeam.score != other.hudModel.rightTeam.score) {
            diffPayload.isScore = true
        }
    }

    /**
     * A change in either team's formatted name or rank/seed sets isTeamInfo.
     */
    private fun checkTeamInfoChanges(other: ScoreboardFeaturedHockeyGame, diffPayload: BaseHudDiffPayload) {
        if (hudModel.leftTeam.formattedName != other.hudModel.leftTeam.formattedName){
            diffPayload.isTeamInfo = true
        }

        if (hudModel.rightTeam.formattedName != other.hudModel.rightTeam.formattedName){
            diffPayload.isTeamInfo = true
        }

        if (hudModel.leftTeam.formattedRankOrSeed != other.hudModel.leftTeam.formattedRankOrSeed){
            diffPayload.isTeamInfo = true
        }

        if (hudModel.rightTeam.formattedRankOrSeed != other.hudModel.rightTeam.formattedRankOrSeed){
            diffPayload.isTeamInfo = true
        }
    }

    /**
     * A change in either team's record sets isTeamRecord.
     */
    private fun checkTeamRecordChanges(other: ScoreboardFeaturedHockeyGame, diffPayload: BaseHudDiffPayload) {
        if (hudModel.leftTeam.record != other.hudModel.leftTeam.record) {
            diffPayload.isTeamRecord = true
        }
        if (hudModel.rightTeam.record != other.hudModel.rightTeam.record) {
            diffPayload.isTeamRecord = true
        }
    }

    /**
     * Adds one extra topic per game, built from the league key that PrimpyConst maps from
     * leagueInt plus the game abbreviation, under /gametracker/<abbrv>/ts.
     */
    override fun getAdditionalTorqTopicsToSubscribe(leagueInt: Int, gameAbbrv: String): List<String> {
        return listOf("/${PrimpyConst.getPrimpyLeagueFromInternalLeague(leagueInt)}/gametracker/$gameAbbrv/ts")
    }

    /**
     * Builds a state model from the incoming event and returns true if either team's power play,
     * either team's shots on goal, the period or either score differs from the held state. Returns
     * false when the held state model is not a hockey one, so no update is asked for in that case.
     */
    override fun isTorqUpdateRequired(primpyEvent: PrimpyScoreboardEvent): Boolean {

        val existingGameStateModel = hudModel.gameStateModel as? ScoreboardHockeyGameStateModel ?: return false

        val hockeyGameStateModel = ScoreboardHockeyGameStateModel(primpyEvent)
        return hockeyGameStateModel.isHomeTeamPowerPlay != existingGameStateModel.isHomeTeamPowerPlay
                || hockeyGameStateModel.isAwayTeamPowerPlay != existingGameStateModel.isAwayTeamPowerPlay
                || hockeyGameStateModel.awayTeamShotsOnGoal != existingGameStateModel.awayTeamShotsOnGoal
                || hockeyGameStateModel.homeTeamShotsOnGoal != existingGameStateModel.homeTeamShotsOnGoal
                || hockeyGameStateModel.period != existingGameStateModel.period
                || hockeyGameStateModel.homeTeamScore != existingGameStateModel.homeTeamScore
                || hockeyGameStateModel.awayTeamScore != existingGameStateModel.awayTeamScore


    }


}
