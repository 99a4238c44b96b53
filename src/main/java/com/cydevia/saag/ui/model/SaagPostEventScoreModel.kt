/*
 * Model for a game after its event state has moved past the pre-event view. It exposes winner
 * flags, whether a highlight exists and a status label for the row. The label depends on
 * eventStatus: for 2 it is gameStatus, with a formatted start date on a second line under TAAG.
 * For 1 in baseball it is an empty string, and otherwise it is null.
 */
package com.cydevia.saag.ui.model

import android.content.Context
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.Constants
import com.cydevia.data.video.model.EventData
import com.cydevia.eventdetails.v2.game.server.GameCommentInfo
import com.cydevia.leaguesections.news.viewmodels.AAGType
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cysario.sclib.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SaagPostEventScoreModel(
    scoreboardGame: BaseScoreboardTeamGame,
    eventData: EventData?,
    aaGType: AAGType,
    taagTeamIdFocus: String? = null,
    gameCommentInfo: GameCommentInfo? = null
): SaagScoreModelBase(scoreboardGame, eventData, aaGType, taagTeamIdFocus, gameCommentInfo) {

    /**
     * Kept only for TAAG, so that areContentsSame notices a start-time change there; other types
     * hold null, which always compares equal.
     */
    private val statusDate: Date? = if (aaGType == AAGType.TAAG) {
        scoreboardGame.startTime
    } else {
        null
    }

    /**
     * The pattern comes from a string resource, so the date layout can vary by locale. The result
     * is null when the type is not TAAG or startTime is null. The inner return exits the whole
     * function from inside the let block.
     */
    private fun getStatusDateFormatted(context: Context): String? {
        if (this.aagType == AAGType.TAAG) {
            val format = context.getString(R.string.taag_event_status_date_format)
            return scoreboardGame.startTime?.let {
                val simpleDate = SimpleDateFormat(format, Locale.getDefault())
                return simpleDate.format(it)
            }
        }

        return null
    }

    fun isHomeWinner() = scoreboardGame.isHomeTeamWinner

    fun isAwayWinner() = scoreboardGame.isAwayTeamWinner

    fun hasHighlight() = scoreboardGame.hasHighlightVideo()

    /**
     * Example: with eventStatus 2, TAAG and a start time, the result is gameStatus, a newline,
     * then the date. The same case without TAAG gives plain gameStatus. eventStatus 1 with the
     * baseball league code gives an empty string, and any other case gives null.
     */
    fun getGameStatusText(context: Context): String? {
        return if (scoreboardGame.eventStatus == 2) {
            statusDate?.let {
                "${gameStatus}\n${getStatusDateFormatted(context)}"
            } ?: gameStatus
        } else if (scoreboardGame.eventStatus == 1 && scoreboardGame.leagueCode == Constants.SPORT_BASEBALL) {
            ""
        } else {
            null
        }
    }

    override fun areItemsSame(other: IDiffCompare): Boolean =
        other is SaagScoreModelBase && scoreboardGame.eventCbsId == other.scoreboardGame.eventCbsId

    /**
     * The highlight is compared by video id and the date by its raw value rather than its
     * formatted text.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        return (other is SaagPostEventScoreModel &&
                this.isAwayFavorite == other.isAwayFavorite &&
                this.isHomeFavorite == other.isHomeFavorite &&
                this.scoreboardGame.highlightsVideo?.id == other.scoreboardGame.highlightsVideo?.id &&
                this.teamsPlayingText == other.teamsPlayingText &&
                this.awayScore == other.awayScore &&
                this.homeScore == other.homeScore &&
                this.isHomeWinner() == other.isHomeWinner() &&
                this.isAwayWinner() == other.isAwayWinner() &&
                this.eventData == other.eventData &&
                this.statusDate == other.statusDate &&
                this.aagType == other.aagType &&
                this.taagTeamIdFocus == other.taagTeamIdFocus &&
                this.gameCommentInfo?.commentCount == other.gameCommentInfo?.commentCount
                )
    }

}
