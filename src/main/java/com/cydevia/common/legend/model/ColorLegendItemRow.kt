/*
 * Holds one legend row: either a raw ARGB color or a color resource id, plus its description. When
 * the list is diffed, the color decides identity and the description decides content.
 */
package com.cydevia.common.legend.model

import android.content.Context

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter
import com.cydevia.utils.ArrowheadThemeUtils

class ColorLegendItemRow(private val colorInt: Int, private val colorResId: Int?, val description: String): StandingsRecyclerAdapter.IStandingsMarkerItem {

    /**
     * Resolves ARGB color
     */
    fun getColor(context: Context) = if (colorResId != null) {
        // When a resource id is set it always wins over colorInt.
        ArrowheadThemeUtils.getColor(context, colorResId)
    } else {
        colorInt
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The cast throws for null or any other item type, so this must only run after
        // areItemsSame has matched.
        other as ColorLegendItemRow
        return description == other.description
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is ColorLegendItemRow && colorInt == other.colorInt && colorResId == other.colorResId
    }
}
