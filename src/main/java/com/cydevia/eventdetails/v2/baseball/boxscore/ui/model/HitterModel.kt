/*
 * Holds one hitter row of the box score: a prebuilt styled name/position label, identity, batting
 * order, at-bat flag, optional position and lineup code, plus the hitter's stats model. The
 * companion builds labels of the kind stored in nameAndPositionSpan. Diffing matches rows by id
 * and counts a row as changed only when the at-bat flag, the label's plain text or the batting
 * order differ.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.ui.model

import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.adapters.BaseballBoxScoreAdapter
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.CustomTypefaceTextAppSpan
import com.cydevia.utils.PlayerUtils
import com.cysario.sclib.R

class HitterModel(
    val nameAndPositionSpan: CharSequence,
    val nameRaw: String,
    val fullName: String,
    val id: String,
    val battingOrder: String,
    val lineupCodeResult: String?,
    val atBat: Boolean,
    val position: String?,
    val stats: HitterStatsModel
) : BaseballBoxScoreAdapter.IBaseballBoxScoreItem {

    override fun areItemsSame(otherItem: IDiffCompare): Boolean =
        otherItem is HitterModel && id == otherItem.id

    /**
     * The other item must be a HitterModel or the cast throws; stats, position, names and
     * lineupCodeResult are not compared, so changes to them alone report no content change.
     */
    override fun areContentsSame(otherItem: IDiffCompare): Boolean =
        atBat == (otherItem as HitterModel).atBat && nameAndPositionSpan.toString() == otherItem.nameAndPositionSpan.toString()
                && battingOrder == otherItem.battingOrder

    // A batting order that does not end in "0" marks a substitute
    fun isPinchHitter() = battingOrder.isNotEmpty() && !battingOrder.endsWith("0")

    companion object {
        fun buildNameAndPositionSpan(
            firstInitial: String,
            lastName: String,
            lineupCode: String,
            position: String
        ): CharSequence {
            val nameAndPositionSpan = SpannableStringBuilder()
            // A code such as "PH" yields the prefix "PH-"; an empty code adds nothing.
            if (lineupCode.isNotEmpty()) nameAndPositionSpan.append(lineupCode).append('-')

            // Marks where the name starts so the lineup-code prefix stays outside the styled
            // range.
            val startIdx = nameAndPositionSpan.length
            nameAndPositionSpan.append(PlayerUtils.buildAbbreviatedPlayerName(firstInitial, lastName))
            // The ", " separator is added only when a position follows, and it falls inside the
            // styled range.
            if (position.isNotEmpty()) nameAndPositionSpan.append(", ")
            // The span covers the name and separator; its exclusive end keeps the position
            // appended next in the default style.
            nameAndPositionSpan.setSpan(
                CustomTypefaceTextAppSpan(
                    ResourcesCompat.getFont(SportCaster.getInstance(), R.font.proximanova_semibold),
                    0, -1,
                    ContextCompat.getColor(SportCaster.getInstance(), R.color.text_primary_light),
                    null
                ),
                startIdx, nameAndPositionSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // An empty position appends nothing, leaving the label ending at the name.
            nameAndPositionSpan.append(position)

            return nameAndPositionSpan
        }
    }
}
