/*
 * Turns a bench player's roster entry and match plays into an immutable row model for a lineup
 * list, and tells a diff-based list whether two rows are the same player with the same content.
 * build derives the substitution and card flags, goal count labels, image URL and description from
 * the plays, then passes them to the constructor. getPlayerNameSpannable,
 * buildPlayerDescriptionLabel and the image URL step all branch on
 * SoccerViewModel.shouldShowPlayerPhotos for the league. Strings, fonts, dimensions and colors are
 * read through the SportCaster instance.
 */
package com.cydevia.eventdetails.v2.soccer.lineup.ui.model

import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.soccer.common.ui.SoccerHelper
import com.cydevia.eventdetails.v2.soccer.viewmodel.SoccerViewModel
import com.cydevia.eventdetails.v2.soccer.viewmodel.plays.SoccerPlay
import com.cydevia.eventdetails.v2.soccer.viewmodel.plays.SoccerPlayType
import com.cydevia.eventdetails.v2.soccer.viewmodel.roster.SoccerPlayer
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.CustomTypefaceTextAppSpan
import com.cydevia.utils.url.PlayerImageHelper
import com.cysario.sclib.R

data class SoccerBenchPlayer(
        val leagueInt: Int,
        val playerInfo: SoccerPlayer,
        val playerNameSpannable: SpannableStringBuilder?,
        val isSubbedIn: Boolean,
        val isSubbedOff: Boolean,
        val hasYellowCard: Boolean,
        val hasRedCard: Boolean,
        val hasGoals: Boolean,
        val goalCountText: String?,
        val hasOwnGoals: Boolean,
        val ownGoalCountText: String?,
        val playerImageUrl: String?,
        val playerDescription: String?
) : IDiffCompare {
    /**
     * Row identity rests on the player id alone, so a changed name or card still counts as the
     * same row; any item of another type is never the same.
     */
    override fun areItemsSame(item: IDiffCompare): Boolean = item is SoccerBenchPlayer && this.playerInfo.id == item.playerInfo.id

    /**
     * The unchecked cast throws ClassCastException for any other item type, so call this only for
     * pairs that already passed areItemsSame. Names are compared as plain text, so a change in
     * span styling alone is not a content change.
     */
    override fun areContentsSame(item: IDiffCompare): Boolean = (item as SoccerBenchPlayer)
            .let {
                (this.playerNameSpannable?.toString() == it.playerNameSpannable?.toString() &&
                        this.playerImageUrl == it.playerImageUrl &&
                        this.isSubbedIn == it.isSubbedIn &&
                        this.isSubbedOff == it.isSubbedOff &&
                        this.hasYellowCard == it.hasYellowCard &&
                        this.hasRedCard == it.hasRedCard &&
                        this.hasGoals == it.hasGoals &&
                        this.goalCountText == it.goalCountText &&
                        this.hasOwnGoals == it.hasOwnGoals &&
                        this.ownGoalCountText == it.ownGoalCountText &&
                        this.playerInfo.playerInitialAndLastName == it.playerInfo.playerInitialAndLastName &&
                        this.playerInfo.teamColor == it.playerInfo.teamColor &&
                        this.playerInfo.jerseyNumber == it.playerInfo.jerseyNumber &&
                        this.playerDescription == it.playerDescription)

            }

    companion object {
        fun build(leagueInt: Int, playerInfo: SoccerPlayer, playerPlays: List<SoccerPlay>?, isHomePlayer: Boolean, showPlayerInitial: Boolean = false):SoccerBenchPlayer {
            // Penalty goals count as goals. A null playerPlays gives null goal lists, false flags
            // and null count labels.
            val goalPlays = playerPlays?.filter { play -> play.playType == SoccerPlayType.GOAL || play.playType == SoccerPlayType.PK_GOAL }
            val ownGoalPlays = playerPlays?.filter { play -> play.playType == SoccerPlayType.OWNGOAL }
            val playerNameSpannable = getPlayerNameSpannable(leagueInt, playerInfo, showPlayerInitial)
            // Player ids are compared as strings. In a substitution play the secondary player is
            // the one coming on and the primary player the one going off.
            val isSubbedIn = playerPlays?.any { play -> play.playType == SoccerPlayType.SUBSTITUTION && play.secondaryPlayerId?.toString() == playerInfo.id } == true
            val isSubbedOff = playerPlays?.any { play -> play.playType == SoccerPlayType.SUBSTITUTION && (play.primaryPlayerId.toString() == playerInfo.id) } == true
            // Card plays are matched by type only, with no player id check, so any card in
            // playerPlays marks this player.
            val hasYellowCard = playerPlays?.any { play -> play.playType == SoccerPlayType.YELLOW_CARD } == true
            val hasRedCard = playerPlays?.any { play -> play.playType == SoccerPlayType.RED_CARD } == true
            val hasGoals = goalPlays?.isNotEmpty() == true
            // A count label appears only for two or more goals: with 3 goals the string is
            // formatted with "3", while a single goal leaves it null and only hasGoals shows it.
            val goalCountText  = if ((goalPlays?.size ?: 0) > 1) SportCaster.getInstance().getString(R.string.soccer_player_number_of_goals, (goalPlays?.size ?: 2).toString()) else null
            val hasOwnGoals = ownGoalPlays?.isNotEmpty() == true
            // The own-goal count reuses the goals string and appears only when there are at least
            // two own goals and no regular goals.
            val ownGoalCountText  = if ((ownGoalPlays?.size ?: 0) > 1 && goalPlays.isNullOrEmpty()) SportCaster.getInstance().getString(R.string.soccer_player_number_of_goals, (ownGoalPlays?.size ?: 2).toString()) else null
            // No image URL is built for leagues without player photos.
            val playerImageUrl = if (SoccerViewModel.shouldShowPlayerPhotos(leagueInt)) {
                PlayerImageHelper.getPlayerImageUrl(leagueInt, playerInfo.id)
            } else null
            val playerDescription = buildPlayerDescriptionLabel(leagueInt, playerInfo, isHomePlayer)

            return SoccerBenchPlayer(leagueInt,
                    playerInfo,
                    playerNameSpannable,
                    isSubbedIn,
                    isSubbedOff,
                    hasYellowCard,
                    hasRedCard,
                    hasGoals,
                    goalCountText,
                    hasOwnGoals,
                    ownGoalCountText,
                    playerImageUrl,
                    playerDescription)

        }

        private fun getPlayerNameSpannable(leagueInt: Int, playerInfo: SoccerPlayer, showPlayerInitial: Boolean): SpannableStringBuilder {
            if (SoccerViewModel.shouldShowPlayerPhotos(leagueInt)) {
                // A missing jersey number gives an empty span, so the name then starts with a
                // space.
                val jerseyNumber = playerInfo.jerseyNumber ?: ""
                val numberSpannableString = SpannableStringBuilder(jerseyNumber)
                val regularFont = ResourcesCompat.getFont(SportCaster.getInstance(), R.font.fsindustrie_regular)
                val customTypefaceTextAppSpan = CustomTypefaceTextAppSpan(regularFont,
                        0,
                        SportCaster.getInstance().resources.getDimensionPixelSize(R.dimen.soccer_field_player_name_jersey_number_font_size),
                        ContextCompat.getColor(SportCaster.getInstance(),
                                R.color.soccer_field_text_color),
                        null)
                // The span covers only the jersey number; its exclusive end keeps the name
                // appended next from taking the number's font, size and color.
                numberSpannableString.setSpan(customTypefaceTextAppSpan, 0, numberSpannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                numberSpannableString.append(" ${SoccerHelper.buildPlayerName(playerInfo, showPlayerInitial)}")
                return numberSpannableString
            } else {
                return SpannableStringBuilder(SoccerHelper.buildPlayerName(playerInfo, showPlayerInitial))
            }
        }

        private fun buildPlayerDescriptionLabel(leagueInt: Int, playerInfo: SoccerPlayer, isHomePlayer: Boolean): String? {
            val resources = SportCaster.getInstance()
            if (SoccerViewModel.shouldShowPlayerPhotos(leagueInt)) {
                // Home and away swap the order: home gives "#10" then the position, away gives the
                // position then "#10". An empty jersey number is dropped rather than shown as "#".
                val jerseyNumber = if (isHomePlayer) playerInfo.jerseyNumber?.takeIf { it.isNotEmpty() }?.let { "#$it" } else playerInfo.displayPositionLong
                val position = if (isHomePlayer) playerInfo.displayPositionLong else playerInfo.jerseyNumber?.takeIf { it.isNotEmpty() }?.let { "#$it" }

                // Both parts present are joined through the description string; with one part that
                // part is returned alone, and with neither the result is null.
                return when {
                    jerseyNumber.isNullOrEmpty().not() && position.isNullOrEmpty().not() -> resources.getString(R.string.soccer_cell_player_description, jerseyNumber, position)
                    jerseyNumber.isNullOrEmpty().not() -> jerseyNumber
                    position.isNullOrEmpty().not() -> position
                    else -> null
                }
            } else return playerInfo.displayPositionLong
        }
    }

}
