/*
 * Builds and diffs the adapter row for a hockey penalty. build turns a HockeyPlay and the game's
 * metadata into the row: it parses the related team id to pick a logo, parses the period string,
 * and produces a styled description. Diffing identifies rows by playId and treats a row as changed
 * when its logo URL or description text differs.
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

class HockeyPenaltyPlayModel(private val playId: String?,
                             val period: Int?,
                             val teamLogoUrl: String?,
                             val description: CharSequence?,
                             val leagueDescription: String) : HockeyPlaysAdapter.IHockeyPlayItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean =
            other is HockeyPenaltyPlayModel && other.playId == playId

    /**
     * The descriptions are compared through toString, so differences only in spans or styling do
     * not count as content changes.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean =
            (other as HockeyPenaltyPlayModel).teamLogoUrl == teamLogoUrl &&
                    other.description.toString() == description.toString()

    companion object {
        fun build(playModel: HockeyPlay, gameMetaModel: GameTrackerMetaModel) : HockeyPenaltyPlayModel {
            val teamId = playModel.relatedTeamId?.toIntOrNull()
            // The away team is checked first. A team id that is missing, not numeric, or matches
            // neither team leaves the logo null.
            val logoUrl = when (teamId) {
                gameMetaModel.awayTeam.id -> gameMetaModel.awayTeam.teamLogoUrl
                gameMetaModel.homeTeam.id -> gameMetaModel.homeTeam.teamLogoUrl
                else -> null
            }
            val description = buildDescription(playModel)

            return HockeyPenaltyPlayModel(playId = playModel.playId,
                    period = playModel.period?.toIntOrNull(),
                    teamLogoUrl = logoUrl,
                    description = description,
                    leagueDescription = gameMetaModel.leagueDesc)
        }

        // For example, a time of "12:34" and a description of "Tripping" produce "12:34,
        // Tripping", with the grey semibold span covering "12:34, ". If the time is empty, no
        // prefix or span is added, and if both values are empty the result is an empty string.
        private fun buildDescription(play: HockeyPlay) : CharSequence {
            val builder = SpannableStringBuilder()

            if (!play.timeIntoPeriod.isNullOrEmpty()) {
                builder.apply {
                    append(play.timeIntoPeriod)
                    if (!play.description.isNullOrEmpty()) {
                        append(", ")
                    }
                    val color = ContextCompat.getColor(SportCaster.getInstance() as Context, R.color.grey_five)
                    val customTypeface = CustomTypefaceTextAppSpan(ResourcesCompat.getFont(SportCaster.getInstance() as Context, R.font.proximanova_semibold), 0, 0, color, null)
                    // The span ends at the builder's current length, so it includes the ", "
                    // separator. Because it is exclusive at the end, text appended afterwards does
                    // not take the grey semibold style.
                    setSpan(customTypeface, 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }

            if (!play.description.isNullOrEmpty()) {
                // Flag 0 is the legacy HTML parsing mode. The parsed markup keeps its own spans
                // after the time prefix.
                builder.append(Html.fromHtml(play.description, 0))
            }


            return builder
        }
    }
}
