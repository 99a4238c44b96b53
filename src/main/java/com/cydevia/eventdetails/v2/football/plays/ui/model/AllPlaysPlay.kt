/*
 * Builds one play row of the football plays list from a PlayModel and its DriveModel, with
 * formatted text and a team color ready for display. build picks the color of the team that owns
 * the drive, or a resource color if there is none. It then fills the down-and-distance line and
 * the clock-prefixed description through the private helpers. The first and last flags come from
 * the caller and default to false. Diffing matches rows by playId and compares every other field
 * for content changes.
 */
package com.cydevia.eventdetails.v2.football.plays.ui.model

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.game.football.FootballPlaysUtil
import com.cydevia.eventdetails.v2.football.plays.ui.adapters.FootballPlaysAdapter
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.CustomTypefaceTextAppSpan
import com.cydevia.utils.Utils
import com.cysario.sclib.R

class AllPlaysPlay(val playId: String,
                   val playResult: String?,
                   val downAndDistanceInfo: CharSequence?, // down and distance, followed by field size and yard line
                   val description: String?,
                   val teamColor: Int,
                   val isFirstPlayOfDrive: Boolean,
                   val isLastPlayOfDrive: Boolean ) : FootballPlaysAdapter.IFootballPlayItem {

    companion object {
        fun build(gameMetaModel: GameTrackerMetaModel,
                  play: PlayModel,
                  drive: DriveModel,
                  isFirstPlayOfDrive: Boolean = false,
                  isLastPlayOfDrive: Boolean = false): AllPlaysPlay {
            // Elvis binds tighter than ==, so a team with no id is matched as "0"; a drive that
            // matches neither team gets null here.
            var teamColor = if (drive.teamCbsId == gameMetaModel.awayTeam.id?.toString() ?: "0") {
                gameMetaModel.awayTeam.color
            } else if (drive.teamCbsId == gameMetaModel.homeTeam.id?.toString() ?: "0") {
                gameMetaModel.homeTeam.color
            } else {
                null
            }
            // A color of 0 is treated like a missing one, so every row still gets a color from the
            // resource fallback.
            if (teamColor == null || teamColor == 0) {
                teamColor = ContextCompat.getColor(SportCaster.getInstance(), R.color.allplays_play_description_color)
            }
            return AllPlaysPlay(
                    playId = play.playId,
                    playResult = FootballPlaysUtil.getDisplayResultForPlay(play),
                    downAndDistanceInfo = buildDownAndDistanceInfo(play),
                    description = buildDescription(play),
                    teamColor = teamColor,
                    isFirstPlayOfDrive = isFirstPlayOfDrive,
                    isLastPlayOfDrive = isLastPlayOfDrive
                   )
        }

        private fun buildDownAndDistanceInfo(play: PlayModel): CharSequence {
            val sb = SpannableStringBuilder()
            if (play.down != null) {
                val boldTypeface: Typeface? = ResourcesCompat.getFont(SportCaster.getInstance(), R.font.proximanova_semibold)
                val footballBoldFontColor: Int = ContextCompat.getColor(SportCaster.getInstance(), R.color.text_primary_light)
                val boldSpan = CustomTypefaceTextAppSpan(boldTypeface, 0, 0, footballBoldFontColor, null)
                sb.append(SportCaster.getInstance().getString(R.string.football_down_distance, Utils.ordinalValueOf(play.down), play.distance))
                // The bold span covers only the down-and-distance text; SPAN_INCLUSIVE_EXCLUSIVE
                // keeps the field-position text appended after it out of the span.
                sb.setSpan(boldSpan, 0, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            // The field text is appended right after the down-and-distance with no separator; when
            // down is null, the line holds only this text, or nothing.
            FootballPlaysUtil.buildFieldSizeAndYardLine(play)?.let { fieldInfo ->
                sb.append(fieldInfo)
            }

            return sb.trim()
        }

        private fun buildDescription(play: PlayModel): String {
            val sb = StringBuilder()
            // Example: clock "5:32" and description "Pass complete" give "(5:32) Pass complete";
            // an empty clock drops the prefix.
            if (!play.clock.isNullOrEmpty()) {
                sb.append("(${play.clock}) ")
            }
            sb.append(play.description)
            return sb.toString()
        }

    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return if (other !is AllPlaysPlay) {
            false
        } else playId == other.playId
    }

    /**
     * playId is skipped because areItemsSame already matched it; the first and last flags are
     * included so a row re-renders when its position in the drive changes.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val play = other as AllPlaysPlay
        return playResult == play.playResult && downAndDistanceInfo == play.downAndDistanceInfo &&
                description == play.description && teamColor == play.teamColor && isFirstPlayOfDrive == play.isFirstPlayOfDrive &&
                isLastPlayOfDrive == play.isLastPlayOfDrive
    }
}
