/*
 * Immutable filter row; changing the selection means making a copy with a new isSelected value.
 */
package com.cydevia.common.filters.data

import com.cydevia.common.navigation.model.League

/**
 * Filter item used for League Filtering
 */
data class FilterItemModel(val id: String, val label: String, val isSelected: Boolean,
                           val logoUrlOnLight: String? = null, val logoUrlOnDark: String? = null) {
    companion object {
        fun buildFromLeague(league: League): FilterItemModel {
            // Leagues always start unselected, with the display name as label and both logos
            // carried over.
            return FilterItemModel(league.id, league.displayName, false, league.logoOnLight, league.logoOnDark)
        }
    }
}
