/*
 * Turns a soccer play into a key-events row for a substitution and gives the list's diff logic
 * what it needs to compare rows. build gives null for any other play type, and also when the
 * incoming player id is missing, so callers can drop those plays. Identity rests on playId alone,
 * while content equality covers every shown field, including the minute column's width resource.
 */
package com.cydevia.eventdetails.v2.soccer.common.plays.model

import androidx.annotation.DimenRes
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.soccer.common.plays.KeyEventsHelper
import com.cydevia.eventdetails.v2.soccer.viewmodel.plays.SoccerPlay
import com.cydevia.eventdetails.v2.soccer.viewmodel.plays.SoccerPlayType

class KeyEventSubstitutionModel(
    private val playId: String,
    val playerOutId: Int,
    val playerOutName: String,
    val playerInId: Int,
    val playerInName: String,
    val displayMinute: String,
    val isHomeTeam: Boolean,
    @DimenRes val minuteTextViewMinWidthRes: Int,
) : IKeyEvent {
    /**
     * Matches only another substitution row with the same playId; playId is private, so it is used
     * for diffing and never shown.
     */
    override fun areItemsSame(othersObjData: IDiffCompare?): Boolean {
        return othersObjData is KeyEventSubstitutionModel && this.playId == othersObjData.playId
    }

    override fun areContentsSame(othersObjData: IDiffCompare?): Boolean {
        // Assumes areItemsSame already returned true, so the argument is a
        // KeyEventSubstitutionModel; null or another type makes this cast fail.
        val other = othersObjData as KeyEventSubstitutionModel
        // playId is left out because areItemsSame has already matched it.
        return this.playerOutName == other.playerOutName
                && this.playerOutId == other.playerOutId
                && this.playerInId == other.playerInId
                && this.playerInName == other.playerInName
                && this.isHomeTeam == other.isHomeTeam
                && this.displayMinute == other.displayMinute
                && this.minuteTextViewMinWidthRes == other.minuteTextViewMinWidthRes
    }

    companion object {
        fun build(play: SoccerPlay, meta: GameTrackerMetaModel): KeyEventSubstitutionModel? {
            // The primary player is the one going off and the secondary the one coming on. The `?:
            // return null` repeats the null check so a non-null Int can be passed. Example: a
            // SUBSTITUTION with secondaryPlayerId 12 whose teamId equals meta.homeTeam.id gives
            // playerInId 12 and isHomeTeam true; a null incoming name becomes an empty string.
            return if (SoccerPlayType.SUBSTITUTION == play.playType && play.secondaryPlayerId != null) KeyEventSubstitutionModel(
                playId = play.id,
                playerOutId = play.primaryPlayerId,
                playerOutName = play.primaryPlayerFullName,
                playerInId = play.secondaryPlayerId ?: return null,
                playerInName = play.secondaryPlayerFullName.orEmpty(),
                isHomeTeam = play.teamId == meta.homeTeam.id,
                displayMinute = play.displayMinute,
                minuteTextViewMinWidthRes = KeyEventsHelper.minuteTextViewMinWidthResInPixels(
                    play.period,
                    play.minute,
                    play.extra
                ),
            ) else null
        }
    }
}
