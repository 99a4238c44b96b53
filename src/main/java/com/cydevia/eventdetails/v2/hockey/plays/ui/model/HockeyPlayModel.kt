/*
 * Turns a HockeyPlay into the item model the hockey plays list shows, with the team logo, whether
 * the away team scored, and a styled description. build matches the play's team id against the
 * away and home teams in GameTrackerMetaModel, then buildDescription writes, in order, the time of
 * the play, the power-play or short-handed label, and the HTML description. The adapter matches
 * items by play id and redraws one when any of the compared fields change.
 */
package com.cydevia.eventdetails.v2.hockey.plays.ui.model

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.hockey.plays.ui.adapters.HockeyPlaysAdapter
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.CustomTypefaceTextAppSpan
import com.cysario.sclib.R

/**
 * A UI model with parameters needed by the Hockey Play Item View.
 */
class HockeyPlayModel(
    private val playId: String?,
    val period: Int?,
    val teamLogoUrl: String?,
    val description: CharSequence?,
    val awayScore: String?,
    val homeScore: String?,
    val isAwayTeamScore: Boolean,
    val leagueDescription: String,
    val isScoring: Boolean
) : HockeyPlaysAdapter.IHockeyPlayItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is HockeyPlayModel && other.playId == this.playId
    }

    /**
     * Compares logo, description text, scores and the away-score flag only, so a change in period,
     * league description or isScoring alone does not count as new content.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The description is compared through toString, so only its text counts and its styling
        // spans are ignored.
        val model = other as HockeyPlayModel
        return model.teamLogoUrl == this.teamLogoUrl &&
                model.description.toString() == this.description.toString() &&
                model.awayScore == this.awayScore &&
                model.homeScore == this.homeScore &&
                model.isAwayTeamScore == this.isAwayTeamScore
    }

    companion object {

        /**
         * Builds a view model.
         */
        fun build(playModel: HockeyPlay, gameMetaModel: GameTrackerMetaModel): HockeyPlayModel {
            // A team id that is not numeric becomes null.
            val relatedTeamId = playModel.relatedTeamId?.toIntOrNull()
            val isAwayTeam = relatedTeamId == gameMetaModel.awayTeam.id
            // For example, a related id of "12" with away team id 12 picks the away logo, and an
            // id that matches neither team leaves the logo null.
            val teamLogoUrl = if (isAwayTeam) {
                gameMetaModel.awayTeam.teamLogoUrl
            } else if (relatedTeamId == gameMetaModel.homeTeam.id) {
                gameMetaModel.homeTeam.teamLogoUrl
            } else {
                null
            }
            // Only Goal components set isScoring, so this flag is true only for a goal scored by
            // the away team.
            val isScoringAwayPlay = playModel.isScoring && (playModel.relatedTeamId?.toIntOrNull() == gameMetaModel.awayTeam.id)
            return HockeyPlayModel(
                playId = playModel.playId,
                period = playModel.period?.toIntOrNull(),
                teamLogoUrl = teamLogoUrl,
                description = buildDescription(playModel, gameMetaModel),
                awayScore = playModel.awayScore,
                homeScore = playModel.homeScore,
                isAwayTeamScore = isScoringAwayPlay,
                leagueDescription = gameMetaModel.leagueDesc,
                isScoring = playModel.isScoring
            )
        }

        /**
         * Builds the description of the final play.
         */
        private fun buildDescription(play: HockeyPlay, gameMetaModel: GameTrackerMetaModel): CharSequence {
            val builder = SpannableStringBuilder()
            // The shootout is the second period after regulation and only happens outside the postseason
            val isShootout = play.period?.toIntOrNull()?.let { periodInt ->
                periodInt == gameMetaModel.regulationPeriods + 2 && !gameMetaModel.isPostSeason
            } == true
            // For example, with 3 regulation periods outside the postseason, period "5" is the
            // shootout and its clock time is left out.
            if (!play.timeIntoPeriod.isNullOrEmpty() && !isShootout) {
                builder.append(play.timeIntoPeriod)
                if (!play.description.isNullOrEmpty()) {
                    builder.append(", ")
                }
                // The span runs from index 0 to the current length, so it styles the time and the
                // ", " separator. SPAN_INCLUSIVE_EXCLUSIVE keeps text appended at the end, such as
                // the strength label and the description, out of the span.
                builder.setSpan(
                    CustomTypefaceTextAppSpan(
                        ResourcesCompat.getFont(SportCaster.instance as Context, R.font.proximanova_semibold),
                        0,
                        0,
                        ContextCompat.getColor(SportCaster.instance as Context, R.color.grey_five),
                        null
                    ),
                    0,
                    builder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            // Only these two strength values get a label. "PowerPlay" is replaced by a string
            // resource, while "Shorthanded" is shown exactly as it arrives.
            if (!play.playStrength.isNullOrBlank() && (play.playStrength == "Shorthanded" || play.playStrength == "PowerPlay")) {
                val strengthPlay = if (play.playStrength == "PowerPlay") {
                    SportCaster.instance.getString(R.string.hockey_game_tracker_plays_strength_power_play)
                } else {
                    play.playStrength
                }
                builder.append(strengthPlay)
                // Space char in between
                builder.append(" ")
            }
            if (!play.description.isNullOrEmpty()) {
                // The description is parsed as HTML in legacy mode, so its markup becomes spans
                // after the time and strength prefix.
                builder.append(Html.fromHtml(play.description, Html.FROM_HTML_MODE_LEGACY))
            }
            return builder
        }
    }
}
