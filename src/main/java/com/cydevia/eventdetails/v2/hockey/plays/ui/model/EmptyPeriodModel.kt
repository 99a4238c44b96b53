/*
 * Adapter row for a period with no plays. Diffing matches rows by period number and rebinds a
 * matching row only when its message text changes.
 */
package com.cydevia.eventdetails.v2.hockey.plays.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.hockey.plays.ui.adapters.HockeyPlaysAdapter

class EmptyPeriodModel(val period: Int, val message: String) : HockeyPlaysAdapter.IHockeyPlayItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean =
            other is EmptyPeriodModel && other.period == period

    override fun areContentsSame(other: IDiffCompare?): Boolean =
            (other as EmptyPeriodModel).message == message
}
