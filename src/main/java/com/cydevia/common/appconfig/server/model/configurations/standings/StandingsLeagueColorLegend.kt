package com.cydevia.common.appconfig.server.model.configurations.standings

import android.graphics.Color
import com.cydevia.data.Constants
import com.cydevia.utils.Utils

// Standings color legend mapped from the API config ColorLegend into pure color values in Android int form.
class StandingsLeagueColorLegend(val colors: List<StandingsColor>) {

    companion object {

        /**
         * Builds standings color legend only for the supplied [leagueInt]
         */
        fun build(legend: ColorLegend, leagueInt: Int): StandingsLeagueColorLegend {
            val standingsColors = mutableListOf<StandingsColor>()
            // Only the first league entry that matches is used, so later duplicates for the same
            // league are ignored.
            legend.leagues?.firstOrNull { league -> league?.league == Constants.leagueDescFromId(leagueInt) }?.indicators?.filterNotNull()?.forEach { indicator ->
                val rawColor = indicator.colorId
                // An indicator with no colorId, no matching LegendColor or no hex value is skipped
                // instead of failing the whole legend.
                if (rawColor != null) {
                    val colorWithDescription = legend.colors?.firstOrNull { color -> color?.id == rawColor }
                    if (colorWithDescription != null) {
                        val hexColorString = colorWithDescription.colorHex
                        if (hexColorString != null) {
                            // Color.TRANSPARENT is passed as the fallback color.
                            val color = Utils.getColorFromHexString(hexColorString.removePrefix("#"), Color.TRANSPARENT)
                            standingsColors.add(StandingsColor(color, colorWithDescription.description.orEmpty(), indicator.rows?.filterNotNull() ?: mutableListOf()))
                        }
                    }
                }
            }
            // The list is empty if the league is missing from the config, and then every rank has
            // no color.
            return StandingsLeagueColorLegend(standingsColors)
        }
    }

    /**
     * Finds the corresponding Android int color of the supplied [teamRank] number.
     *
     * Returns null if no color has been defined for this row number.
     */
    fun getColorForTeamRank(teamRank: Int?): Int? {
        return if (teamRank == null) {
            null
        } else {
            // If a rank is listed under more than one color, the first color in config order wins.
            colors.firstOrNull { colorLeague -> colorLeague.indices.contains(teamRank) }?.colorInt
        }
    }
}
