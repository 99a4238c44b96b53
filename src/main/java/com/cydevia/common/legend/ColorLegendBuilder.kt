/*
 * Turns a league color legend into standings list items, appending a header and then one row per
 * color and description pair. The first overload unpacks the legend into raw colors and
 * descriptions and hands them to the second. The second picks resource ids or raw colors and
 * appends only when the counts line up.
 */
package com.cydevia.common.legend

import com.cydevia.common.appconfig.server.model.configurations.standings.StandingsLeagueColorLegend
import com.cydevia.common.legend.model.ColorLegendHeader
import com.cydevia.common.legend.model.ColorLegendItemRow
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter

class ColorLegendBuilder {

    /**
     * Builds a color legend based on the standingsColor object
     */
    fun addColorLegend(
        colorLegend: StandingsLeagueColorLegend?,
        markerItems: ArrayList<StandingsRecyclerAdapter.IStandingsMarkerItem>
    ) {
        // A null or empty legend appends nothing, not even the header.
        if (colorLegend == null || colorLegend.colors.isEmpty()) {
            return
        }
        // Resource ids are passed as null, so only the raw-color branch can run.
        addColorLegend(
            colorLegend.colors.map { it.colorInt },
            colorResIds = null,
            colorLegend.colors.map { it.description },
            markerItems
        )
    }

    /**
     * Adds the legend colors and descriptions
     */
    fun addColorLegend(
        colors: List<Int>?,
        colorResIds: List<Int>?,
        descriptions: List<String>,
        markerItems: ArrayList<StandingsRecyclerAdapter.IStandingsMarkerItem>
    ) {
        // Non-empty resource ids take precedence over raw colors, even when the sizes don't match
        if (colorResIds != null && colorResIds.isNotEmpty()) {
            // If the counts differ, for example 3 ids with 2 descriptions, nothing is appended and
            // raw colors are not tried.
            if (colorResIds.size == descriptions.size) {
                colorResIds.zip(descriptions) { a: Int, b: String -> Pair(a, b) }.let {
                    markerItems.add(ColorLegendHeader())
                    // The rows get 0 as their raw color because they resolve their color from the
                    // resource id.
                    markerItems.addAll(it.map { colorItem -> ColorLegendItemRow(0, colorItem.first, colorItem.second) })
                }
            }
        } else if (colors != null && colors.isNotEmpty() && colors.size == descriptions.size) {
            colors.zip(descriptions) { a: Int, b: String -> Pair(a, b) }.let {
                markerItems.add(ColorLegendHeader())
                // The resource id is null here, so each row's getColor returns this raw value.
                markerItems.addAll(it.map { colorItem -> ColorLegendItemRow(colorItem.first, null, colorItem.second) })
            }
        }
    }
}
