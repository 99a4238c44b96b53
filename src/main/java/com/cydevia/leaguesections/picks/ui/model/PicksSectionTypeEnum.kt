/*
 * Lists the two picks sections, shows each by its localized tab name, and maps a tab name back to
 * a section.
 */
package com.cydevia.leaguesections.picks.ui.model

import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Picks Tab Section Representation, eg: Top Picks, Longshots, etc...
 */
enum class PicksSectionTypeEnum {
    TOP_PICKS,
    TOP_LONGSHOTS;

    /**
     * Any constant other than TOP_LONGSHOTS gets the top picks label.
     */
    override fun toString(): String {
        return if (name == TOP_LONGSHOTS.name) {
            SportCaster.getInstance().getString(R.string.picks_tab_top_longshots)
        } else {
            SportCaster.getInstance().getString(R.string.picks_tab_top_picks)
        }
    }

    companion object {
        fun fromDisplayName(displayName: String): PicksSectionTypeEnum {
            // The match ignores case, and any other name, even an unknown one, yields TOP_PICKS.
            return if (displayName.equals(SportCaster.getInstance().getString(R.string.picks_tab_top_longshots), true)) {
                TOP_LONGSHOTS
            } else {
                TOP_PICKS
            }
        }
    }
}
