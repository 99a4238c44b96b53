@file:JvmName("PickemPoolFinancesFeeAndPaymentViewHolderKt")

package com.cydevia.pickem.poolsettings.edit.finances.viewholder

/**
 * Log tag used by the fee and payment view holder when reporting malformed fee input.
 */
internal val TAG = "PickemPoolFinancesFeeAndPaymentViewHolder"
