/*
 * Adapter row that holds the pool fee; the list diff treats any two fee rows as the same item and
 * redraws only when the fee value differs.
 */
package com.cydevia.pickem.createpool.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.createpool.ui.adapter.PickemCreatePoolAdapter

data class PickemCreatePoolFeeModel(val fee: Int) : PickemCreatePoolAdapter.ICreatePoolItem {
    override fun areItemsSame(other: IDiffCompare) = other is PickemCreatePoolFeeModel
    override fun areContentsSame(other: IDiffCompare): Boolean {
        // The unchecked cast throws ClassCastException for any other item type, so this must only
        // be called after areItemsSame matched.
        other as PickemCreatePoolFeeModel
        return fee == other.fee
    }
}
