/*
 * Holds one row of the player stats list: a section label, a stat label and a displayed value,
 * either resolved from string resource ids through SportCaster or passed in directly. For list
 * diffing, the two labels identify the row and the value is its content.
 */
package com.cydevia.playerprofile.stats.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.playerprofile.stats.adapter.PlayerStatsRecyclerAdapter
import com.cydevia.sportcaster.SportCaster

/**
 * A single labelled statistic value of a player, grouped under a section label
 */
public class PlayerProfileStatUiModel : PlayerStatsRecyclerAdapter.IPlayerStatsItem {

    val sectionLabel : String
    val statLabel    : String
    val statValue    : String

    //----------------------------------------------------------------------------------
    // Constructors
    //----------------------------------------------------------------------------------

    constructor(sectionLabelId: Int, statLabelId: Int, statValue: String) {
        // Both labels are resolved once, at construction, from the SportCaster instance, so they
        // do not change afterwards.
        this.sectionLabel = SportCaster.getInstance().getString(sectionLabelId)
        this.statLabel = SportCaster.getInstance().getString(statLabelId)
        this.statValue = statValue
    }

    constructor(sectionLabel: String, statLabel: String, statValue: String) {
        this.sectionLabel = sectionLabel
        this.statLabel = statLabel
        this.statValue = statValue
    }

    //----------------------------------------------------------------------------------
    // IDiffCompare
    //----------------------------------------------------------------------------------

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Two rows are the same item when both labels match, so a changed value updates that row
        // instead of replacing it.
        return other is PlayerProfileStatUiModel
                && sectionLabel == other.sectionLabel
                && statLabel == other.statLabel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Only the value decides whether the content changed, since the labels were already
        // matched in areItemsSame.
        return statValue == (other as PlayerProfileStatUiModel).statValue
    }
}
