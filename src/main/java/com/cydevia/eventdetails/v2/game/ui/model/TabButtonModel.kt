/*
 * A basketball plays list row for a tab button, matched by tabName and redrawn only when its label
 * differs.
 */
package com.cydevia.eventdetails.v2.game.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.basketball.plays.ui.adapters.BasketballPlaysAdapter

class TabButtonModel(val label: String, val tabName: String) : BasketballPlaysAdapter.IBasketballPlayItem {

    override fun areItemsSame(other: IDiffCompare?) = (other is TabButtonModel && tabName == other.tabName)

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Cast throws unless other is a TabButtonModel.
        other as TabButtonModel
        return label == other.label
    }
}
