/*
 * Model for a game in progress, built on SaagScoreModelBase. Its two methods let a list diff
 * decide whether a row shows the same game and whether it must be redrawn. The class is open so
 * that a baseball variant can extend it with base state.
 */
package com.cydevia.saag.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.video.model.EventData
import com.cydevia.eventdetails.v2.game.server.GameCommentInfo
import com.cydevia.leaguesections.news.viewmodels.AAGType
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame

open class SaagMidEventScoreModel(
    scoreboardGame: BaseScoreboardTeamGame,
    eventData: EventData?,
    aagType: AAGType,
    taagTeamIdFocus: String? = null,
    gameCommentInfo: GameCommentInfo? = null
): SaagScoreModelBase(scoreboardGame, eventData, aagType, taagTeamIdFocus, gameCommentInfo) {

    override fun areItemsSame(other: IDiffCompare): Boolean =
        other is SaagScoreModelBase && scoreboardGame.eventCbsId == other.scoreboardGame.eventCbsId

    /**
     * Accepts any SaagMidEventScoreModel, which includes its baseball subclass. eventData is
     * compared with its own equals. The comment counts also match when both sides have no comment
     * info.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        return (other is SaagMidEventScoreModel &&
                this.isAwayFavorite == other.isAwayFavorite &&
                this.isHomeFavorite == other.isHomeFavorite &&
                this.gameStatus == other.gameStatus &&
                this.awayScore == other.awayScore &&
                this.homeScore == other.homeScore &&
                this.teamsPlayingText == other.teamsPlayingText &&
                this.eventData == other.eventData &&
                this.midGameStatus == other.midGameStatus &&
                this.aagType == other.aagType &&
                this.taagTeamIdFocus == other.taagTeamIdFocus &&
                this.gameCommentInfo?.commentCount == other.gameCommentInfo?.commentCount
                )
    }

}
