/*
 * One payout rank row with optional preformatted payout and total text.
 */
package com.cydevia.pickem.finances.viewmodel

class PoolPayoutRank(
    val rank: Int,
    val payoutFormatted: String?,
    val totalFormatted: String?
) {
    companion object {
        /**
         * Int.MAX_VALUE, so it compares above every other rank.
         */
        const val LAST = Int.MAX_VALUE
    }
}
