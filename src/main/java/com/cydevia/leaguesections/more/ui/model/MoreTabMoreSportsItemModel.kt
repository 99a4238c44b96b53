package com.cydevia.leaguesections.more.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.more.ui.adapters.MoreAdapter

/**
 * This class exists to give the more adapter something to match to the More Sports type.  It is a stand-in!
 */
class MoreTabMoreSportsItemModel: MoreAdapter.IMoreTabItem {

    /**
     * Any two instances count as the same item, and contents never differ.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is MoreTabMoreSportsItemModel
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return true
    }
}
