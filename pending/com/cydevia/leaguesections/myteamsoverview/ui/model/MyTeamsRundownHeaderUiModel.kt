/*
 * Header row above the rundown promo; headers match by label text, and because the label is their
 * only content, a match always counts as unchanged.
 */
package com.cydevia.leaguesections.myteamsoverview.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.myteamsoverview.ui.adapters.MyTeamsAdapter

class MyTeamsRundownHeaderUiModel(val label: String) : MyTeamsAdapter.IMyTeamsItem {

    override fun areItemsSame(otherItem: IDiffCompare?): Boolean {
        return otherItem is MyTeamsRundownHeaderUiModel && label == otherItem.label
    }

    override fun areContentsSame(otherItem: IDiffCompare?): Boolean {
        return true
    }
}
