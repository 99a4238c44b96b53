/*
 * Builds the row model for a regular goal, own goal or penalty goal, and compares rows for a
 * diffing adapter. build decides which side the goal counts for. buildPlayerNameAndScore then
 * formats the label from string resources and styles the score part with a span. That span takes
 * its font, size and colour resources through the SportCaster singleton. The score sits after the
 * name for a home score and before it for an away score. Content comparison uses the label's plain
 * text, so a change in styling alone never marks a row as changed.
 */
package com.cydevia.eventdetails.v2.soccer.common.plays.model

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.soccer.common.plays.KeyEventsHelper
import com.cydevia.eventdetails.v2.soccer.viewmodel.plays.SoccerPlay
import com.cydevia.eventdetails.v2.soccer.viewmodel.plays.SoccerPlayType
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.CustomTypefaceTextAppSpan
import com.cysario.sclib.R

class KeyEventGoalModel(
        private val playId: String,
        val playerId: Int,
        val displayMinute: String,
        val playerNameAndScore: SpannableStringBuilder,
        val playerFullName: String?,
        val isHomeTeamScore: Boolean,
        val isOwnGoal: Boolean,
        val minuteTextViewMinWidthRes: Int
) : IKeyEvent {

    /**
     * Identity is the play id; a different model type is never the same item.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is KeyEventGoalModel && playId == other.playId
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Requires a KeyEventGoalModel argument; another type or null makes the cast throw.
        // playerFullName is not compared directly, but the name is part of the label text checked
        // last.
        val keyEvent = other as KeyEventGoalModel
        return displayMinute == keyEvent.displayMinute
                && playerId == keyEvent.playerId
                && isHomeTeamScore == keyEvent.isHomeTeamScore
                && isOwnGoal == keyEvent.isOwnGoal
                && minuteTextViewMinWidthRes == keyEvent.minuteTextViewMinWidthRes
                && playerNameAndScore.toString() == keyEvent.playerNameAndScore.toString()
    }

    companion object {
        /**
         * homeScore and awayScore are shown in the label as given; build does not compute them.
         * Play types other than the three goal types return null.
         */
        fun build(play: SoccerPlay, meta: GameTrackerMetaModel, homeScore: Int, awayScore: Int): KeyEventGoalModel? {
            when (play.playType) {
                SoccerPlayType.GOAL, SoccerPlayType.OWNGOAL, SoccerPlayType.PK_GOAL -> {
                    val isOwnGoal = play.playType === SoccerPlayType.OWNGOAL
                    val isPkGoal = play.playType === SoccerPlayType.PK_GOAL
                    // An own goal counts for the other side, so it is a home score unless the play's team is the home team
                    val isHomeTeamScore =
                            if (isOwnGoal)
                                // With no home team id, an own goal always counts as a home score
                                // and a regular goal as an away score.
                                meta.homeTeam.id == null || play.teamId != meta.homeTeam.id
                            else
                                meta.homeTeam.id != null && play.teamId == meta.homeTeam.id
                    return KeyEventGoalModel(
                            playId = play.id,
                            playerId = play.primaryPlayerId,
                            playerNameAndScore = buildPlayerNameAndScore(
                                    play.primaryPlayerFullName,
                                    isHomeTeamScore,
                                    isOwnGoal,
                                    isPkGoal,
                                    homeScore,
                                    awayScore),
                            playerFullName = play.primaryPlayerFullName,
                            displayMinute = play.displayMinute,
                            isHomeTeamScore = isHomeTeamScore,
                            isOwnGoal = isOwnGoal,
                            minuteTextViewMinWidthRes = KeyEventsHelper.minuteTextViewMinWidthResInPixels(play.period, play.minute, play.extra)
                    )
                }
                else -> return null
            }
        }

        /**
         * Own and penalty goals first wrap the name in a side-specific string resource. The score
         * resource is then formatted with both scores.
         */
        private fun buildPlayerNameAndScore(primpyPlayerName: String?, isHomeTeamScore: Boolean, isOwnGoal: Boolean, isPKGoal: Boolean, homeScore: Int, awayScore: Int): SpannableStringBuilder {
            var primpyPlayerName2 = primpyPlayerName
            if (isOwnGoal) {
                val strId = if (isHomeTeamScore) R.string.soccer_key_event_own_goal_home_side else R.string.soccer_key_event_own_goal_away_side
                primpyPlayerName2 = SportCaster.getInstance().getString(strId, primpyPlayerName2)
            } else if (isPKGoal) {
                val strId = if (isHomeTeamScore) R.string.soccer_key_event_pk_goal_home_side else R.string.soccer_key_event_pk_goal_away_side
                primpyPlayerName2 = SportCaster.getInstance().getString(strId, primpyPlayerName2)
            }
            // A plain goal with a null name throws here. For own and penalty goals the name has
            // already been replaced by the formatted resource.
            val playerName: String = primpyPlayerName2!!
            val resString = SportCaster.getInstance().getString(R.string.soccer_key_event_goal_score, homeScore.toString(), awayScore.toString())
            val ret = SpannableStringBuilder()
            if (isHomeTeamScore) {
                ret.append("$playerName $resString")
                // The span covers exactly the trailing score text. For a 3-character name and a
                // 5-character score string, the label is 9 characters long and the span runs from
                // 4 to 9.
                ret.setSpan(
                        CustomTypefaceTextAppSpan(
                                ResourcesCompat.getFont(SportCaster.getInstance(), R.font.fsindustrie_regular), Typeface.NORMAL, SportCaster.getInstance().getResources().getDimensionPixelSize(R.dimen.key_event_score_text_size), ContextCompat.getColor(SportCaster.getInstance(), R.color.key_event_score_color), null),
                        ret.length - resString.length,
                        ret.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            } else {
                // For an away score the score text comes first, so the span starts at 0 and ends
                // at its length.
                ret.append("$resString $playerName")
                ret.setSpan(
                        CustomTypefaceTextAppSpan(
                                ResourcesCompat.getFont(SportCaster.getInstance(), R.font.fsindustrie_regular), Typeface.NORMAL, SportCaster.getInstance().getResources().getDimensionPixelSize(R.dimen.key_event_score_text_size), ContextCompat.getColor(SportCaster.getInstance(), R.color.key_event_score_color), null),
                        0,
                        resString.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            return ret
        }
    }
}
