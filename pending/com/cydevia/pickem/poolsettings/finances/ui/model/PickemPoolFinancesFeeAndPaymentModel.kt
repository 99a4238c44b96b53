/*
 * Holds the entry fee and payment settings shown as one row of the finances list. Any two
 * instances count as the same item, and areContentsSame always returns true.
 */
package com.cydevia.pickem.poolsettings.finances.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.poolsettings.finances.ui.adapter.IPoolFinancesItem

data class PickemPoolFinancesFeeAndPaymentModel (
    val entryFee: Int,
    val paymentFrequency: PickemPoolFinancesPaymentFrequency?,
    val applyFeeEveryPoolRestart: Boolean?,
    val includeFeeForManager: Boolean
) : IPoolFinancesItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is PickemPoolFinancesFeeAndPaymentModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }

    companion object {
        /**
         * Passes its arguments to the constructor in order, so paymentOption becomes
         * paymentFrequency; both nullable values may stay null.
         */
        fun build(
            entryFee: Int,
            paymentOption: PickemPoolFinancesPaymentFrequency?,
            applyFeeEveryPoolRestart: Boolean?,
            includeFeeForManager: Boolean
        ) : PickemPoolFinancesFeeAndPaymentModel {
            return PickemPoolFinancesFeeAndPaymentModel(
                entryFee,
                paymentOption,
                applyFeeEveryPoolRestart,
                includeFeeForManager
            )
        }
    }
}
