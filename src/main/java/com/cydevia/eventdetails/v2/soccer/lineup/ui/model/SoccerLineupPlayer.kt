/*
 * Builds one player's lineup entry by filtering the player's plays into goal and own-goal lists
 * and deriving card, substitution and goal flags and count texts. These are paired with a styled
 * name and an optional photo URL. Both the name prefix and the photo depend on
 * SoccerViewModel.shouldShowPlayerPhotos for the league, with resources read from the SportCaster
 * instance.
 */
package com.cydevia.eventdetails.v2.soccer.lineup.ui.model

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.cydevia.eventdetails.v2.soccer.common.ui.SoccerHelper
import com.cydevia.eventdetails.v2.soccer.viewmodel.SoccerViewModel
import com.cydevia.eventdetails.v2.soccer.viewmodel.plays.SoccerPlay
import com.cydevia.eventdetails.v2.soccer.viewmodel.plays.SoccerPlayType
import com.cydevia.eventdetails.v2.soccer.viewmodel.roster.SoccerPlayer
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.CustomTypefaceTextAppSpan
import com.cydevia.utils.url.PlayerImageHelper
import com.cysario.sclib.R

/**
 * As a data class, every field, the spannable name included, takes part in equals, which
 * SoccerLineupFieldModel relies on when comparing starter lists.
 */
data class SoccerLineupPlayer(

    val leagueInt: Int,
    val playerInfo: SoccerPlayer,

    val playerNameSpannable: SpannableStringBuilder?,

    val isSubbedOff: Boolean,
    val hasYellowCard: Boolean,
    val hasRedCard: Boolean,
    val hasGoals: Boolean,
    val goalCountText: String?,
    val hasOwnGoals: Boolean,
    val ownGoalCountText: String?,

    val playerImageUrl: String?
){

    // region ---------------------------------------------------------------------------------------- Companion Object

    companion object {

        /**
         * A null playerPlays leaves every flag false and both count texts null.
         */
        fun build(

            leagueInt:            Int,
            playerInfo:           SoccerPlayer,
            playerPlays:          List<SoccerPlay>?,
            showPlayerInitial:    Boolean = false
        ): SoccerLineupPlayer {

            // Regular and penalty goals count together, so one GOAL plus one PK_GOAL gives two
            // goals.
            val playerGoals    = playerPlays?.filter { it.playType == SoccerPlayType.GOAL     || it.playType == SoccerPlayType.PK_GOAL  }
            val playerOwnGoals = playerPlays?.filter { it.playType == SoccerPlayType.OWNGOAL                                           }

            // isSubbedOff needs a SUBSTITUTION whose primaryPlayerId, as a string, equals
            // playerInfo.id, while the card flags match any play of that type. Count texts appear
            // only above one: three goals give the string with "3", and one goal gives null with
            // hasGoals true. The own-goal text needs two or more own goals and no regular goals.
            return SoccerLineupPlayer(

                leagueInt,
                playerInfo,
                getPlayerNameSpannable(leagueInt, playerInfo, showPlayerInitial),
                isSubbedOff      = playerPlays?.any { it.playType == SoccerPlayType.SUBSTITUTION && "${it.primaryPlayerId}" == playerInfo.id } ?: false,
                hasYellowCard    = playerPlays?.any { it.playType == SoccerPlayType.YELLOW_CARD    } ?: false,
                hasRedCard       = playerPlays?.any { it.playType == SoccerPlayType.RED_CARD       } ?: false,

                hasGoals         = playerGoals?.isNotEmpty() ?: false,
                goalCountText    = if ((playerGoals?.size ?: 0) > 1) SportCaster.getInstance().getString(R.string.soccer_player_number_of_goals,      (playerGoals?.size    ?: 2).toString()) else null,

                hasOwnGoals      = playerOwnGoals?.isNotEmpty() ?: false,
                ownGoalCountText = if ((playerOwnGoals?.size ?: 0) > 1 && playerGoals.isNullOrEmpty()) SportCaster.getInstance().getString(R.string.soccer_player_number_of_goals,      (playerOwnGoals?.size ?: 2).toString()) else null,

                playerImageUrl   = if (SoccerViewModel.shouldShowPlayerPhotos(leagueInt)) PlayerImageHelper.getPlayerImageUrl(leagueInt, playerInfo.id) else null
            )
        }

        // When player photos are shown, the name is prefixed with the styled jersey number
        private fun getPlayerNameSpannable(
            leagueInt:            Int,
            playerInfo:           SoccerPlayer?,
            showPlayerInitial:    Boolean
        ): SpannableStringBuilder {

            if (SoccerViewModel.shouldShowPlayerPhotos(leagueInt)) {
                // A missing jersey number leaves the builder empty, so the span covers nothing and
                // the text starts with the space.
                val builder = SpannableStringBuilder(playerInfo?.jerseyNumber ?: "")
                val font: Typeface? = ResourcesCompat.getFont(SportCaster.getInstance(), R.font.fsindustrie_regular)
                val jerseyNumberSize = SportCaster.getInstance().resources
                    .getDimensionPixelSize(R.dimen.soccer_field_player_name_jersey_number_font_size)
                val color = ContextCompat.getColor(SportCaster.getInstance(), R.color.soccer_field_text_color)
                // The span covers only the jersey number, and SPAN_INCLUSIVE_EXCLUSIVE keeps text
                // appended at its end out of the style.
                builder.setSpan(CustomTypefaceTextAppSpan(font, 0, jerseyNumberSize, color, null), 0,
                    builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                // For example jersey "10" and name N give "10 N", with only "10" styled.
                builder.append(" " + SoccerHelper.buildPlayerName(playerInfo, showPlayerInitial))
                return builder
            }
            return SpannableStringBuilder(SoccerHelper.buildPlayerName(playerInfo, showPlayerInitial))
        }
    }

    // endregion --------------------------------------------------------------------------------------- Companion Object
}
