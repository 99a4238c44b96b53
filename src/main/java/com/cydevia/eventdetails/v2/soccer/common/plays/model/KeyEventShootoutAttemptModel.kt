/*
 * Builds the row model for a penalty shootout attempt, scored or missed, and compares rows for a
 * diffing adapter. build takes the side from the shooter's team and passes the name and the
 * caller's two scores to buildPlayerNameAndScore. That method lays out and styles the label the
 * same way for both outcomes, so whether the kick was made is kept only in attemptMade. Content
 * comparison reads the label as plain text.
 */
package com.cydevia.eventdetails.v2.soccer.common.plays.model

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.soccer.viewmodel.plays.SoccerPlay
import com.cydevia.eventdetails.v2.soccer.viewmodel.plays.SoccerPlayType
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.CustomTypefaceTextAppSpan
import com.cysario.sclib.R

class KeyEventShootoutAttemptModel(
        private val playId: String,
        val playerId: Int,
        val playerNameAndShootoutScore: SpannableStringBuilder,
        val playerFullName: String?,
        val isHomeTeam: Boolean,
        val attemptMade: Boolean
) : IKeyEvent {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is KeyEventShootoutAttemptModel && playId == other.playId
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The argument must be a KeyEventShootoutAttemptModel, or the cast throws. playerFullName
        // is covered only through the label text.
        val keyEvent = other as KeyEventShootoutAttemptModel
        return playerId == keyEvent.playerId
            && isHomeTeam == keyEvent.isHomeTeam
            && attemptMade == keyEvent.attemptMade
            && playerNameAndShootoutScore.toString() == keyEvent.playerNameAndShootoutScore.toString()
    }

    companion object {

        /**
         * Only SHOOTOUT_GOAL and SHOOTOUT_MISS produce a model; every other play type returns
         * null.
         */
        fun build(play: SoccerPlay, meta: GameTrackerMetaModel, homeScore: Int, awayScore: Int): KeyEventShootoutAttemptModel? {
            when (play.playType) {
                SoccerPlayType.SHOOTOUT_GOAL, SoccerPlayType.SHOOTOUT_MISS -> {
                    val isMade = play.playType == SoccerPlayType.SHOOTOUT_GOAL
                    // Unlike the goal model there is no side inversion: the attempt stays with the
                    // shooter's team, and a missing home team id places it on the away side.
                    val isHomeTeam = meta.homeTeam.id != null && play.teamId == meta.homeTeam.id
                    return KeyEventShootoutAttemptModel(
                            playId = play.id,
                            playerId = play.primaryPlayerId,
                            playerNameAndShootoutScore = buildPlayerNameAndScore(
                                    play.primaryPlayerFullName,
                                    isHomeTeam,
                                    homeScore,
                                    awayScore),
                            playerFullName = play.primaryPlayerFullName,
                            isHomeTeam = isHomeTeam,
                            attemptMade = isMade
                    )
                }
                else -> return null
            }
        }

        /**
         * The parameter named isHomeTeamScore receives the shooter's side, not who scored. The
         * score string is formatted from the two ints as given.
         */
        private fun buildPlayerNameAndScore(primpyPlayerName: String?, isHomeTeamScore: Boolean, homeScore: Int, awayScore: Int): SpannableStringBuilder {
            val resString = SportCaster.getInstance().getString(R.string.soccer_key_event_goal_score, homeScore.toString(), awayScore.toString())
            val ret = SpannableStringBuilder()
            if (isHomeTeamScore) {
                // A null name goes into the template as the text null. The span then covers the
                // trailing score, from length minus score length to the end.
                ret.append("$primpyPlayerName $resString")
                ret.setSpan(
                        CustomTypefaceTextAppSpan(
                                ResourcesCompat.getFont(SportCaster.getInstance(), R.font.fsindustrie_regular),
                                Typeface.NORMAL,
                                SportCaster.getInstance().getResources().getDimensionPixelSize(R.dimen.key_event_score_text_size),
                                ContextCompat.getColor(SportCaster.getInstance(), R.color.key_event_score_color),
                                null),
                        ret.length - resString.length,
                        ret.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            } else {
                // Away attempts put the score first, so the span runs from 0 to the score length.
                // With SPAN_INCLUSIVE_EXCLUSIVE, text later inserted at the span start joins the
                // styling, while text added at its end does not.
                ret.append("$resString $primpyPlayerName")
                ret.setSpan(
                        CustomTypefaceTextAppSpan(
                                ResourcesCompat.getFont(SportCaster.getInstance(), R.font.fsindustrie_regular),
                                Typeface.NORMAL,
                                SportCaster.getInstance().getResources().getDimensionPixelSize(R.dimen.key_event_score_text_size),
                                ContextCompat.getColor(SportCaster.getInstance(), R.color.key_event_score_color),
                                null),
                        0,
                        resString.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            return ret
        }
    }
}
