/*
 * Holds six money amounts as plain doubles: entry fee, paid, paid out, winnings, adjustment and
 * balance. They describe either one member or the whole pool. The build overloads read a pool
 * total from either generated total type and fall back to zero when it is missing.
 */
package com.cydevia.pickem.finances.viewmodel

import com.cydevia.picks.FootballPickemPoolFinancesQuery

class MemberFinancesData(
    val entryFee: Double,
    val paid: Double,
    val paidOut: Double,
    val winnings: Double,
    val adjustment: Double,
    val balance: Double
) {
    companion object {
        /**
         * When total is null, every field becomes 0.0, so a missing total yields an all-zero row
         * instead of a failure. For example, a null total gives entryFee 0.0, paid 0.0, and so on
         * through balance 0.0.
         */
        fun build(total: FootballPickemPoolFinancesQuery.Total?): MemberFinancesData {
            return MemberFinancesData(
                entryFee = total?.entryFee ?: 0.0,
                paid = total?.paid ?: 0.0,
                paidOut = total?.paidOut ?: 0.0,
                winnings = total?.winnings ?: 0.0,
                adjustment = total?.adjustment ?: 0.0,
                balance = total?.balance ?: 0.0
            )
        }

        /**
         * Same zero fallbacks as the overload above, for the second generated total type.
         */
        fun build(total: FootballPickemPoolFinancesQuery.Total1?): MemberFinancesData {
            return MemberFinancesData(
                entryFee = total?.entryFee ?: 0.0,
                paid = total?.paid ?: 0.0,
                paidOut = total?.paidOut ?: 0.0,
                winnings = total?.winnings ?: 0.0,
                adjustment = total?.adjustment ?: 0.0,
                balance = total?.balance ?: 0.0
            )
        }
    }
}
