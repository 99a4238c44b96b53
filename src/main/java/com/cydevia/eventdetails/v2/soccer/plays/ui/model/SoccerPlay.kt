/*
 * Turns one raw Play into the list of display entries for the plays screen. build returns null
 * when the minute, extra time, component, component detail, play id, player id or team id is
 * missing, and also when the component is of a kind it does not handle. A substitution yields two
 * entries and every other handled kind yields one. The display minute text is formatted once from
 * string resources and shared by all entries from the same play.
 */
package com.cydevia.eventdetails.v2.soccer.plays.ui.model

import com.cydevia.eventdetails.v2.game.model.Play
import com.cydevia.eventdetails.v2.game.model.playcomponents.RedCard
import com.cydevia.eventdetails.v2.game.model.playcomponents.SoccerGoal
import com.cydevia.eventdetails.v2.game.model.playcomponents.SoccerShot
import com.cydevia.eventdetails.v2.game.model.playcomponents.SoccerSubstitution
import com.cydevia.eventdetails.v2.game.model.playcomponents.YellowCard
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * playType holds one of the SoccerPlayType codes, and displayMinute is already formatted text,
 * ready to be shown as it is.
 */
class SoccerPlay(
    val id: String,
    val playerId: Int,
    val playerTeamId: Int,
    val playerName: String,
    @SoccerPlayType val playType: Int,
    val displayMinute: String
) {
    companion object {
        fun build(nonNullPlay: Play): List<SoccerPlay>? {
            // A null extra-time value drops the whole play, even though extra time only changes
            // the text when it is above zero.
            val minute = nonNullPlay.minute ?: return null
            val extra = nonNullPlay.extra ?: return null
            val component = nonNullPlay.component ?: return null
            val componentDetail = component.componentDetail ?: return null
            val displayMinuteText = buildDisplayMinute(minute, extra)

            val list : ArrayList<SoccerPlay>?
            when (componentDetail)
            {
                is SoccerGoal -> {
                    val id = nonNullPlay.id ?: return null
                    val playerId = componentDetail.playerId ?: return null
                    val playerTeamId = componentDetail.teamId ?: return null
                    list = arrayListOf()
                    // A goal whose subType is exactly "OWNGOAL" becomes OWNGOAL; a missing last
                    // name turns into an empty string instead of dropping the play.
                    list.add(SoccerPlay(id, playerId, playerTeamId, componentDetail.playerLastName ?: "", if (nonNullPlay.subType == "OWNGOAL") SoccerPlayType.OWNGOAL else SoccerPlayType.GOAL, displayMinuteText))
                }
                is SoccerSubstitution -> {
                    val id = nonNullPlay.id ?: return null
                    val playerTeamId = componentDetail.teamId ?: return null
                    val subOffPlayerId = componentDetail.playerOutId ?: return null
                    val subInPlayerId = componentDetail.playerInId ?: return null
                    list = arrayListOf()
                    // The off entry goes in before the on entry, and both carry the same play id,
                    // so only playType and playerId tell them apart.
                    list.add(SoccerPlay(id, subOffPlayerId, playerTeamId, componentDetail.playerOutLastName ?: "", SoccerPlayType.SUB_OFF, displayMinuteText))
                    list.add(SoccerPlay(id, subInPlayerId, playerTeamId, componentDetail.playerInLastName ?: "", SoccerPlayType.SUB_IN, displayMinuteText))
                }
                is YellowCard -> {
                    val id = nonNullPlay.id ?: return null
                    val playerId = componentDetail.playerId ?: return null
                    val playerTeamId = componentDetail.teamId ?: return null
                    list = arrayListOf()
                    list.add(SoccerPlay(id, playerId, playerTeamId, componentDetail.playerLastName ?: "", SoccerPlayType.YELLOW_CARD, displayMinuteText))
                }
                is RedCard -> {
                    val id = nonNullPlay.id ?: return null
                    val playerId = componentDetail.playerId ?: return null
                    val playerTeamId = componentDetail.teamId ?: return null
                    list = arrayListOf()
                    list.add(SoccerPlay(id, playerId, playerTeamId, componentDetail.playerLastName ?: "", SoccerPlayType.RED_CARD, displayMinuteText))
                }
                is SoccerShot -> {
                    val id = nonNullPlay.id ?: return null
                    val playerId = componentDetail.playerId ?: return null
                    val playerTeamId = componentDetail.teamId ?: return null
                    list = arrayListOf()
                    list.add(SoccerPlay(id, playerId, playerTeamId, componentDetail.playerLastName ?: "", SoccerPlayType.SHOT, displayMinuteText))
                }
                else -> {
                    // An unhandled component returns null, the same result as missing data, so
                    // callers cannot tell the two cases apart.
                    list = null
                }
            }

            return list
        }

        /**
         * Example: minute 90 with extra 3 uses the extra-time string with "90" and "3"; an extra
         * of 0 or less uses the plain string with "90" only.
         */
        private fun buildDisplayMinute(minute: Int, extraTime: Int): String {
            return if (extraTime > 0) {
                SportCaster.getInstance().getString(R.string.soccer_display_minute_et, minute.toString(), extraTime.toString())
            } else {
                SportCaster.getInstance().getString(R.string.soccer_display_minute, minute.toString())
            }
        }
    }
}
