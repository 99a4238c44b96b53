/*
 * Adapter row that holds the pool name; any two name rows count as the same item, and the row is
 * redrawn only when the name text differs.
 */
package com.cydevia.pickem.createpool.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.createpool.ui.adapter.PickemCreatePoolAdapter

data class PickemCreatePoolNameModel(val name: String) :
    PickemCreatePoolAdapter.ICreatePoolItem {
    override fun areItemsSame(other: IDiffCompare) = other is PickemCreatePoolNameModel
    override fun areContentsSame(other: IDiffCompare): Boolean {
        // The cast throws for any other item type, so this relies on areItemsSame having matched
        // first.
        other as PickemCreatePoolNameModel
        return name == other.name
    }
}
