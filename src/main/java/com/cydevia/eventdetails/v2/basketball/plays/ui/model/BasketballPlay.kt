/*
 * Row model for one play in the play-by-play list. build matches the play's team against the
 * game's away and home teams to pick a logo and the side that scored. buildDescription joins a
 * styled time stamp with the play text. Diffing matches rows by playId and compares the shown
 * fields.
 */
package com.cydevia.eventdetails.v2.basketball.plays.ui.model

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.basketball.plays.ui.adapters.BasketballPlaysAdapter
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.CustomTypefaceTextAppSpan
import com.cysario.sclib.R

class BasketballPlay(
        private val playId: String?,
        val period: String?,
        val leagueDescription: String,
        val teamLogo: String?,
        val awayTeamScored: Boolean?,
        val homeTeamScored: Boolean?,
        val endOfPeriod: Boolean?,
        val description: CharSequence?,
        val awayScore: String?,
        val homeScore: String?) : BasketballPlaysAdapter.IBasketballPlayItem {
    /**
     * Two plays that both have a null playId count as the same item.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean = other is BasketballPlay && other.playId == playId
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val play = other as BasketballPlay
        // Descriptions are compared as plain text, so differing spans alone don't count as a
        // change. period and leagueDescription are not compared.
        return teamLogo == play.teamLogo
                && description.toString() == play.description.toString()
                && awayTeamScored == play.awayTeamScored
                && homeTeamScored == play.homeTeamScored
                && endOfPeriod == play.endOfPeriod
                && awayScore == play.awayScore
                && homeScore == play.homeScore
    }

    companion object {
        fun build(gameMetaModel: GameTrackerMetaModel, playModel: PlayModel): BasketballPlay {
            // A null or non-numeric team id gives no logo. If both teams share an id, the away
            // logo wins because it is checked first.
            val teamLogoUrl = when (playModel.relatedTeamId?.toIntOrNull()) {
                gameMetaModel.awayTeam.id -> gameMetaModel.awayTeam.teamLogoUrl
                gameMetaModel.homeTeam.id -> gameMetaModel.homeTeam.teamLogoUrl
                else -> null
            }
            // A scoring play whose team matches neither side sets both flags to false.
            val isAwayScoringPlay = playModel.scoringPlay && playModel.relatedTeamId?.toIntOrNull() == gameMetaModel.awayTeam.id
            val isHomeScoringPlay = playModel.scoringPlay && playModel.relatedTeamId?.toIntOrNull() == gameMetaModel.homeTeam.id

            return BasketballPlay(
                    playModel.playId,
                    playModel.period,
                    gameMetaModel.leagueDesc,
                    teamLogoUrl,
                    isAwayScoringPlay,
                    isHomeScoringPlay,
                    playModel.isEndPeriod,
                    buildDescription(playModel),
                    playModel.awayScore,
                    playModel.homeScore)

        }

        private fun buildDescription(play: PlayModel): CharSequence {
            val spanner = SpannableStringBuilder()
            if (!play.timeOfPlay.isNullOrEmpty()) {
                spanner.append(play.timeOfPlay)

                if (!play.description.isNullOrEmpty()) {
                    // The separator is added only when text follows, so a time "5:32" with a
                    // description gives "5:32, " before it, and alone gives just "5:32".
                    spanner.append(", ")
                }

                // The span covers only the time and separator. INCLUSIVE_EXCLUSIVE keeps text
                // appended at the end outside the span, so the description stays unstyled.
                spanner.setSpan(CustomTypefaceTextAppSpan(
                        ResourcesCompat.getFont(SportCaster.getInstance() as Context, R.font.proximanova_semibold),
                        0,
                        0,
                        ContextCompat.getColor(SportCaster.getInstance() as Context, R.color.grey_five), null),
                        0, spanner.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            if (!play.description.isNullOrEmpty()) {
                // The HTML is parsed and then flattened with toString, so tags are removed and any
                // HTML formatting is dropped.
                spanner.append(Html.fromHtml(play.description, Html.FROM_HTML_MODE_LEGACY).toString())
            }

            // The result is empty when both the time and the description are missing.
            return spanner
        }
    }
}
