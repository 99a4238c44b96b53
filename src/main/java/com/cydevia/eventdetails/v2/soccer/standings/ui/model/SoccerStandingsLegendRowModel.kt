/*
 * Describes one legend line under the standings table: a color swatch and what it means. The color
 * comes from a theme attribute or a plain color int and is resolved by getColor at bind time.
 */
package com.cydevia.eventdetails.v2.soccer.standings.ui.model

import android.content.Context
import android.graphics.Color
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.soccer.standings.ui.adapter.ISoccerTableItem
import com.cydevia.utils.ArrowheadThemeUtils

class SoccerStandingsLegendRowModel(
    @ColorInt private val color: Int?,
    @AttrRes private val colorRes: Int?,
    val description: String
) : ISoccerTableItem {

    /**
     * Tries the attribute first, then the int. With neither set it throws IllegalStateException
     * while Diagnostics is enabled, and otherwise returns transparent.
     */
    fun getColor(context: Context): Int {
        return colorRes?.let { ArrowheadThemeUtils.getColor(context, it) }
            ?: color
            ?: run {
                if (Diagnostics.isEnabled()) {
                    error("Legend row with no color!")
                } else {
                    Color.TRANSPARENT
                }
            }
    }

    /**
     * Rows with the same color pair are one item even when their descriptions differ; only the
     * description is compared as content.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is SoccerStandingsLegendRowModel && this.color == other.color && this.colorRes == other.colorRes
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        other as SoccerStandingsLegendRowModel

        return description == other.description
    }
}
