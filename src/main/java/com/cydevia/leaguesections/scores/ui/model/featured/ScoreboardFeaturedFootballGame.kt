/*
 * Wraps a featured football scoreboard event in a HUD model and works out which parts of the HUD
 * changed between two versions of the same game. The init block marks the game as featured, then
 * builds a HudModel from a FootballHudModelBuilder fed with game metadata and a football game
 * state model that receives this instance. getChangePayload checks the type of the other item and
 * hands full-width cells to the superclass. Only when both games are in progress does it fill a
 * FootballHudDiffPayload through the common, score, team info, record and football checks, where
 * each true flag names a HUD section to rebind.
 */
package com.cydevia.leaguesections.scores.ui.model.featured

import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.debug.Diagnostics
import com.cydevia.hud.common.model.HudModel
import com.cydevia.hud.football.model.ui.FootballHudDiffPayload
import com.cydevia.hud.football.model.ui.FootballHudModelBuilder
import com.cydevia.leaguesections.scores.server.models.PrimpyScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.ScoreboardFootballGame
import com.cydevia.leaguesections.scores.ui.model.DEFAULT_SCOREBOARD_CONFIG

class ScoreboardFeaturedFootballGame(scoreboardEvent: PrimpyScoreboardEvent, gameHighlight: RelatableVideo?, isSportslineDisplayed:Boolean) : ScoreboardFootballGame(scoreboardEvent, gameHighlight, DEFAULT_SCOREBOARD_CONFIG, isSportslineDisplayed) {

    /**
     * Log tag passed to every Diagnostics call in this class.
     */
    private val tag = "ScoreboardFeaturedFootballGame"

    /**
     * Assigned once in init; every field compared in the change checks is read from this model and
     * from the other game's model.
     */
    val hudModel : HudModel

    init {
        // Runs before this instance is handed to ScoreboardFootballGameStateModel below, so that
        // model receives the game already marked as featured.
        setScoresFeaturedGame()

        // The game id is passed in its string form; the state model gets this instance as well as
        // the raw event.
        val footballHudModelBuilder = FootballHudModelBuilder(ScoreboardGameMetaModel(scoreboardEvent,  scoreboardEvent.leagueConstantInt ,scoreboardEvent.gameId.toString()), ScoreboardFootballGameStateModel(this, scoreboardEvent), isSportslineDisplayed)

        hudModel = HudModel(footballHudModelBuilder)
    }

    /**
     * Returns null when no HUD diff can be built, the superclass's result for full-width cells,
     * and otherwise a payload whose true flags name the sections that differ from other.
     */
    override fun getChangePayload(other: BaseScoreboardEvent): Any? {


        // A different type here means two items of different kinds were matched as the same item;
        // with diagnostics enabled this throws, otherwise it logs a warning and returns null.
        if(other !is ScoreboardFeaturedFootballGame){
            if (Diagnostics.getInstance().isEnabled)
                throw IllegalStateException("areItemsSame is broken!")
            Diagnostics.w(tag, "areItemsSame is broken! - returning null for getChangePayload()")
            return null
        }

        // Full-width cells do not use this HUD diff, so the superclass's payload is returned
        // instead.
        if(areFeaturedGamesShownAsFullWidthScoreCells){
            Diagnostics.d(tag, "areFeaturedGamesShownAsFullWidthScoreCells is true! - returning null for getChangePayload()")
            return super.getChangePayload(other)
        }

        // a diff payload is only built while both games are in progress (event status 1)
        if(hudModel.gameEventStatus != 1 || other.hudModel.gameEventStatus != 1) {
            Diagnostics.d(tag, "midEvent is true! - returning null for getChangePayload()")
            return null
        }

        // The checks below only ever set flags to true, so a flag ends true if any one of its
        // comparisons differed.
        val diffPayload = FootballHudDiffPayload()

        // The common checks cover event status, TV station, game status, team colors and names,
        // score, team info and records; the football checks then add timeouts, possession and
        // down-and-distance.
        checkCommonChanges(other, diffPayload)
        checkFootballChanges(other, diffPayload)


        Diagnostics.d(tag, "getChangePayload() contents are: ${diffPayload}")

        return diffPayload
    }

    /**
     * Flags timeouts when either team's count differs; possession and down-and-distance are set on
     * every payload without any comparison, so those sections are rebound on each in-progress
     * update.
     */
    private fun checkFootballChanges(other: ScoreboardFeaturedFootballGame, diffPayload: FootballHudDiffPayload) {

        if(hudModel.leftTeam.timeouts != other.hudModel.leftTeam.timeouts || hudModel.rightTeam.timeouts != other.hudModel.rightTeam.timeouts){
            diffPayload.isTimeouts = true
        }

        if(hudModel.leftTeam.timeouts != other.hudModel.leftTeam.timeouts || hudModel.rightTeam.timeouts != other.hudModel.rightTeam.timeouts){
            diffPayload.isTimeouts = true
        }


        diffPayload.isPossession = true

        diffPayload.isDownAndDistance = true
    }

    /**
     * Several comparisons feed the same flag: a change in either team's primary color, secondary
     * color or vertical name sets isTeamBackground.
     */
    private fun checkCommonChanges(
            other: ScoreboardFeaturedFootballGame,
            diffPayload: FootballHudDiffPayload
    ) {
        if(hudModel.gameEventStatus != other.hudModel.gameEventStatus){
            diffPayload.isEventStatus = true
        }

        // The TV station is compared by its toString text, so two values with the same text count
        // as unchanged.
        if(hudModel.tvStation.toString() != other.hudModel.tvStation.toString()){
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
     * isScore ends true if either team's score differs, e.g. left 14→14 and right 7→10 sets it
     * through the else-if branch; a change in shootout state or in either team's shootout goals
     * also sets it.
     */
    private fun checkScoreChanges(other: ScoreboardFeaturedFootballGame, diffPayload: FootballHudDiffPayload) {
        if (hudModel.leftTeam.score != other.hudModel.leftTeam.score) {
            diffPayload.isScore = true
        } else if (hudModel.rightTeam.score != other.hudModel.rightTeam.score) {
            diffPayload.isScore = true
        }

        if (hudModel.isSoccerShootout != other.hudModel.isSoccerShootout) {
            diffPayload.isScore = true
        }

        if (hudModel.leftTeam.soccerShootoutGoals != other.hudModel.leftTeam.soccerShootoutGoals) {
            diffPayload.isScore = true
        } else if (hudModel.rightTeam.soccerShootoutGoals != other.hudModel.rightTeam.soccerShootoutGoals) {
            diffPayload.isScore = true
        }
    }

    /**
     * A change in either team's formatted name or rank/seed sets isTeamInfo.
     */
    private fun checkTeamInfoChanges(other: ScoreboardFeaturedFootballGame, diffPayload: FootballHudDiffPayload) {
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
    private fun checkTeamRecordChanges(other: ScoreboardFeaturedFootballGame, diffPayload: FootballHudDiffPayload) {
        if (hudModel.leftTeam.record != other.hudModel.leftTeam.record) {
            diffPayload.isTeamRecord = true
        }
        if (hudModel.rightTeam.record != other.hudModel.rightTeam.record) {
            diffPayload.isTeamRecord = true
        }
    }

}
