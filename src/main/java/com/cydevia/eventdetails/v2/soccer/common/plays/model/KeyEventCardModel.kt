/*
 * Turns a yellow or red card play into a list row and tells a diffing adapter whether two rows are
 * the same item or show the same content. build picks the drawable from the play type, resolves
 * the side against the game meta and asks KeyEventsHelper for the minute view's minimum width.
 */
package com.cydevia.eventdetails.v2.soccer.common.plays.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.soccer.common.plays.KeyEventsHelper
import com.cydevia.eventdetails.v2.soccer.viewmodel.plays.SoccerPlay
import com.cydevia.eventdetails.v2.soccer.viewmodel.plays.SoccerPlayType
import com.cysario.sclib.R

class KeyEventCardModel(
        private val playId: String,
        val playerId: Int,
        val displayMinute: String,
        val playerFullName: String,
        val cardDrawableResource: Int,
        val isHomeTeam: Boolean,
        val minuteTextViewMinWidthRes: Int
) : IKeyEvent {

    /**
     * Identity is the play id only.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is KeyEventCardModel && playId == other.playId
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Callers must pass a KeyEventCardModel, as after a true areItemsSame; any other type, or
        // null, makes this cast throw.
        val keyEvent = other as KeyEventCardModel
        return displayMinute == keyEvent.displayMinute
                && playerFullName == keyEvent.playerFullName
                && cardDrawableResource == keyEvent.cardDrawableResource
                && playerId == keyEvent.playerId
                && minuteTextViewMinWidthRes == keyEvent.minuteTextViewMinWidthRes
                && isHomeTeam == keyEvent.isHomeTeam
    }

    companion object {
        fun build(play: SoccerPlay, meta: GameTrackerMetaModel): KeyEventCardModel? {
            // Any play type other than the two card types returns null from build here, so the
            // caller gets no row.
            val cardDrawable: Int = when (play.playType) {
                SoccerPlayType.YELLOW_CARD -> R.drawable.ic_soccer_player_yellow_card
                SoccerPlayType.RED_CARD -> R.drawable.ic_soccer_player_red_card
                else -> return null
            }
            // Without a home team id, isHomeTeam is always false and the card goes on the away
            // side.
            return KeyEventCardModel(
                    playId = play.id,
                    playerId = play.primaryPlayerId,
                    displayMinute = play.displayMinute,
                    playerFullName = play.primaryPlayerFullName,
                    cardDrawableResource = cardDrawable,
                    isHomeTeam = (meta.homeTeam.id != null && play.teamId == meta.homeTeam.id),
                    minuteTextViewMinWidthRes = KeyEventsHelper.minuteTextViewMinWidthResInPixels(play.period, play.minute, play.extra)
            )
        }
    }
}
