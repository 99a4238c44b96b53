/*
 * Pairs a legal-gambling-state flag with whether a bet slip link is available.
 */
package com.cydevia.betslip.model

data class BetSlipEnabledObj(
    val isLegalGamblingState: Boolean,
    val betSlipLinkAvailable: Boolean
)
