/*
 * Single button row with no data. Any two instances match and never need rebinding.
 */
package com.cydevia.teampage.stats.teamstats.ui.model

import com.cydevia.common.callbacks.IDiffCompare

class ViewPlayerStatsButton : ITeamStatsItem {

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is ViewPlayerStatsButton
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return true
    }
}
