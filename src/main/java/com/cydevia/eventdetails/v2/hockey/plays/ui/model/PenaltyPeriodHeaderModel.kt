/*
 * Row model for a period title in the penalties section, identified during diffing by its label
 * alone.
 */
package com.cydevia.eventdetails.v2.hockey.plays.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.hockey.plays.ui.adapters.HockeyPlaysAdapter

class PenaltyPeriodHeaderModel(val label: String): HockeyPlaysAdapter.IHockeyPlayItem {
    override fun areItemsSame(compareTo: IDiffCompare?): Boolean {
        return (compareTo is PenaltyPeriodHeaderModel
                && compareTo.label == this.label)
    }

    /**
     * Always reports equal contents, so only areItemsSame tells two headers apart.
     */
    override fun areContentsSame(compareTo: IDiffCompare?): Boolean {
        return true
    }
}
