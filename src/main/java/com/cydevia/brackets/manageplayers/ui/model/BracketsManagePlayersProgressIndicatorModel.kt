package com.cydevia.brackets.manageplayers.ui.model

import com.cydevia.brackets.manageplayers.ui.adapter.IBracketsManagePlayersItem
import com.cydevia.common.callbacks.IDiffCompare

/**
 * Shown at the end of the list while more data is being fetched from GraphQL.
 */
class BracketsManagePlayersProgressIndicatorModel: IBracketsManagePlayersItem {

    /**
     * There is only ever one kind of indicator, so any two instances are the same item.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is BracketsManagePlayersProgressIndicatorModel
    }

    /**
     * The indicator holds no data, so its contents never differ.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}
