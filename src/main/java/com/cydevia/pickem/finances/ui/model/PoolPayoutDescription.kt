/*
 * List item for one payouts description text, identified by its string resource.
 */
package com.cydevia.pickem.finances.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.finances.ui.adapter.IPoolFinancesItem

class PoolPayoutDescription(val descriptionRes: Int) : IPoolFinancesItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is PoolPayoutDescription
                && descriptionRes == other.descriptionRes
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Identity already covers the only field, so matched items always have equal contents.
        return true
    }
}
