/*
 * Two survivor payment frequency choices: one-time entry fee or per round.
 */
package com.cydevia.pickem.poolsettings.common

enum class PickemPoolFinancesSurvivorPaymentFrequency {
    ONE_TIME_ENTRY_FEE,
    PER_ROUND
}
