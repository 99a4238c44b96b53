/*
 * UI model for one batter in the Due Up section, built from the game state's due-up entry. build
 * styles the abbreviated name, appends the position and derives the image URL, stance initial and
 * formatted average. The diff methods identify rows by player id and compare the displayed fields.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.model

import android.text.SpannableStringBuilder
import android.text.Spanned

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.utils.StatsUtils
import com.cydevia.eventdetails.v2.baseball.plays.ui.adapters.BaseballPlaysAdapter
import com.cydevia.eventdetails.v2.baseball.ui.model.GameStateBattersDueUp
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.CustomTypefaceTextAppSpan
import com.cydevia.utils.url.PlayerImageHelper
import com.cysario.sclib.R

class BatterDueUpUiModel(
    val playerId: String,
    val nameAndPositionSpan: CharSequence?,
    val fullName: String?,
    val playerImageUrl: String?,
    val battingStance: String?,
    val average: String?,
    val order: String?
) : BaseballPlaysAdapter.IBaseballPlayItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return (other as? BatterDueUpUiModel)?.let {
            playerId == it.playerId
        } ?: false
    }

    /**
     * The styled name is compared by text only, along with image URL, stance, average and order.
     * fullName is not compared, so a change to it alone is not reported.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val otherModel = other as BatterDueUpUiModel
        return nameAndPositionSpan.toString() == otherModel.nameAndPositionSpan.toString()
                && playerImageUrl == otherModel.playerImageUrl
                && battingStance == otherModel.battingStance
                && average == otherModel.average
                && order == otherModel.order
    }

    companion object {
        /**
         * The player image URL is derived from the league id and player id, so the same player can
         * have a different image URL in another league.
         */
        fun build(leagueId: Int, batter: GameStateBattersDueUp.BatterDueUp): BatterDueUpUiModel {
            val nameAndPosition = SpannableStringBuilder("").apply {
                // The builder starts empty, so start is 0. If the abbreviated name is null, the
                // span covers zero characters.
                val start = length
                batter.playerAbbreviatedName?.let { append(it) }
                // Styles the abbreviated name; the position stays unstyled
                val customTypeface = ResourcesCompat.getFont(SportCaster.getInstance(), R.font.proximanova_semibold)
                setSpan(CustomTypefaceTextAppSpan(customTypeface, 0, -1,
                    ContextCompat.getColor(SportCaster.getInstance(), R.color.text_primary_light),
                    null), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                batter.position?.let { append(" $it") }
            }

            return BatterDueUpUiModel(
                playerId = batter.playerId,
                nameAndPositionSpan = nameAndPosition,
                fullName = batter.playerFullName,
                playerImageUrl = PlayerImageHelper.getPlayerImageUrl(leagueId, batter.playerId),
                battingStance = batter.battingStance?.firstOrNull()?.toString(),
                average = StatsUtils.trimLeadingZero(
                    batter.battingAverage?.toDoubleOrNull()?.let { StatsUtils.formatDecimalPlaces(it, 3) }
                ),
                order = batter.order
            )
        }
    }
}
