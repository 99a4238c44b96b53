/*
 * Turns a hitter's raw lineup result string into a styled label and wraps it, with first/last
 * flags, as one box-score list item. The companion's build splits off an optional code, styles it,
 * appends the result text and passes the label to the constructor. Diffing uses the label's plain
 * text as the item identity and then compares only the two flags.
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
import com.cysario.sclib.R

class HitterLineupResultModel(
    val lineupResult: CharSequence,
    val isFirstResult: Boolean,
    val isLastResult: Boolean
) : BaseballBoxScoreAdapter.IBaseballBoxScoreItem {

    override fun areItemsSame(otherItem: IDiffCompare): Boolean =
        otherItem is HitterLineupResultModel && lineupResult.toString() == otherItem.lineupResult.toString()

    /**
     * The other item must be a HitterLineupResultModel or the cast throws; the label text is left
     * out here because areItemsSame already matched it.
     */
    override fun areContentsSame(otherItem: IDiffCompare): Boolean =
        isFirstResult == (otherItem as HitterLineupResultModel).isFirstResult
                && isLastResult == otherItem.isLastResult

    companion object {
        fun build(
            lineupResultWithCode: String,
            isFirstResult: Boolean,
            isLastResult: Boolean
        ): HitterLineupResultModel {
            // Input is either "<code>-<result>" or just "<result>"
            val pointRawArray = lineupResultWithCode.split("-", limit = 2)
            // With limit 2 only the first hyphen splits, so "1B-single" gives code "1B" and result
            // "single", while "single" alone gives an empty code and the whole string as result.
            val pointCode = if (pointRawArray.size == 2) pointRawArray[PLAYER_RESULT] else ""
            val pointResult = if (pointRawArray.size == 2) pointRawArray[PLAYER_STAT] else pointRawArray[0]

            val nameAndPointCodeSpan = SpannableStringBuilder()
            if (pointCode.isNotEmpty()) {
                nameAndPointCodeSpan.append(pointCode).append(" - ")
                // The span runs from 0 over the code and its " - " separator, and its end is
                // exclusive, so the result appended afterwards keeps the default style.
                nameAndPointCodeSpan.setSpan(
                    CustomTypefaceTextAppSpan(
                        ResourcesCompat.getFont(SportCaster.getInstance(), R.font.proximanova_semibold),
                        0, -1,
                        ContextCompat.getColor(SportCaster.getInstance(), R.color.text_primary_light),
                        null
                    ),
                    0, nameAndPointCodeSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            // Only the first character is upper-cased, so "1B-single" ends as "1B - Single".
            nameAndPointCodeSpan.append(pointResult.capitalize())

            return HitterLineupResultModel(nameAndPointCodeSpan, isFirstResult, isLastResult)
        }

        private const val PLAYER_RESULT = 0
        private const val PLAYER_STAT = 1
    }
}
