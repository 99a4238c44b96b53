package com.cydevia.brackets.manageplayers.ui.model

import com.cydevia.brackets.manageplayers.ui.adapter.IBracketsManagePlayersItem
import com.cydevia.common.callbacks.IDiffCompare

/**
 * Shown at the end of the list if more data was unable to be fetched from GraphQL.
 */
class BracketsManagePlayersRetryModel: IBracketsManagePlayersItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Any two retry rows are the same item, whatever instance they are.
        return other is BracketsManagePlayersRetryModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The row holds no data, so contents always match.
        return true
    }
}
