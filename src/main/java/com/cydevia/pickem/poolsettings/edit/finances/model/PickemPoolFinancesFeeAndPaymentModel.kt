/*
 * Row model holding the entry fee and payment options, created through a companion factory that
 * passes each argument straight to the constructor. Any two instances count as the same item, so
 * one such row is expected. Content comparison looks only at hasError and gameMode, so a change to
 * entryFee, the payment frequency or either fee flag on its own is not reported as a change.
 */
package com.cydevia.pickem.poolsettings.edit.finances.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.poolsettings.common.GameMode
import com.cydevia.pickem.poolsettings.common.PickemPoolFinancesOPMPaymentFrequency
import com.cydevia.pickem.poolsettings.edit.finances.adapter.IPickemPoolFinancesItem

data class PickemPoolFinancesFeeAndPaymentModel(
    val entryFee: Int,
    val paymentFrequency: PickemPoolFinancesOPMPaymentFrequency?,
    val applyFeeEveryPoolRestart: Boolean?,
    val includeFeeForManager: Boolean,
    val hasError: Boolean,
    val gameMode: GameMode
): IPickemPoolFinancesItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean =
        other is PickemPoolFinancesFeeAndPaymentModel

    /**
     * Casts without a type check, so other must be this class or a ClassCastException is thrown.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean =
        this.hasError == (other as PickemPoolFinancesFeeAndPaymentModel).hasError
            && this.gameMode == other.gameMode

    /**
     * Returns the flag given at construction, so validation happens wherever hasError is computed.
     */
    override fun containsErrors(): Boolean = hasError

    companion object {
        fun build(
            entryFee: Int,
            paymentOption: PickemPoolFinancesOPMPaymentFrequency?,
            applyFeeEveryPoolRestart: Boolean?,
            includeFeeForManager: Boolean,
            hasError: Boolean,
            gameMode: GameMode
        ): PickemPoolFinancesFeeAndPaymentModel =
            PickemPoolFinancesFeeAndPaymentModel(
                entryFee,
                paymentOption,
                applyFeeEveryPoolRestart,
                includeFeeForManager,
                hasError,
                gameMode
            )
    }
}
