/*
 * Adds baseball base-runner state to the mid-event score model, so a list diff also notices
 * runners moving. The three base flags are read from the game once, at construction, and stored. A
 * new runner situation therefore needs a new model before the diff can see it.
 */
package com.cydevia.saag.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.video.model.EventData
import com.cydevia.eventdetails.v2.game.server.GameCommentInfo
import com.cydevia.leaguesections.news.viewmodels.AAGType
import com.cydevia.leaguesections.scores.ui.model.ScoreboardBaseballGame

class SaagMidEventMlbScoreModel(
    scoreboardGame: ScoreboardBaseballGame,
    eventData: EventData?,
    aagType: AAGType,
    taagTeamIdFocus: String? = null,
    gameCommentInfo: GameCommentInfo? = null
): SaagMidEventScoreModel(scoreboardGame, eventData, aagType, taagTeamIdFocus, gameCommentInfo) {

    /**
     * Bases are asked for by number, from 1 to 3, through getBaseOccupied.
     */
    val isFirstBaseOccupied = scoreboardGame.getBaseOccupied(1)
    val isSecondBaseOccupied = scoreboardGame.getBaseOccupied(2)
    val isThirdBaseOccupied = scoreboardGame.getBaseOccupied(3)

    /**
     * Any SaagScoreModelBase with the same eventCbsId counts as the same item, even if its model
     * class differs. When the class does differ, areContentsSame fails its type check, so the row
     * still redraws.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean =
        other is SaagScoreModelBase && scoreboardGame.eventCbsId == other.scoreboardGame.eventCbsId

    /**
     * Unlike the parent, this compares only eventData's networkName, not the whole eventData, and
     * leaves out midGameStatus. Comment info is compared by count alone, so null info on both
     * sides counts as equal.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        return (other is SaagMidEventMlbScoreModel &&
            this.isAwayFavorite == other.isAwayFavorite &&
            this.isHomeFavorite == other.isHomeFavorite &&
            this.isFirstBaseOccupied == other.isFirstBaseOccupied &&
            this.isSecondBaseOccupied == other.isSecondBaseOccupied &&
            this.isThirdBaseOccupied == other.isThirdBaseOccupied &&
            this.gameStatus == other.gameStatus &&
            this.awayScore == other.awayScore &&
            this.homeScore == other.homeScore &&
            this.teamsPlayingText == other.teamsPlayingText &&
            this.aagType == other.aagType &&
            this.eventData?.networkName == other.eventData?.networkName &&
            this.taagTeamIdFocus == other.taagTeamIdFocus &&
            this.gameCommentInfo?.commentCount == other.gameCommentInfo?.commentCount
            )
    }
}
