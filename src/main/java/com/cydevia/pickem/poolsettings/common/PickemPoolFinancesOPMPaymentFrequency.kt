/*
 * Two payment frequency choices: one-time entry fee or weekly fee.
 */
package com.cydevia.pickem.poolsettings.common

enum class PickemPoolFinancesOPMPaymentFrequency {
    ONE_TIME_ENTRY_FEE,
    WEEKLY_FEE
}
