/*
 * Shared helpers for the golf leaderboard view holders. Three setters switch a column's width
 * between a wide and a narrow dimension, and boldWinner styles winner text. The width setters
 * write the layout width only when it differs from the resolved dimension, and they do not request
 * a new layout themselves.
 */
package com.cydevia.eventdetails.v2.golf.ui.viewholder

import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView

import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R

object ViewHolderUtils {

    /**
     * isWide picks the wide round column width and otherwise the narrow one; the total and today
     * setters below follow the same pattern with their own dimensions.
     */
    fun ensureRoundSize(roundColumn: TextView, isWide: Boolean) {
        if (isWide) {
            val wideWide = roundColumn.context.resources.getDimensionPixelSize(R.dimen.leaderboard_golfer_round_wide_column_width)
            if (roundColumn.layoutParams.width != wideWide) {
                roundColumn.layoutParams.width = wideWide
            }
        } else {
            val wideNarrow = roundColumn.context.resources.getDimensionPixelSize(R.dimen.leaderboard_golfer_round_narrow_column_width)
            if (roundColumn.layoutParams.width != wideNarrow) {
                roundColumn.layoutParams.width = wideNarrow
            }
        }
    }

    fun ensureTotalSize(totalColumn: TextView, totalWide: Boolean) {
        if (totalWide) {
            val wideWide = totalColumn.resources.getDimensionPixelSize(R.dimen.leaderboard_golfer_total_column_width_wide)
            if (totalColumn.layoutParams.width != wideWide) {
                totalColumn.layoutParams.width = wideWide
            }
        } else {
            val wideNarrow = totalColumn.resources.getDimensionPixelSize(R.dimen.leaderboard_golfer_total_column_width_narrow)
            if (totalColumn.layoutParams.width != wideNarrow) {
                totalColumn.layoutParams.width = wideNarrow
            }
        }
    }

    fun ensureTodaySize(todayColumn: TextView, todayWide: Boolean) {
        if (todayWide) {
            val wideWide = todayColumn.resources.getDimensionPixelSize(R.dimen.leaderboard_golfer_today_wide_column_width)
            if (todayColumn.layoutParams.width != wideWide) {
                todayColumn.layoutParams.width = wideWide
            }
        } else {
            val wideNarrow = todayColumn.resources.getDimensionPixelSize(R.dimen.leaderboard_golfer_today_narrow_column_width)
            if (todayColumn.layoutParams.width != wideNarrow) {
                todayColumn.layoutParams.width = wideNarrow
            }
        }
    }
    /**
     * Builds bold text in the theme's primary text colour; a null text becomes an empty string,
     * which leaves both spans over an empty range.
     */
    fun boldWinner(context : Context, text: String?) : SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val bss = StyleSpan(Typeface.BOLD) // Span to make text bold
        // Always 0 because the builder is still empty, so the spans cover the whole appended text.
        val start = builder.length
        val textColor = ArrowheadThemeUtils.getTextColorPrimary(context)
        val colorSpan = ForegroundColorSpan(textColor)
        builder.append(text.orEmpty())
        // Inclusive-exclusive spans grow over text later inserted at the start, but not over text
        // appended at the end.
        builder.setSpan(colorSpan, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(bss, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return builder
    }
}
